/*
 * Supplies presenters by taking a view model from viewModelProvider and passing it to
 * EnterUserModule.providePresenter; a null result is turned into NullPointerException instead of
 * being returned.
 */
package au.com.norrafen.connect.resetuser.enteruser.injection;

import au.com.norrafen.connect.resetuser.enteruser.EnterUserContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterUserPresenterFactory implements Factory<au.com.norrafen.connect.resetuser.enteruser.EnterUserContract.EnterUserPresenter> {
    private final EnterUserModule module;
    private final Provider<au.com.norrafen.connect.resetuser.enteruser.EnterUserContract.EnterUserViewModel> viewModelProvider;

    public EnterUserPresenterFactory(EnterUserModule module, Provider<au.com.norrafen.connect.resetuser.enteruser.EnterUserContract.EnterUserViewModel> viewModelProvider) {
        // These asserts only run with assertions enabled; otherwise a null module or provider
        // surfaces on the first get.
        assert module != null;
        this.module = module;
        assert viewModelProvider != null;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public EnterUserContract.EnterUserPresenter get() {
        // viewModelProvider.get() is called afresh on every get, so whether view models are shared
        // depends entirely on that provider.
        EnterUserContract.EnterUserPresenter presenter = module.providePresenter(viewModelProvider.get());
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<EnterUserContract.EnterUserPresenter> create(EnterUserModule module, Provider<EnterUserContract.EnterUserViewModel> viewModelProvider) {
        return new EnterUserPresenterFactory(module, viewModelProvider);
    }
}
