/*
 * Drives the payment details screen. onCreate reads a parcelled PaymentDetails from the arguments,
 * shows it, and sorts its assessment issues into errors or warnings. The two request methods fetch
 * the payment's history or information on the injected executor, showing a loading message first.
 * After each service call the task reads the view and router again, because either may have gone
 * while the call ran. Failures go first to ErrorMapper and reach the view only if it does not
 * handle them, while successes go to the router. Both fetches read the payment id from the shared
 * paymentDetails field.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import android.os.Bundle;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentHistoryMapper;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.PaymentHistory;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentIssues;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class PaymentDetailsPresenter extends
    ConfiguredPresenter<PaymentDetailsPresenter.PaymentDetailsView, PaymentDetailsPresenter.PaymentDataView>
{
    private PaymentDetails paymentDetails;

    /**
     * These three package-private fields are set by PaymentDetailsMembersInjector right after
     * construction.
     */
    AndroidResources stringResolver;

    PaymentsService paymentsService;

    ExecutorService executor;

    PaymentDetailsPresenter()
    {

    }

    @Override
    public void onCreate(Bundle args)
    {
        super.onCreate(args);

        // Without this key, paymentDetails stays null, no details are shown and no issues are
        // checked.
        if (args.containsKey("payment_details"))
        {
            paymentDetails = args.getParcelable("payment_details");

            PaymentDetailsView view = getView();
            if(view != null)
            {
                view.showPaymentDetails(paymentDetails);
            }

            // This runs even when no view is attached, because showAssessmentIssues checks the
            // view itself.
            showAssessmentIssues();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    public void onPaymentHistoryRequested()
    {
        loadPaymentHistory();
    }

    private void loadPaymentHistory()
    {
        final PaymentDetailsView view = getView();
        if (view != null)
        {
            view.showMessage(stringResolver.getString(R.string.payment_history_loading_message));
        }

        // The service call runs on the executor's thread. The view and router are fetched again
        // inside the task because the ones seen here may be stale when the result arrives.
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                NabError<PaymentHistory> result =
                    paymentsService.getPaymentHistory(paymentDetails.paymentId);

                // If no view is attached when the result comes back, the result is dropped and
                // hideLoading is not called.
                PaymentDetailsView view = getView();
                if (view != null)
                {
                    view.hideLoading();

                    if(result.getErrorType() != NabError.ErrorType.NONE)
                    {
                        // handleSessionOrSslError returns true when it has dealt with the error
                        // through eventPublisher, and only otherwise does the screen show its own
                        // history error. In either case no history is routed.
                        if ( !ErrorMapper.handleSessionOrSslError(result, eventPublisher) )
                        {
                            view.showHistoryError();
                        }
                        return;
                    }

                    PaymentDataView router = getRouter();
                    if(router != null)
                    {
                        // The router receives the mapped PaymentHistoryModel, not the raw
                        // PaymentHistory from the service.
                        PaymentHistoryMapper mapper = new PaymentHistoryMapper();
                        router.showPaymentHistory(mapper.toPaymentHistoryModel(result.getResponse()));
                    }
                }
            }
        });
    }

    public void onPaymentInformationRequested()
    {
        loadPaymentInformation();
    }

    /**
     * Follows the same flow as loadPaymentHistory, except that the raw PaymentInformation goes to
     * the router unmapped and a failure shows the information error.
     */
    private void loadPaymentInformation()
    {
        final PaymentDetailsView view = getView();
        if (view != null)
        {
            view.showMessage(stringResolver.getString(R.string.payment_information_loading_message));
        }

        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {

                NabError<PaymentInformation> result =
                    paymentsService.getPaymentInformation(paymentDetails.paymentId);

                PaymentDetailsView view = getView();
                if (view != null)
                {
                    view.hideLoading();

                    if(result.getErrorType() != NabError.ErrorType.NONE)
                    {
                        if( !ErrorMapper.handleSessionOrSslError(result, eventPublisher) )
                        {
                            view.showInformationError();
                        }
                        return;
                    }

                    PaymentDataView router = getRouter();
                    if(router != null)
                    {
                        router.showPaymentInformation(result.getResponse());
                    }
                }

            }
        });
    }

    private void showAssessmentIssues()
    {
        PaymentDetailsView view = getView();

        if(view != null && paymentDetails != null)
        {
            List<String> errors = new ArrayList<>();
            List<String> warnings = new ArrayList<>();

            // Severities must match the exact strings ERROR and WARNING, and any other value is
            // skipped. For example, issues with severities ERROR, WARNING and INFO give one error
            // message and one warning message, and INFO adds nothing.
            for(PaymentAssessmentIssues issue : paymentDetails.issues)
            {
                switch (issue.severity)
                {
                    case "ERROR":
                    {
                        errors.add(issue.message);
                        break;
                    }
                    case "WARNING":
                    {
                        warnings.add(issue.message);
                        break;
                    }
                    default:
                        break;
                }
            }

            // Any error hides everything else. If there are no errors, a true hasWarnings flag
            // shows the details with issues whatever the warnings list holds. Only when that flag
            // is false is the warnings list shown. In the example above, only showErrors runs.
            if (!errors.isEmpty())
            {
                view.showErrors(errors);
            }
            else if (paymentDetails.hasWarnings == true)
            {
                view.showPaymentDetailsWithIssues(paymentDetails);
            }
            else if (!warnings.isEmpty())
            {
                view.showWarnings(warnings);
            }
        }

    }

    /**
     * Screen callbacks; hideLoading is declared again from View2 and is called after every fetch
     * that still finds a view.
     */
    public interface PaymentDetailsView extends ConfiguredPresenter.View2
    {
        void showPaymentDetails(PaymentDetails paymentDetails);

        @Override
        void hideLoading();

        void showErrors(List<String> errorMsgs);

        void showWarnings(List<String> warningMsgs);

        void showPaymentDetailsWithIssues(PaymentDetails paymentDetails);

        void showHistoryError();

        void showInformationError();
    }

    public interface PaymentDataView extends Router
    {
        void showPaymentHistory(PaymentHistoryModel paymentHistoryModel);

        void showPaymentInformation(PaymentInformation paymentInformation);
    }
}
