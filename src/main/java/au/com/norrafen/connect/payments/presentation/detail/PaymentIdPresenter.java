/*
 * Shows one payment history entry taken from the launch arguments, and records a settings view
 * with the analytics tracker each time the presenter is created.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import android.os.Bundle;

import au.com.norrafen.connect.analytics.SettingsTracker;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;

public class PaymentIdPresenter extends ConfiguredPresenter<PaymentIdPresenter.PaymentIdView, ConfiguredPresenter.Router>
{

    SettingsTracker settingsTracker;

    PaymentIdPresenter()
    {
    }

    @Override
    public void onCreate(Bundle args)
    {
        super.onCreate(args);

        // A missing payment_id skips the view call, but tracking still happens. The email flag is
        // true only when payment_details is present and its supportsEmail is set, so a missing
        // details object counts as no email support.
        PaymentHistoryModel paymentId = args.getParcelable("payment_id");
        if(paymentId != null)
        {
            PaymentDetails paymentDetails = args.getParcelable("payment_details");
            getView().showPaymentHistoryDetails(paymentId,
                    paymentDetails != null && paymentDetails.supportsEmail);
        }

        settingsTracker.trackSettingsView();
    }

    public interface PaymentIdView extends ConfiguredPresenter.View2
    {

        void showPaymentHistoryDetails(PaymentHistoryModel paymentId, boolean supportEmail);
    }
}
