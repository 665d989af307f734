/*
 * Fetches one payment's information off the calling thread and, when the type shows transactions,
 * its first 25 transactions. It then filters those transactions to debits or credits by payment
 * type and hands everything to whichever View2 is attached when the work finishes.
 * loadPaymentDetails submits one task to the injected executor. The task calls the service
 * synchronously, routes any error to one of two handlers, and otherwise reads the weak view
 * reference again before reporting. The paymentDetails field is written on the caller's thread and
 * cleared on the executor thread. attachView should run before loadPaymentDetails, or the loading
 * message is skipped.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.connect.sdk.payments.domain.Transaction;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

/**
 * Loads one payment's information and, for payment types that show transactions, its first page of
 * transactions, then reports to a weakly held view. The network work runs on the injected
 * executor.
 */
public class PaymentInformationLoader {

    /**
     * These three fields are package-private so the members injector can assign them. They are
     * null until injectMembers has run.
     */
    PaymentsService paymentsService;

    /**
     * Must be set before loadPaymentDetails, which calls execute on it directly.
     */
    ExecutorService executor;

    /**
     * Handed to ErrorMapper so session or SSL errors are dealt with away from the view; it is only
     * used when a view is attached.
     */
    ErrorEventPublisher errorResources;

    /**
     * Holds the request in flight. Every completion path, success or error, sets it back to null.
     */
    private PaymentDetails paymentDetails;

    /**
     * The view is held weakly so the presenter does not keep it alive
     */
    private WeakReference<View2> view = new WeakReference<>(null);

