/*
 * Reports the create-payment flow, from its start page through method selection and the linked and
 * domestic transfer screens to their success pages. Each method starts an event from a page-name
 * resource, adds fixed transfer keys and ends with trackState. Submissions also add the amount and
 * a products resource. Most transfer values are literals; only the amounts come from the caller.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;
import au.com.norrafen.mobile.android.nabconnect.R;

public class PaymentTransferTrackerImpl extends BasePageTracker implements PaymentTransferTracker {

    public PaymentTransferTrackerImpl(Context context,
                               IdentityStore identityStore,
                               SessionManager sessionManager,
                               ProfileData session) {
        super(context, identityStore, sessionManager, session);
    }

    @Override
    public void trackCreatePaymentStart() {
        newEventForResource(R.string.omni_transfer_and_pay_create_payment_start_page_name).trackState();
    }

    @Override
    public void trackLinkedTransferView() {
        // The linked view uses the select-from-account page resource and tags the linked
        // self-service type.
        newEventForResource(R.string.omni_transfer_and_pay_linked_transfer_select_from_account)
                .setSelfServiceResource(R.string.omni_transfer_and_pay_linked_transfer_self_service_type)
                .trackState();
    }

    @Override
    public void trackLinkedTransferSubmitted(PaymentDetails paymentDetails, LinkedPaymentAccount fromAccount, LinkedPaymentAccount toAccount) {
        // Frequency is fixed at one off, and the payment and account types are fixed literals. The
        // amount is read from paymentDetails.amount, so a null paymentDetails throws
        // NullPointerException before trackState is reached.
        newEventForResource(R.string.omni_transfer_and_pay_linked_transfer_submit_success_page_name)
                .putValue("nabcapp.transfer.paymentFrequency", "one off")
                .putValue("nabcapp.transfer.amount", paymentDetails.amount)
                .putValue("nabcapp.transfer.paymentType", "transfer")
                .putValue("nabcapp.transfer.fromAccountType", "Transfer")
                .putValue("nabcapp.transfer.toAccountType", "Transfer")
                .setProductsResource(R.string.omni_transfer_and_pay_linked_transfer_self_service_type, new String[0])
                .trackState();
    }

    @Override
    public void trackDomesticTransferView() {
        newEventForResource(R.string.omni_payanyone_select_from_account_page_name)
                .setSelfServiceResource(R.string.omni_transfer_and_pay_domestic_self_service_type)
                .trackState();
    }

    @Override
    public void trackDomesticTransferSubmitted(String amount) {
        // Same shape as the linked submission, but with Domestic literals and the amount string
        // taken exactly as passed, with no parsing here.
        newEventForResource(R.string.omni_transfer_and_pay_domestic_submit_success_page_name)
                .putValue("nabcapp.transfer.paymentFrequency", "one off")
                .putValue("nabcapp.transfer.amount", amount)
                .putValue("nabcapp.transfer.paymentType", "Domestic")
                .putValue("nabcapp.transfer.fromAccountType", "Domestic")
                .putValue("nabcapp.transfer.toAccountType", "Domestic")
                .setProductsResource(R.string.omni_transfer_and_pay_domestic_self_service_type, new String[0])
                .trackState();
    }

    @Override
    public void trackPaymentMethodSelection() {
        // Method selection records Pay Anyone as the payment type with Domestic account types and
        // carries no amount.
        newEventForResource(R.string.omni_transfer_and_pay_domestic_payment_method_selection)
                .putValue("nabcapp.transfer.paymentType", "Pay Anyone")
                .putValue("nabcapp.transfer.fromAccountType", "Domestic")
                .putValue("nabcapp.transfer.toAccountType", "Domestic")
                .trackState();
    }
}
