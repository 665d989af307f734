/*
 * Hands out the reset-user presenter and injects the fields of a ResetUserActivity, the two entry
 * points to this screen's object graph.
 */
package au.com.norrafen.connect.resetuser.intro.di;

import au.com.norrafen.connect.resetuser.intro.ResetUserContract;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserActivity;

/**
 * Implemented by DaggerResetUserComponent, where getPresenter() returns a new instance on each
 * call.
 */
public interface ResetUserComponent {

    ResetUserContract.ResetUserPresenter getPresenter();

    void inject(ResetUserActivity resetUserActivity);
}
