package au.com.norrafen.connect.common.configuration;

import dagger.internal.Factory;

/**
 * Dagger factory that returns a new Configuration, with the start's settings, on every get() call.
 */
public enum Configuration_Factory implements Factory<Configuration> {

    INSTANCE;

    @Override
    public Configuration get() {
        return Configuration.load();
    }

    public static Factory<Configuration> create() {
        return INSTANCE;
    }
}
