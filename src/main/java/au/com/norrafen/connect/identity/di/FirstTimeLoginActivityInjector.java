/*
 * Declares the one method a component implements to inject a FirstTimeLoginActivity.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.view.FirstTimeLoginActivity;

public interface FirstTimeLoginActivityInjector {

    void injectFirstTimeLoginActivity(FirstTimeLoginActivity firstTimeLoginActivity);

}
