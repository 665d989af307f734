/*
 * Sends page-state events for two screens: the RTR accept-rate page when the bill payment view is
 * tracked, and the enter-PIN page on submit. Each call names its page from its own resource.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import au.com.norrafen.connect.analytics.BillPaymentTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.mobile.android.nabconnect.R;

public class RtrAcceptTracker extends BasePageTracker implements BillPaymentTracker {
  public RtrAcceptTracker(Context context, IdentityStore identity, SessionManager session, ProfileData profile) {
    super(context, identity, session, profile);
  }

  @Override
  public void trackBillPaymentView() {
    newEventForResource(R.string.omni_payments_register_payment_summary_rtr_accept_rate_page_name).trackState();
  }

  @Override
  public void trackBillPaymentSubmit() {
    // The submit event uses the enter-PIN page name resource rather than the accept-rate one.
    newEventForResource(R.string.omni_payments_register_payment_summary_authorise_payment_enter_pin_page_name).trackState();
  }
}
