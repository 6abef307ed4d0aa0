package io.realm;

import android.content.Context;

/**
 * Stand-in for Realm's configuration (Realm needs native libraries and a bytecode transformer).
 */
public class RealmConfiguration {

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder name(String name) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
