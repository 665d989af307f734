/*
 * Adapts the module's provideController method to the Provider interface. Each get() pulls the
 * current AccountGroupsPresenter from controllerProvider, passes it to the module, and returns the
 * resulting wrapper. It fails with NullPointerException if the module returns null. It keeps no
 * cache itself, so any reuse of the inner presenter comes from the provider it is given.
 */
package au.com.norrafen.connect.accountgroups.di;

import au.com.norrafen.connect.accountgroups.AccountGroupDefaults;
import au.com.norrafen.connect.accountgroups.impl.AccountGroupsPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<AccountGroupDefaults.AccountGroupsPresenter> {
    private final AccountGroupsPresenterModule module;

    private final Provider<AccountGroupsPresenter> controllerProvider;

    public PresenterFactory(
            AccountGroupsPresenterModule module,
            Provider<AccountGroupsPresenter> controllerProvider) {
        // These asserts run only with assertions enabled; otherwise a null is stored and fails on
        // the first get().
        assert module != null;
        this.module = module;
        assert controllerProvider != null;
        this.controllerProvider = controllerProvider;
    }

    @Override
    public AccountGroupDefaults.AccountGroupsPresenter get() {
        AccountGroupDefaults.AccountGroupsPresenter presenter =
                this.module.provideController(this.controllerProvider.get());
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<AccountGroupDefaults.AccountGroupsPresenter> create(
            AccountGroupsPresenterModule module,
            Provider<AccountGroupsPresenter> controllerProvider) {
        return new PresenterFactory(module, controllerProvider);
    }
}
