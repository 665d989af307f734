package au.com.norrafen.connect.initialisation.splash.di;

import au.com.norrafen.connect.initialisation.splash.SplashContract;
import au.com.norrafen.connect.initialisation.splash.impl.SplashPresenter;
import au.com.norrafen.connect.initialisation.splash.impl.SplashFlowPresenter;

/**
 * Module for Splash Activity
 */
public class SplashModule {


    public SplashContract.SplashFlow provideSplashFlow(SplashContract.SplashViewModel viewModel) {
        // Each call wraps the given view model in a new SplashFlowPresenter.
        return new SplashFlowPresenter(viewModel);
    }

    SplashContract.SplashViewModel provideSplashViewModel(SplashPresenter viewModel) {
        // The SplashPresenter instance itself serves as the view model.
        return viewModel;
    }

}
