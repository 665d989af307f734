/*
 * Declares the one method a component implements to inject a OneTimePasswordActivity.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.view.OneTimePasswordActivity;

public interface OneTimePasswordActivityInjector {
    void injectOneTimePasswordActivity(OneTimePasswordActivity oneTimePasswordActivity);
}
