/*
 * Reports payment-register activity in two shapes. Page views start from a page-name resource and
 * end with trackState. The two authorise methods instead start a bare event, set a tap action, a
 * section and a self-service type from resources, and end with trackAction. Single and multiple
 * authorise differ only in the self-service type resource.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.analytics.PaymentRegisterTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.mobile.android.nabconnect.R;

public class PaymentRegisterTrackerImpl extends BasePageTracker implements PaymentRegisterTracker {

    public PaymentRegisterTrackerImpl(Context context,
                               IdentityStore identityStore,
                               SessionManager sessionManager,
                               ProfileData session) {
        super(context, identityStore, sessionManager, session);
    }

    @Override
    public void trackAllPaymentsView() {
        newEventForResource(R.string.omni_payments_register_all_payments_page_name).trackState();
    }

    @Override
    public void trackFilteredPaymentsView() {
        newEventForResource(R.string.omni_payments_register_filter_payments_page_name).trackState();
    }

    @Override
    public void trackAuthorisablePaymentsView() {
        newEventForResource(R.string.omni_payments_register_authorisable_payments_page_name).trackState();
    }

    @Override
    public void trackNoAuthorisablePaymentsView() {
        // The no-authorisable page also logs an inline alert error carrying the CT0132 resource
        // before trackState is called.
        newEventForResource(R.string.omni_payments_register_no_authorisable_payments_page_name)
                .logError("inline", "alert", R.string.CT0132)
                .trackState();
    }

    @Override
    public void trackPaymentSummaryView(@NonNull String paymentType, @NonNull String amount) {
        newEventForResource(R.string.omni_payments_register_payment_summary_page_name)
                .putValue("nabcapp.transfer.paymentType", paymentType)
                .putValue("nabcapp.transfer.amount", amount)
                .trackState();
    }

    @Override
    public void trackSingleAuthorise() {
        // This chain names no page resource and finishes with trackAction rather than trackState,
        // using the single self-service type resource.
        newEvent()
                .setActionResource("tap", R.string.omni_payments_register_payment_authorise_action_value)
                .applyActionName()
                .setSectionResource(R.string.omni_payments_register_payment_authorise_section_name)
                .setSelfServiceResource(R.string.omni_payments_register_payment_authorise_single_self_service_type)
                .trackAction();
    }

    @Override
    public void trackMultipleAuthorise() {
        // Same chain as trackSingleAuthorise except for the multiple self-service type resource; a
        // change to one usually belongs in both.
        newEvent()
                .setActionResource("tap", R.string.omni_payments_register_payment_authorise_action_value)
                .applyActionName()
                .setSectionResource(R.string.omni_payments_register_payment_authorise_section_name)
                .setSelfServiceResource(R.string.omni_payments_register_payment_authorise_multiple_self_service_type)
                .trackAction();
    }
}
