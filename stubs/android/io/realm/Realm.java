package io.realm;

/**
 * Stand-in for Realm's entry point: keeps the default configuration.
 */
public class Realm {

    private static RealmConfiguration defaultConfiguration;

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }
}
