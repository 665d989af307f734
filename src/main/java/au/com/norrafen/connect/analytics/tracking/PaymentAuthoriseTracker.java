/*
 * Sends one page-state event when the statement view is tracked, using the authorise page name
 * resource as the page hierarchy, so the section and subsection come from its colon-separated
 * nodes.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import au.com.norrafen.connect.analytics.StatementTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.mobile.android.nabconnect.R;

public class PaymentAuthoriseTracker extends BasePageTracker implements StatementTracker {
  public PaymentAuthoriseTracker(Context context, IdentityStore identity, SessionManager session, ProfileData profile) {
    super(context, identity, session, profile);
  }

  @Override
  public void trackStatementView() {
    newEventForResource(R.string.omni_payments_register_payment_summary_authorise_page_name).trackState();
  }
}
