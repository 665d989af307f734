package au.com.norrafen.connect.payments.bottomnav.di;

import au.com.norrafen.connect.payments.bottomnav.BottomNavContract;
import au.com.norrafen.connect.payments.bottomnav.impl.BottomNavModelImpl;
import au.com.norrafen.connect.payments.bottomnav.impl.BottomNavPresenterImpl;

/**
 * Binds the model implementation to its interface and wraps that model in a new
 * BottomNavPresenterImpl on each call.
 */
public class BottomNavModule {

    public BottomNavContract.BottomNavPresenter providePresenter(BottomNavContract.BottomNavModel interactor) {
        return new BottomNavPresenterImpl(interactor);
    }

    /**
     * Returns the given model implementation unchanged, typed as BottomNavModel.
     */
    BottomNavContract.BottomNavModel provideView(BottomNavModelImpl interactorImpl) {
        return interactorImpl;
    }

}
