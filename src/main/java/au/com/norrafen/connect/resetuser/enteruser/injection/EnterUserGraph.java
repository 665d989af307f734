/*
 * Exposes two operations, injecting an EnterUserActivity and obtaining an EnterUserPresenter;
 * DaggerEnterUserComponent implements both.
 */
package au.com.norrafen.connect.resetuser.enteruser.injection;

import au.com.norrafen.connect.resetuser.enteruser.EnterUserContract;
import au.com.norrafen.connect.resetuser.enteruser.impl.EnterUserActivity;

public interface EnterUserGraph {
    void inject(EnterUserActivity enterUserActivity);
    EnterUserContract.EnterUserPresenter presenter();
}
