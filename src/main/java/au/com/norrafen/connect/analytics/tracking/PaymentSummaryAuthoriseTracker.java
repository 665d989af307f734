/*
 * Sends one user-action event when the services view is tracked: a "tap" action whose value comes
 * from a resource, with a resource-based section and subsection and a self-service-started flag
 * with its type.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import au.com.norrafen.connect.analytics.ServicesTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.mobile.android.nabconnect.R;

public class PaymentSummaryAuthoriseTracker extends BasePageTracker implements ServicesTracker {
  public PaymentSummaryAuthoriseTracker(Context context, IdentityStore identity, SessionManager session, ProfileData profile) {
    super(context, identity, session, profile);
  }

  @Override
  public void trackServicesView() {
    // setActionResource appends "tap=>" plus the resolved value to the page name and stores "tap",
    // which applyActionName then copies into the data. trackAction sends "tap" as the tracked
    // name.
    newEvent()
        .setActionResource("tap", R.string.omni_payment_summary_payment_authorise_action_value)
        .applyActionName()
        .setSectionResource(R.string.omni_payments_register_payment_authorise_section_name)
        .setSubSectionResource(R.string.omni_payment_summary_payment_authorise_subsection_name)
        .setSelfServiceResource(R.string.omni_payment_summary_payment_authorise_single_self_service_type)
        .trackAction();
  }
}
