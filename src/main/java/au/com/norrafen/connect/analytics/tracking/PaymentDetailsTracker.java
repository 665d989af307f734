/*
 * Sends one page-state event when the profile view is tracked, naming the page from the payment
 * details resource; its colon-separated nodes also set the section and subsection.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import au.com.norrafen.connect.analytics.ProfileTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Tracks the payment details page.
 */
public class PaymentDetailsTracker extends BasePageTracker implements ProfileTracker {
  public PaymentDetailsTracker(Context context, IdentityStore identity, SessionManager session, ProfileData profile) {
    super(context, identity, session, profile);
  }

  @Override
  public void trackProfileView() {
    newEventForResource(R.string.omni_payments_register_payment_summary_payment_details_page_name).trackState();
  }
}
