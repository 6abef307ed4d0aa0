package io.realm;

/**
 * Stand-in for Realm's entry point (Realm needs native libraries and a bytecode transformer).
 */
public class Realm {

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }
}
