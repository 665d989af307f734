package au.com.norrafen.connect.common.configuration;

import dagger.internal.Factory;

/**
 * Dagger factory that returns a new Configuration with defaults on every get() call.
 */
public enum Configuration_Factory implements Factory<Configuration> {

    INSTANCE;

    @Override
    public Configuration get() {
        return new Configuration();
    }

    public static Factory<Configuration> create() {
        return INSTANCE;
    }
}
