package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Transfer and payment-creation events. Apart from the amounts, every context value here is a
 * fixed literal, so reports see the same labels on every call.
 */
public class PaymentTransferTrackerImpl extends BasePageTracker implements PaymentTransferTracker {

    public PaymentTransferTrackerImpl(Context context,
                               IdentityStore identityStore,
                               SessionManager sessionManager,
                               ProfileData session) {
        super(context, identityStore, sessionManager, session);
    }

    @Override
    public void trackCreatePaymentStart() {
        // A page state with no context data marks the start of payment creation.
        newEventForResource(R.string.omni_transfer_and_pay_create_payment_start_page_name).trackState();
    }

    @Override
    public void trackLinkedTransferView() {
        // The self-service type is set on the view, and the submit event later sends the matching
        // completed type for the same resource.
        newEventForResource(R.string.omni_transfer_and_pay_linked_transfer_select_from_account)
                .setSelfServiceType(R.string.omni_transfer_and_pay_linked_transfer_self_service_type)
                .trackState();
    }

    @Override
    public void trackLinkedTransferSubmitted(PaymentDetails paymentDetails, LinkedPaymentAccount fromAccount, LinkedPaymentAccount toAccount) {
        // Frequency is always "one off", and both account types are the literal "Transfer". Only
        // the amount comes from paymentDetails, so a null paymentDetails throws here.
        newEventForResource(R.string.omni_transfer_and_pay_linked_transfer_submit_success_page_name)
                .addContextData("nabcapp.transfer.paymentFrequency", "one off")
                .addContextData("nabcapp.transfer.amount", paymentDetails.amount)
                .addContextData("nabcapp.transfer.paymentType", "transfer")
                .addContextData("nabcapp.transfer.fromAccountType", "Transfer")
                .addContextData("nabcapp.transfer.toAccountType", "Transfer")
                .setCompletedSelfServiceType(R.string.omni_transfer_and_pay_linked_transfer_self_service_type, new String[0])
                .trackState();
    }

    @Override
    public void trackDomesticTransferView() {
        // This uses the pay-anyone from-account page name, paired with the domestic self-service
        // type.
        newEventForResource(R.string.omni_payanyone_select_from_account_page_name)
                .setSelfServiceType(R.string.omni_transfer_and_pay_domestic_self_service_type)
                .trackState();
    }

    @Override
    public void trackDomesticTransferSubmitted(String amount) {
        // Mirrors the linked submit: the same "one off" frequency, fixed "Domestic" labels and a
        // caller-supplied amount sent as is.
        newEventForResource(R.string.omni_transfer_and_pay_domestic_submit_success_page_name)
                .addContextData("nabcapp.transfer.paymentFrequency", "one off")
                .addContextData("nabcapp.transfer.amount", amount)
                .addContextData("nabcapp.transfer.paymentType", "Domestic")
                .addContextData("nabcapp.transfer.fromAccountType", "Domestic")
                .addContextData("nabcapp.transfer.toAccountType", "Domestic")
                .setCompletedSelfServiceType(R.string.omni_transfer_and_pay_domestic_self_service_type, new String[0])
                .trackState();
    }

    @Override
    public void trackPaymentMethodSelection() {
        // Payment type is "Pay Anyone" while both account types stay "Domestic". All three are
        // fixed strings.
        newEventForResource(R.string.omni_transfer_and_pay_domestic_payment_method_selection)
                .addContextData("nabcapp.transfer.paymentType", "Pay Anyone")
                .addContextData("nabcapp.transfer.fromAccountType", "Domestic")
                .addContextData("nabcapp.transfer.toAccountType", "Domestic")
                .trackState();
    }
}
