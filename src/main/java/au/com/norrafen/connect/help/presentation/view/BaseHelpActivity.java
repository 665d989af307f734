/*
 * Carries a boolean AUTHENTICATED intent extra through help screens. startActivity(Intent) copies
 * the flag onto outgoing intents, and isSessionTracked uses the same flag.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.content.Intent;

import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.help.presentation.presenter.BasePresenter;

public abstract class BaseHelpActivity<HPR extends BasePresenter> extends BaseSessionActivity<HPR> {
    // Passes the authenticated state on to every activity started from a help screen.
    @Override
    public void startActivity(Intent intent) {
        // The flag is only ever added as true, never cleared, so an outgoing intent that already
        // holds true keeps it.
        if (getIntent().getBooleanExtra("AUTHENTICATED", false)) {
            intent.putExtra("AUTHENTICATED", true);
        }

        super.startActivity(intent);
    }

    @Override
    protected boolean isSessionTracked() {
        // A missing extra reads as false, so a help screen opened without the flag is not
        // session-tracked.
        return getIntent().getBooleanExtra("AUTHENTICATED", false);
    }
}
