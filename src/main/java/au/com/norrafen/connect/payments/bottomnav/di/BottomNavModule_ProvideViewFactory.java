package au.com.norrafen.connect.payments.bottomnav.di;

import au.com.norrafen.connect.payments.bottomnav.BottomNavContract.BottomNavModel;
import au.com.norrafen.connect.payments.bottomnav.impl.BottomNavModelImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that delegates to BottomNavModule.provideView. Each get asks viewProvider for an
 * implementation again, since nothing is cached here.
 */
public final class BottomNavModule_ProvideViewFactory implements Factory {
    private final BottomNavModule module;
    private final Provider<BottomNavModelImpl> viewProvider;

    @Override
    public Object get() {
        return provideView();
    }

    /**
     * The asserts run only when assertions are enabled, so without them a null argument is stored
     * as it is.
     */
    public BottomNavModule_ProvideViewFactory(BottomNavModule module, Provider<BottomNavModelImpl> viewProvider) {
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public BottomNavModel provideView() {
        BottomNavModel provided = module.provideView(viewProvider.get());
        // provideView is not marked nullable, so a null result fails here instead of reaching the
        // object being injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<BottomNavModel> create(BottomNavModule module, Provider<BottomNavModelImpl> viewProvider) {
        return new BottomNavModule_ProvideViewFactory(module, viewProvider);
    }

}
