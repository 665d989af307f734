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
     * Every value can reach SummaryView.onStateChanged, whose parameter is non-null. A listener
     * needs no null branch, but adding a constant adds a case that every switch over this enum has
     * to consider.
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
     * A coarser three-step progress flag, kept apart from SummaryState.
     */
    enum LoadState {
        IDLE,

        IN_PROGRESS,

        COMPLETE;
    }

    /**
     * SummaryModel extends this, so any model handed to the controller can be asked to reload.
     */
    interface Reloadable {
        void reload();
    }

    interface SummaryView extends ModelListener {


        /**
         * The state passed here is marked non-null.
         */
        void onStateChanged(@NonNull SummaryState summaryState);

        void onPaymentDetailsChanged();

        void onReviewMessages(String[] reviewMessages);

        void onPaymentHistoryChanged();

        void onPaymentInformationChanged();

        void onPaymentDeleted();

    }

    interface SummaryScreenView extends View2 {
        void showAssessmentProgress();

        void showAssessmentError();

        void showPaymentAuth();

        boolean isAssessmentProgressShown();

        void hideAssessmentProgress();

        void showPaymentInformationError();

        void showPaymentHistoryError();

        void setActionsEnabled(boolean enabled);

        void showPaymentDetails(PaymentDetails model);

        void showDeleteConfirmation(PaymentDetails model);

        /**
         * Takes a string resource id rather than text, so callers pass an R.string value.
         */
        void showMessage(@StringRes int message);

        void showDeletePaymentError();

        void showDeletePaymentTimeoutError();

        void showDeletePaymentSuccess();

        void showPaymentInformationIdError();

        void showPaymentTransactionsIdError();

        void showHistoryProgress();

        void showInformationProgress();

        void showDeleteProgress();

        void hideProgress();

        void refreshActions();

        void showPaymentUpdated();

    }

    /**
     * Binds the generic Presenter to this screen's view, model and loader types, so the component
     * can hand it a SummaryModel directly.
     */
    interface SummaryController extends Presenter<SummaryScreenView, SummaryModel, SummaryLoader> {

        void onEditClicked();

        void onDeleteClicked();

        void onDeleteConfirmed();

        void onHistoryClicked();

        void onInformationClicked();

        void onRetryClicked();

        boolean canEdit();

        boolean canDelete();

        boolean canViewHistory();

        void onDeleteCancelled();

        void onBackClicked();

    }

    /**
     * Combines Model2 with Reloadable, so reload() is part of every summary model.
     */
    interface SummaryModel extends Model2, Reloadable {

        SummaryState getState();

        boolean isBusy();

        void loadPaymentHistory();

        boolean hasPaymentHistory();

        void assessPayment();

        PaymentDetails getPaymentDetails();

        boolean isSamePayment(PaymentDetails paymentDetails);

        PaymentInformation getPaymentInformation();

        void setPaymentDetails(PaymentDetails paymentDetails);

        PaymentTransactions getPaymentTransactions();

        void resetState();

        String[] getReviewMessages();

        void deletePayment();

        boolean isDeletable();

        void authorisePayment();

        void loadPaymentInformation();

        PaymentHistoryModel getPaymentHistory();

    }

    interface SummaryLoader extends Navigator {

        void openPaymentHistory(PaymentDetails model, PaymentHistoryModel paymentHistoryModel);

        void openPaymentAuth();

        void close();

        /**
         * The flag travels back to whoever opened this screen as its result.
         */
        void closeWithResult(boolean hasHistory);

        void openEditPayment(PaymentDetails paymentDetails);

        void openPaymentInformation(PaymentDetails paymentDetails, PaymentInformation paymentInformation, PaymentTransactions paymentTransactions);

    }

}
