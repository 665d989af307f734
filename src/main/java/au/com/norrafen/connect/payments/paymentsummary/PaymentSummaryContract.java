/*
 * Declares the contract between the parts of the payment summary screen. The screen view is what
 * the controller drives. The controller takes the user's actions, the model holds payment details
 * and a SummaryState, and the loader opens other screens. SummaryController fixes the screen view,
 * model and loader it works with through its Presenter type arguments. SummaryView is a separate
 * listener that receives state changes, status polling events and delete failures.
 */
package au.com.norrafen.connect.payments.paymentsummary;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;
import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;

public interface PaymentSummaryContract extends MvpContracts {

    /**
     * Values the model can return from getState and pass to onStateChanged. By name, the four
     * BUSY_ values match the assessment, history, information and delete requests. The delete path
     * has separate error, timeout and success values.
     */
    enum SummaryState {
        IDLE,

        READY,

        BUSY_ASSESSMENT,
        BUSY_HISTORY,
        BUSY_PAYMENT_INFORMATION,
        BUSY_DELETE_PAYMENT,

        ASSESSMENT_ERROR,

        PAYMENT_INFORMATION,
        PAYMENT_INFORMATION_ERROR,
        PAYMENT_INFORMATION_ID_ERROR,

        PAYMENT_TRANSACTIONS_ID_ERROR,

        PAYMENT_HISTORY,
        PAYMENT_HISTORY_ERROR,

        PAYMENT_AUTH,

        DELETE_PAYMENT_ERROR,
        DELETE_PAYMENT_TIMEOUT_ERROR,
        DELETE_PAYMENT_SUCCESS;

    }

    /**
     * Tracks progress only; there is no error value among its three states.
     */
    enum LoadState {
        IDLE,

        IN_PROGRESS,

        COMPLETE;
    }

    interface Reloadable {
        void reload();
    }

    /**
     * Listener side of the model, separate from the screen view; onStateChanged is declared never
     * to receive null.
     */
    interface SummaryView extends ModelListener {

        void onStateChanged(@NonNull SummaryState summaryState);

        /** Status polling has started. */
        void onStatusChanged();

        /** Status polling has finished. */
        void onStatusPollingComplete();

        void onPaymentDetailsChanged();

        /**
         * Receives the same kind of String array that the model hands out from getBusinessErrors.
         */
        void onDeletePaymentError(String[] businessErrors);

        void onDeletePaymentTimeout();

    }

    /**
     * Commands the controller can issue to the screen, mostly in show and hide pairs for buttons,
     * progress and alerts.
     */
    interface SummaryScreenView extends View2 {

        boolean isUpdating();

        void setUpdating(boolean show);

        void showPaymentDetails(PaymentDetails details);

        void refreshPaymentStatus(PaymentDetails paymentDetails);

        void showPaymentUnavailableFooter();

        void showAuthoriseButton();

        void hideAuthoriseButton();

        void showDeleteButton();

        void hideDeleteButton();

        void showStatusProgress();

        void hideStatusProgress();

        void showLoadingRes(@StringRes int loadingResId);

        void dismissLoading();

        void dismissAlert();

        void clearBusinessErrors();

        void showDeleteConfirmationAlert();

        void showPay038Alert();

        void showPay018Alert();

        void showLog003Alert();

        void showPay007Alert();

        void showPay008Alert();

        void showAlternatePay008Alert();

        void showPay002RetryAlert();

    }

    /**
     * Its type arguments bind this controller to the screen view, model and loader declared in
     * this contract.
     */
    interface SummaryController extends Presenter<SummaryScreenView, SummaryModel, SummaryLoader> {

        void onAuthoriseClicked();

        void onDeleteClicked();

        void onDeleteConfirmed();

        void onDeleteCancelled();

        void onHistoryClicked();

        void onInformationClicked();

        void onCloseClicked();

        void onBackPressed();

        void onStatusAlertConfirmed();

        boolean isAuthoriseEnabled();

        boolean isPaymentEditable();

        boolean hasAuthorisePermission();

        boolean shouldShowCloseIcon();

        boolean useDefaultSuccessPanelType();

    }

    interface SummaryModel extends Model2 {

        SummaryState getState();

        void onReady();

        boolean isAuthorisable();

        boolean canAuthorise();

        boolean canDelete();

        /**
         * Unlike the other checks, this one takes the PaymentDetails to test, so it can judge
         * details other than the model's current ones.
         */
        boolean requiresAuthorisation(PaymentDetails paymentDetails);

        boolean isModified();

        PaymentDetails getPaymentDetails();

        void setPaymentDetails(PaymentDetails paymentDetails);

        PaymentHistoryModel getPaymentHistory();

        PaymentInformation getPaymentInformation();

        PaymentTransactions getPaymentTransactions();

        String[] getBusinessErrors();

        void authorisePayment();

        void deletePayment();

        void viewPaymentInformation();

        void viewPaymentHistory();

        void resetState();

        void onAssessmentComplete();

    }

    /**
     * openPaymentsRegister has two overloads; the boolean one also says whether the call came from
     * the register tab.
     */
    interface SummaryLoader extends Navigation {

        void openPaymentHistory(PaymentDetails details, PaymentHistoryModel paymentHistoryModel);

        void openPaymentsRegister();

        void openPaymentsRegister(boolean isTriggeredFromRegisterTab);

        void closeScreen();

        void openPaymentAuthorisation(PaymentDetails details);

        void openPaymentInformation(PaymentDetails details, PaymentInformation paymentInformation, PaymentTransactions paymentTransactions);

    }

}
