/*
 * Sends one page-state event when the settings view is tracked, naming the page from the payment
 * history resource; its colon-separated nodes also set the section and subsection.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import au.com.norrafen.connect.analytics.SettingsTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Tracks the payment history page.
 */
public class PaymentHistoryTracker extends BasePageTracker implements SettingsTracker {
  public PaymentHistoryTracker(Context context, IdentityStore identity, SessionManager session, ProfileData profile) {
    super(context, identity, session, profile);
  }

  @Override
  public void trackSettingsView() {
    newEventForResource(R.string.omni_payments_register_payment_summary_payment_history_page_name).trackState();
  }
}
