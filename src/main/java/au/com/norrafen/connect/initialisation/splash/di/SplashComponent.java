/*
 * Declares the two duties of the splash component: filling a SplashActivity's injected fields and
 * handing out the SplashFlow presenter.
 */
package au.com.norrafen.connect.initialisation.splash.di;

import au.com.norrafen.connect.initialisation.splash.SplashContract;
import au.com.norrafen.connect.initialisation.splash.impl.SplashActivity;

/**
 * Component for Splash Activity
 */
public interface SplashComponent {

    void inject(SplashActivity splashActivity);

    SplashContract.SplashFlow getSplashFlow();
}
