/*
 * Calls UserAgentModule.provideKeyboard on every get() and returns the Keyboard unchanged,
 * throwing NullPointerException for null. The module passed to the constructor or to create() is
 * the only state held.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.Keyboard;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideKeyboardFactory implements Factory<Keyboard> {
    private final UserAgentModule module;

    public UserAgentModule_ProvideKeyboardFactory(UserAgentModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public Keyboard get() {
        Keyboard result = module.provideKeyboard();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<Keyboard> create(UserAgentModule module) {
        return new UserAgentModule_ProvideKeyboardFactory(module);
    }
}
