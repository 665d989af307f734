package au.com.norrafen.connect.payments.bottomnav.di;

import au.com.norrafen.connect.payments.bottomnav.BottomNavContract.BottomNavModel;
import au.com.norrafen.connect.payments.bottomnav.BottomNavContract.BottomNavPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that delegates to BottomNavModule.providePresenter. Since that method always constructs
 * a presenter and nothing is cached, each get returns a new one.
 */
public final class BottomNavModule_ProvidePresenterFactory implements Factory {
    private final BottomNavModule module;
    private final Provider<BottomNavModel> viewProvider;

    @Override
    public Object get() {
        return providePresenter();
    }

    public BottomNavModule_ProvidePresenterFactory(BottomNavModule module, Provider<BottomNavModel> viewProvider) {
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public BottomNavPresenter providePresenter() {
        BottomNavPresenter provided = module.providePresenter(viewProvider.get());
        // providePresenter is not marked nullable, so a null result fails here instead of reaching
        // the caller.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<BottomNavPresenter> create(BottomNavModule module, Provider<BottomNavModel> viewProvider) {
        return new BottomNavModule_ProvidePresenterFactory(module, viewProvider);
    }

}