    /**
     * The executor must already be injected. The loading message is shown on the calling thread,
     * but the view callbacks below run on the executor's thread.
     */
    public void loadPaymentDetails(@NonNull final PaymentDetails paymentDetails) {
        /* Each task reads the details it was submitted with, so calls may overlap */
        this.paymentDetails = paymentDetails;
        // The view is read once here. If none is attached, the loading message is skipped but the
        // request still runs.
        View2 view = this.view.get();
        if (view != null) {
            view.showLoadingMessage(R.string.payment_information_loading_message);
        }
        // execute returns at once, so the caller never sees service results or exceptions; the
        // outcome reaches the view only through the callbacks below.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This call blocks the executor thread. The NabError carries either a response or
                // an error type, plus an HTTP status that the handlers read.
                final NabError<PaymentInformation> paymentResponse =
                        paymentsService.getPaymentInformation(paymentDetails.paymentId);

                // Any error type other than NONE ends the task here, and the handler clears
                // paymentDetails and picks the view message.
                if (paymentResponse.getErrorType() != NabError.ErrorType.NONE) {
                    handlePaymentInfoError(paymentResponse);
                    return;
                }
                // Read only after the error check, so paymentInfo always comes from a successful
                // response.
                PaymentInformation paymentInfo = paymentResponse.getResponse();

                // Only types for which showsTransactions is true make the second request. Other
                // types hand null transactions to the view.
                if (PaymentInformationPresenter.showsTransactions(paymentInfo)) {
                    /* Get the first page of transactions */
                    final NabError<PaymentTransactions> transactionsResponse =
                            paymentsService.getPaymentTransactions(
                                    paymentDetails.paymentId, 0, 25);

                    // An error here discards the payment information that was already fetched, and
                    // the view gets only the transactions error.
                    if (transactionsResponse.getErrorType() != NabError.ErrorType.NONE) {
                        // A 404 from this second call becomes showTransactionsNotFound, not
                        // showPaymentNotFound.
                        handleTransactionsError(transactionsResponse);
                        return;
                    }

                    // The view is read again after the network calls because it may have been
                    // collected or replaced meanwhile. With no view, the results are dropped and
                    // nothing is filtered.
                    View2 view2 = PaymentInformationLoader.this.view.get();
                    if (view2 != null) {
                        // Loading is hidden before the results are handed over, in both branches.
                        view2.hideLoading();
                        // filterTransactions changes the response's list in place.
                        PaymentTransactions transactions = filterTransactions(paymentInfo,
                                transactionsResponse.getResponse());
                        // paymentDetails here is the captured parameter, not the field, so it is
                        // the one this task fetched even if another load has started since.
                        view2.showPaymentDetails(paymentDetails, paymentInfo,
                                transactions);
                    }

                    // Cleared whether or not a view received the result.
                    PaymentInformationLoader.this.paymentDetails = null;
                } else {
                    // Types without transactions skip the second request and the filtering
                    // entirely.
                    View2 view2 = PaymentInformationLoader.this.view.get();
                    if (view2 != null) {
                        view2.hideLoading();
                        // Null is passed as the transactions, so the view must accept a null third
                        // argument.
                        view2.showPaymentDetails(paymentDetails, paymentInfo, null);
                    }
                    PaymentInformationLoader.this.paymentDetails = null;
                }
            }
        });
    }

    /**
     * A 404 maps to showPaymentNotFound and any other status to showError. Session and SSL
     * handling only happens when a view is attached, because ErrorMapper is only called inside the
     * null check.
     */
    private void handlePaymentInfoError(NabError error) {
        // Runs on the executor thread, like the view calls that follow it.
        View2 view = this.view.get();
        if (view != null) {
            view.hideLoading();
            // A session or SSL error that ErrorMapper handles through errorResources shows no
            // error on the view.
            if (ErrorMapper.handleSessionOrSslError(error, errorResources)) {
                // Cleared before the early return, so this path also ends the request.
                paymentDetails = null;
                return;
            }
            // Example: status 404 calls showPaymentNotFound, while 500 or any other code calls
            // showError.
            if (error.getHttpStatusCode() != 404) {
                view.showError();
            } else {
                view.showPaymentNotFound();
            }
        }
        // Reached after a view message, or straight away when no view is attached, in which case
        // the error is dropped.
        paymentDetails = null;
    }

    /**
     * Same flow as handlePaymentInfoError, except that a 404 maps to showTransactionsNotFound.
     */
    private void handleTransactionsError(NabError error) {
        View2 view = this.view.get();
        if (view != null) {
            view.hideLoading();
            // Checked before the 404 test, so a session or SSL error never reaches
            // showTransactionsNotFound.
            if (ErrorMapper.handleSessionOrSslError(error, errorResources)) {
                paymentDetails = null;
                return;
            }
            if (error.getHttpStatusCode() != 404) {
                view.showError();
            } else {
                // A 404 is reported as missing transactions, even though the payment itself
                // loaded.
                view.showTransactionsNotFound();
            }
        }
        paymentDetails = null;
    }

    /**
     * Both direct debit types keep only debits, and every other type keeps only credits. Returns
     * the instance it was given, modified. An empty list stays empty.
     */
    private PaymentTransactions filterTransactions(@NonNull PaymentInformation paymentInfo,
            @NonNull PaymentTransactions transactions) {
        // One iterator variable serves both branches, and each branch takes a fresh iterator over
        // the same list.
        Iterator<Transaction> it;

        // Example: for DIRECT_DEBIT, the list [debit A, credit B, debit C] becomes [A, C], and for
        // any other type it becomes [B]. Calling equals on the constant means a null paymentType
        // falls to the else branch and keeps credits.
        if (PaymentInformation.PaymentType.DIRECT_DEBIT.equals(paymentInfo.paymentType)
                || PaymentInformation.PaymentType.DIRECT_LINK_DIRECT_DEBIT.equals(paymentInfo.paymentType)) {
            /* Remove credits */
            it = transactions.transactions.iterator();
            while (it.hasNext()) {
                Transaction t = it.next();
                if (!t.isDebit) {
                    // Removing through the iterator avoids ConcurrentModificationException. The
                    // list must support remove.
                    it.remove();
                }
            }
        } else {
            /* Remove debits */
            it = transactions.transactions.iterator();
            while (it.hasNext()) {
                Transaction t = it.next();
                // This mirrors the credit branch: debits are removed here.
                if (t.isDebit) {
                    it.remove();
                }
            }
        }
        // This is the same object as the argument, so the caller's response now holds the filtered
        // list.
        return transactions;
    }

    /**
     * Replaces any earlier view. Passing null detaches it.
     */
    public void attachView(View2 view) {
        // A new WeakReference each time. A task already running sees this view the next time it
        // calls get.
        this.view = new WeakReference<>(view);
    }

    /**
     * All of these callbacks come from the executor thread, except showLoadingMessage, which runs
     * on the thread that called loadPaymentDetails.
     */
    public interface View2 {

        @Deprecated
        void showLoadingMessage(@StringRes int message);

        @Deprecated
        void hideLoading();

        void showPaymentNotFound();

        void showTransactionsNotFound();

        void showError();

        /**
         * The third argument is null for types without transactions, and otherwise it is the
         * filtered first page.
         */
        void showPaymentDetails(PaymentDetails paymentDetails,
                PaymentInformation paymentInformation,
                PaymentTransactions paymentTransactions);
    }
}
