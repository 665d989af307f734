package au.com.norrafen.connect.paymentsregister.v2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract;
import au.com.norrafen.connect.paymentsregister.v2.impl.display.PaymentItem;
import au.com.norrafen.connect.paymentsregister.v2.impl.display.PaymentSelection;
import au.com.norrafen.connect.sdk.identity.domain.PaymentRegisterConfig;
import au.com.norrafen.connect.sdk.payments.domain.PaymentActionCount;

import java.util.List;

/**
 * Groups the model, presenter, screen and callback contracts of the payment register, together
 * with their shared enums.
 */
public interface PaymentRegisterContract extends MvpContracts, PaymentsRegisterContract {
    /**
     * Takes the screen, presenter and Navigator types as type parameters. setFilter and refresh
     * also appear on the presenter, so changes may need to be made on both.
     */
    interface PaymentRegisterModel extends MvpContracts.Presenter<PaymentRegisterScreen, PaymentRegisterPresenter, Navigator> {
        /**
         * Return the index of an item by id.
         *
         * @param itemId the id of the payment.
         * @return the index of an item
         */
        int indexOf(String itemId);

        /**
         * Reload the current page of payments.
         */
        void onRetry();

        /**
         * Activates a specific payment filter.
         *
         * @param filter the filter to apply.
         */
        void setFilter(PaymentFilter filter);

        /**
         * Activate a filter.
         *
         * @param filter   the filter to apply.
         * @param isSelect true if the filtering occurred as the result of selection.
         */
        void setFilter(PaymentFilter filter, boolean isSelect);

        /**
         * Open a payment item.
         *
         * @param item the item to open.
         */
        void onItemSelected(PaymentItem item);

        /**
         * Set a payment item selected, or deselected.
         *
         * @param item     the item to select or deselected.
         * @param selected true if the item should be selected, false to deselect.
         */
        void updateSelection(PaymentItem item, boolean selected);

        /**
         * Set the payment action count.
         *
         * @param actionCount the number of available payment actions.
         */
        void onActionCountChanged(PaymentActionCount actionCount);

        /**
         * Return true if any item is selected.
         *
         * @return true if any item is selected
         */
        boolean hasSelection();

        /**
         * Authorise the currently selected items.
         */
        void refresh();

        /**
         * Load the selected items' details again.
         */
        void onLoadMore();

        /**
         * Load the next page if one is available.
         */
        void loadMoreIfNeeded();
    }

    /**
     * Also extends the register callbacks, so an implementation must handle load, selection,
     * filter-change and refresh events as well as its own operations.
     */
    interface PaymentRegisterPresenter extends MvpContracts.Model2, PaymentRegisterCallbacks {
        /**
         * Set a load state listener
         */
        void setLoadStateListener(LoadStateListener loadStateListener);

        /**
         * Set a screen state listener
         */
        void setScreenStateListener(ScreenStateListener screenStateListener);

        /**
         * Set the payment action count.
         *
         * @param actionCount the number of available payment actions.
         */
        void setActionCount(PaymentActionCount actionCount);

        /**
         * Set the currently active payment filter.
         *
         * @param filter the payment filter to set active for loading.
         */
        void setFilter(PaymentFilter filter);

        /**
         * Return the current register configuration, or null if none applies.
         *
         * @return the payment register configuration.
         */
        @Nullable
        PaymentRegisterConfig getRegisterConfig();

        boolean isLoading();

        /**
         * Load the current page, refreshing any existing cache.
         */
        void refresh();

        /**
         * Load the next page of payments.
         */
        void authorise();

        /**
         * Select all authorisable items.
         */
        void selectAll();

        /**
         * Clear the currently selected items.
         */
        void clearSelection();

        /**
         * Load the next page of payments.
         */
        void loadMore();

        /**
         * Indicates if the user can currently authorise items or not.
         *
         * @return true if the user can currently authorise items or not.
         */
        boolean isAuthorisable();

        /**
         * Returns all selected payments as a list.
         *
         * @return selected payment ids as a list.
         */
        List<String> getSelectedIds();

        /**
         * Return all payments as a list.
         *
         * @return the current page of items
         */
        List<PaymentDetails> getPaymentDetails();

