/*
 * Supplies the screen's Presenter by first taking a State from its provider and then passing it to
 * TwoFaModule.providePresenter. It keeps no instance, so every get() or createPresenter() call
 * asks stateProvider again and calls the module again. A null from the module becomes a
 * NullPointerException.
 */
package au.com.norrafen.connect.resetuser.twofa.di;

import au.com.norrafen.connect.resetuser.twofa.TwoFaContract;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<TwoFaContract.Presenter> {
    private final TwoFaModule module;

    private final Provider<TwoFaContract.State> stateProvider;

    @Override
    public TwoFaContract.Presenter get() {
        return createPresenter();
    }

    /**
     * The asserts run only with assertions enabled; otherwise a null argument shows up at the
     * first get().
     */
    public PresenterFactory(TwoFaModule module, Provider<TwoFaContract.State> stateProvider) {
        assert module != null;
        this.module = module;
        assert stateProvider != null;
        this.stateProvider = stateProvider;
    }

    public TwoFaContract.Presenter createPresenter() {
        TwoFaContract.Presenter presenter = module.providePresenter(stateProvider.get());
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<TwoFaContract.Presenter> create(
            TwoFaModule module, Provider<TwoFaContract.State> stateProvider) {
        return new PresenterFactory(module, stateProvider);
    }
}
