/*
 * Exposes UserAgentModule.provideChannel as a Dagger Factory. Each get reads the channel value
 * again through the module, and the ScopedProvider in DaggerUserAgentComponent caches the first
 * result.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.Channel;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideChannelFactory implements Factory<Channel> {
    private final UserAgentModule module;

    public UserAgentModule_ProvideChannelFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Channel get() {
        Channel result = module.provideChannel();
        // Only a null Channel object is rejected here; a Channel built around a null channel
        // string still passes.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<Channel> create(UserAgentModule module) {
        return new UserAgentModule_ProvideChannelFactory(module);
    }
}
