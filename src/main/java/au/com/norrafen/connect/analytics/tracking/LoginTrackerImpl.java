/*
 * Reports the login screen as one state event named by a string resource, with the four shared
 * collaborators handed to BasePageTracker.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import au.com.norrafen.connect.analytics.LoginTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.mobile.android.nabconnect.R;

public class LoginTrackerImpl extends BasePageTracker implements LoginTracker {

    public LoginTrackerImpl(Context context,
                     IdentityStore identityStore,
                     SessionManager sessionManager,
                     ProfileData session) {
        super(context, identityStore, sessionManager, session);
    }

    @Override
    public void trackLoginView() {
        // No keyed values are added beyond the page-name resource.
        newEventForResource(R.string.omni_login_page_name).trackState();
    }
}
