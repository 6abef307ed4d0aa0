package io.realm;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Realm's configuration (Realm needs native libraries and a bytecode transformer):
 * the database file's name and folder.
 */
public class RealmConfiguration {

    private final File realmFile;

    private RealmConfiguration(File realmFile) {
        this.realmFile = realmFile;
    }

    public static class Builder {
        private final File directory;
        private String name = "default.realm";

        public Builder(Context context) {
            directory = context.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name));
        }
    }
}
