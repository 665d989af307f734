/*
 * Defines the contract for the payments register screen. It holds a filter enum that converts to
 * and from an int code, enums for load and result-view states, and the interfaces that split the
 * screen into a presenter, the UI it drives, and a model-side PaymentsRegisterView. That
 * model-side object takes user actions and pages through payments. It reports progress by calling
 * the ResultViewStateListener and LoadStateListener registered on it, and the presenter is typed
 * over the UI, the model-side view and Navigator through the Presenter interface it extends.
 */
package au.com.norrafen.connect.paymentsregister;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.paymentsregister.callbacks.PaymentRegisterCallbacks;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentItem;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentItemCollector;

import java.util.List;

@Deprecated
public interface PaymentsRegisterContract extends MvpContracts, PaymentRegisterCallbacks {

    /**
     * Each constant carries a fixed int code (ALL_PAYMENT 0, AUTHORISABLE_PAYMENTS 1), and
     * getValue and fromValue convert between constant and code, so changing a code changes which
     * constant an existing int maps back to.
     */
    enum PaymentFilter {
        ALL_PAYMENT(0),
        AUTHORISABLE_PAYMENTS(1);

        private final int value;
        PaymentFilter(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code equals
         * value, so fromValue(1) returns AUTHORISABLE_PAYMENTS; the codes are distinct, so at most
         * one constant can match.
         */
        public static PaymentFilter fromValue(int value) {
            for (PaymentFilter filter :
                    PaymentFilter.values()) {
                if (filter.getValue() == value) return filter;
            }

            // Reached for any code other than 0 or 1, such as -1 or 2; the exception carries no
            // message, so a caller with an unchecked int must validate it first or catch this.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Passed to ResultViewStateListener.onResultViewStateChanged together with a viewing flag.
     */
    enum ResultViewState {
        IDLE, BUSY, ERROR, READY, RESULT_VIEWED
    }

    /**
     * Passed to LoadStateListener.onLoadStateChanged together with a loaded flag, and also
     * readable through PaymentsRegisterView.getLoadState; the LOADING_MORE variants mirror BUSY,
     * ERROR and READY.
     */
    enum LoadState {
        IDLE,
        INIT_BUSY,
        BUSY,
        BUSY_LOADING_MORE,
        ERROR,
        ERROR_LOADING_MORE,
        READY,
        READY_LOADING_MORE,
        RESET,
        INIT,
        CANCEL
    }

    /**
     * Typed as a Presenter over PaymentsRegisterUi, PaymentsRegisterView and Navigator; the DI
     * module builds the implementation from a PaymentsRegisterModel, and onStart, onStop and
     * onDestroy are hooks for the owner to forward.
     */
    interface PaymentsRegisterPresenter extends Presenter<PaymentsRegisterUi, PaymentsRegisterView, Navigator> {

        void load();

        void setFilter(PaymentFilter filter);

        void applyFilter(PaymentFilter filter, boolean refresh);

        void attachView(PaymentItem paymentItem);

        void attachViewWithState(PaymentItem paymentItem, boolean enabled);

        int findPositionById(String id);

        boolean isBusy();

        void onStart();

        void onStop();

        void onDestroy();

        void onRefresh();
    }

    interface PaymentsRegisterModelListener extends ModelListener {
    }

    interface PaymentsRegisterActions {

        void onFilterSelected(@NonNull PaymentFilter filter);

        void onPaymentSelected(@NonNull PaymentDetails payment);

        void onBack();

    }


    interface PaymentsRegisterUi extends View2 {

        void setBusy(boolean busy);

        void hideLoading();

        void showPayments(List<PaymentDetails> paymentList);

        void showCount(int count);

        void showSummary(PaymentItemCollector paymentItemCollector);

        void showSummaryAt(PaymentItemCollector paymentItemCollector, int pageCount);

        void showError();

        void showDetails(PaymentDetails paymentDetails);

        void showEmpty();

        void showFilter(PaymentFilter filter);

        void showLoading();

        void showErrorMessage(int messageResId);

        void updateFilter(PaymentFilter filter);

        void dismissDialog();

        void showRetry();

        void showMessage(int messageResId);

        void highlightFilter(PaymentFilter filter);

        void hideEmpty();

        void hideRetry();

        void showSnackbar(int messageResId);

        void onRetry();

        void showEmptyState();

        void hideEmptyState();

        void showFilterBar();

        void hideFilterBar();

        void showList();

        void hideList();

        void scrollToTop();

        void showProgress();

        void hideProgress();

        void enableRefresh();

        void disableRefresh();

        void showToolbar();

        void hideToolbar();

        void showHeader();

        void hideHeader();

        void showFooter();

        void hideFooter();

        void showCancelPrompt();
    }

    /**
     * Extends Model2 and PaymentsRegisterActions, so the same object takes user actions (filter,
     * payment selection, back) and exposes paging state such as getCurrentPage, getPageCount,
     * hasMorePages and getTotalCount.
     */
    interface PaymentsRegisterView extends MvpContracts.Model2, PaymentsRegisterActions {

        /**
         * Registering listeners is the only way this interface offers to learn of ResultViewState
         * changes, while LoadState can also be polled with getLoadState.
         */
        void setResultViewStateListener(ResultViewStateListener resultViewStateListener);

        void setLoadStateListener(LoadStateListener loadState);

        void loadMore();

        void setFilter(PaymentFilter filter);

        PaymentFilter getFilter();

        int getTotalCount();

        int getPageCount();

        boolean hasMorePages();

        void retry();

        void startLoading();

        LoadState getLoadState();

        PaymentItemCollector getDataSource();

        int getCurrentPage();

        void reset();

        void clearSelection();

        List<PaymentDetails> getPayments();

        void loadNextPage();

        void refresh();

        boolean isLoading();

        List<String> getPaymentIds();
    }

    interface ResultViewStateListener {
        /**
         * The first parameter is a ResultViewState even though it is named loadState.
         */
        void onResultViewStateChanged(ResultViewState loadState, boolean viewing);
    }

    interface LoadStateListener {
        void onLoadStateChanged(LoadState loadState, boolean loaded);
    }
}