        /**
         * Return the payment items on their own.
         */
        PaymentSelection getPaymentList();

        /**
         * Return the currently active filter.
         *
         * @return the currently active filter.
         */
        PaymentFilter getFilter();

        /**
         * Return the current presenter screen state.
         *
         * @return the current presenter screen state
         */
        ScreenState getScreenState();

        /**
         * Reset all screens to their fresh form.
         */
        void reset();

        /**
         * Cancel the current load attempt.
         */
        void cancel();

        /**
         * Return the currently available {@link PaymentActionCount} object.
         *
         * @return the action count, or null.
         */
        @Nullable
        PaymentActionCount getActionCount();

        int getTotalCount();

        int getReadyCount();

        int getSelectedCount();
    }

    /**
     * Most display methods come in show/hide or enable/disable pairs. An implementation should
     * undo in the second method whatever the first one does.
     */
    public interface PaymentRegisterScreen extends View2 {
        void showBusyIndicator();

        void hideBusyIndicator();

        void showLoadMoreError();

        void showErrorBanner();

        void showRetry();

        void showContent();

        void showPayment(PaymentDetails item);

        void showMessage(@NonNull String message);

        void setSelectable(boolean enabled);

        void showCount(int totalCount);

        void showPayments(List<PaymentDetails> payments);

        void showEmptyState(PaymentFilter filter);

        /**
         * Show a filter as the current filter in the filter display.
         *
         * @param filter the configured filter that was activated.
         */
        void showFilterLabel(PaymentFilter filter);

        void showItems(PaymentSelection selection);

        /**
         * Takes the selection together with the selected count, so both can be shown from one
         * call.
         */
        void showItems(PaymentSelection selection, int selected);

        void showDetails();

        void hideDetails();

        void showFilter();

        void hideFilter();

        void showFooterProgress();

        void hideProgress();

        void showAllCount(int totalCount);

        void showAuthorisableCount(int readyCount);

        void showSelectedCount(int selectedCount);

        void hideContent();

        void hideEmpty();

        void hideRetryButton();

        void hideError();

        void clearItems();

        void showSelectionLimit();

        void hideSelectionLimit();

        void resetView();

        void prepareContent();

        void showLoadMoreIndicator();

        void hideLoadMoreIndicator();

        void showErrorSnackbar();

        void showLoadError();

        void showLoadingMoreProgress();

        void showLoadMoreErrorSnackbar();

        void showSelectionLimitExceeded();
    }

    /**
     * Adds nothing to ModelListener. It exists only as a register-specific type.
     */
    interface PaymentRegisterListener extends ModelListener {
    }

    /**
     * Interface for receiving callbacks from the Payments Register.
     */
    interface PaymentRegisterCallbacks {
        /**
         * The presenter receives these events because it extends this interface.
         */
        void onLoaded();

        void onPaymentSelected(@NonNull PaymentDetails payment);

        void onFilterChanged(@NonNull PaymentFilter filter);

        void onRefreshed();
    }

    /**
     * Each filter carries a fixed integer code, ALL_PAYMENT 0 and AUTHORISABLE_PAYMENTS 1. A new
     * filter needs a code distinct from these.
     */
    enum PaymentFilter {
        ALL_PAYMENT(0),
        AUTHORISABLE_PAYMENTS(1);

        private final int value;

        PaymentFilter(int value) {
            this.value = value;
        }
    }

    interface ScreenStateListener {
        void onScreenStateChanged(ScreenState state, boolean shouldInit);
    }

    /**
     * Each _LOADING_MORE variant pairs with a base state and marks that a further page is loading.
     * INIT_BUSY is kept separate from BUSY.
     */
    enum ScreenState {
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

    interface LoadStateListener {
        /**
         * isFilterApply marks a load state change that came from applying a filter.
         */
        void onLoadStateChanged(LoadState state, boolean isFilterApply);
    }

    /**
     * A smaller set than ScreenState: it has no loading-more, reset, init or cancel states, and it
     * adds RESULT_VIEWED.
     */
    enum LoadState {
        IDLE,
        BUSY,
        ERROR,
        READY,
        RESULT_VIEWED
    }
}
