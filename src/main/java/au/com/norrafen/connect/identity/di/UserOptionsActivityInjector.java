/*
 * Declares the injection call that DaggerUserOptionsComponent implements for UserOptionsActivity.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;

public interface UserOptionsActivityInjector {
    void injectUserOptionsActivity(UserOptionsActivity userOptionsActivity);
}
