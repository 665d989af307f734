/*
 * Runs the payments register screen. It turns load-state and result-view-state events from the
 * model into fixed sequences of UI calls, and it forwards filter changes, selections, refreshes
 * and lifecycle calls to the model. The model is supplied at construction and the UI is bound
 * later, so each method that touches the UI reads getView first and skips UI work when it is null.
 * Binding a view starts the first load, by applying ALL_PAYMENT while the state is INIT or by
 * calling loadNextPage otherwise. Selections are capped at the model's total count.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentMapper;
import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentItem;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentItemCollector;
import au.com.norrafen.coreSdk.util.TextUtils;

@Deprecated
public class PaymentsRegisterPresenter extends BasePresenter<PaymentsRegisterContract.PaymentsRegisterUi, PaymentsRegisterContract.PaymentsRegisterView, MvpContracts.Navigator> implements
        PaymentsRegisterContract.PaymentsRegisterModelListener,
        PaymentsRegisterContract.ResultViewStateListener,
        PaymentsRegisterContract.LoadStateListener,
        PaymentsRegisterContract.PaymentsRegisterPresenter {

    /**
     * Both listeners are registered before any view is bound. Events that arrive with no view
     * attached are dropped, because every handler checks getView() for null.
     */
    public PaymentsRegisterPresenter(@NonNull PaymentsRegisterContract.PaymentsRegisterView model) {
        super(model);
        // These registrations make this presenter the target of onLoadStateChanged and
        // onResultViewStateChanged.
        model.setLoadStateListener(this);
        model.setResultViewStateListener(this);
    }

    @Override
    protected void onBindView(@NonNull PaymentsRegisterContract.PaymentsRegisterUi ui) {
        // Runs on each bind; a load state already past INIT takes the loadNextPage branch instead
        // of applying the filter again.
        loadInitialPayments();
    }

    @Override
    public void load() {
        // The model maps loadMore to its page loader's refresh; the empty view is hidden only if a
        // UI is bound.
        getModel().loadMore();
        PaymentsRegisterContract.PaymentsRegisterUi ui = getView();
        if (ui != null) {
            ui.hideEmpty();
        }
    }

    @Override
    public void setFilter(@NonNull PaymentsRegisterContract.PaymentFilter filter) {
        applyFilter(filter, false);
    }

    @Override
    public void applyFilter(@NonNull PaymentsRegisterContract.PaymentFilter filter, boolean reset) {
        // Resets and applies the filter only when the filter changes or reset is forced. setFilter
        // passes false, so choosing the current filter again keeps the loaded pages, and refresh
        // runs before setFilter.
        if (getModel().getFilter() != filter || reset) {
            getModel().refresh();
            getModel().setFilter(filter);
        }
        // Tracking runs even when nothing was reset.
        getModel().onFilterSelected(filter);
    }

    @Override
    public void attachViewWithState(@NonNull PaymentItem details, boolean authorise) {
        PaymentsRegisterContract.PaymentsRegisterUi ui = getView();
        if (ui != null) {
            // Worked case with a limit of 5. At 4 selected, selecting gives newCount 5, so 5 <= 5
            // shows loading and the selection is accepted. At 5 selected, selecting gives 6:
            // loading is shown and the branch below hides the footer instead.
            int currentCount = getModel().getPageCount();
            int newCount = currentCount + (authorise ? 1 : -1);
            if (getModel().getTotalCount() <= newCount) {
                ui.showLoading();
            } else {
                ui.hideLoading();
            }
            // Selecting beyond the configured limit is rejected
            if (!(getModel().getTotalCount() <= currentCount && authorise)) {
                // Deselecting always reaches this branch; only a selection made while the count
                // already equals or exceeds the limit is refused.
                details.setSelected(authorise);
                ui.showCount(newCount);
                // Busy reflects whether any item remains selected after this change.
                ui.setBusy(newCount > 0);
            } else {
                ui.hideFooter();
            }
        }
    }

    @Override
    public boolean isBusy() {
        // A missing page list counts as not busy; otherwise busy means at least one item is
        // selected.
        PaymentItemCollector dataSource = getModel().getDataSource();
        if (dataSource == null) {
            return false;
        }
        return getModel().getPageCount() > 0;
    }

    @Override
    public void attachView(@NonNull PaymentItem item) {
        // Mapping and tracking through onPaymentSelected happen even when no UI is bound; only
        // showDetails depends on the UI.
        PaymentDetails details = toPaymentDetails(item);
        PaymentsRegisterContract.PaymentsRegisterUi ui = getView();
        if (ui != null) {
            ui.showDetails(details);
        }
        getModel().onPaymentSelected(details);
    }

    @Override
    public void onStart() {
        PaymentsRegisterContract.PaymentsRegisterView model = getModel();
        // retry loads details for the currently selected ids, and then onBack tracks a single or
        // multiple authorise from that same selection.
        model.retry();
        model.onBack();
    }

    @Override
    public void onStop() {
        PaymentsRegisterContract.PaymentsRegisterUi ui = getView();
        if (ui != null) {
            // Pushes the model's current filter to the UI when stopping.
            ui.updateFilter(getModel().getFilter());
        }
    }

    @Override
    public void onDestroy() {
        // The model reloads details for the ids its details loader already holds.
        getModel().clearSelection();
    }

    @Override
    public void onRefresh() {
        // Starts loading only when more pages remain and no load is running. BUSY or
        // BUSY_LOADING_MORE blocks it, since compareTo returning 0 on an enum means the same
        // constant.
        if (getModel().hasMorePages()) {
            if (!(getModel().getLoadState().compareTo(PaymentsRegisterContract.LoadState.BUSY) == 0 ||
                    getModel().getLoadState().compareTo(PaymentsRegisterContract.LoadState.BUSY_LOADING_MORE) == 0)) {
                getModel().startLoading();
            }
        }
    }

    @Override
    public int findPositionById(String paymentId) {
        // Returns -1 for an empty id, a missing page list or a null item list. Otherwise it
        // returns the index of the first item with a matching payment id; for items A, B and C and
        // id B, the result is 1.
        if (TextUtils.isEmpty(paymentId) || getModel().getDataSource() == null || getModel().getDataSource().getItems() == null) {
            return -1;
        }
        int index = 0;
        for (PaymentItem item : getModel().getDataSource().getItems()) {
            if (paymentId.compareTo(item.getPayment().paymentId) == 0) {
                return index;
            }
            index++;
        }
        return -1;
    }

    private void loadInitialPayments() {
        // At INIT, applying ALL_PAYMENT resets and sets the filter only if the model's filter
        // differs, and tracking runs either way. Any later state calls loadNextPage instead.
        if (getModel().getLoadState() == PaymentsRegisterContract.LoadState.INIT) {
            setFilter(PaymentsRegisterContract.PaymentFilter.ALL_PAYMENT);
        } else {
            getModel().loadNextPage();
        }
    }

    @Override
    public void onLoadStateChanged(@NonNull PaymentsRegisterContract.LoadState state, boolean partialState) {
        PaymentsRegisterContract.PaymentsRegisterUi ui = getView();
        if (ui != null) {
            // Each state runs its own fixed order of UI calls; states not listed reach default and
            // change nothing.
            switch (state) {
                case BUSY:
                    ui.hideProgress();
                    ui.dismissDialog();
                    ui.showHeader();
                    ui.hideHeader();
                    ui.showEmptyState();
                    ui.showError();
                    ui.highlightFilter(getModel().getFilter());
                    ui.showCount(0);
                    ui.setBusy(false);
                    ui.showFilterBar();
                    showButtons(ui);
                    break;
                case BUSY_LOADING_MORE:
                    // Reads getDataSource without a null check, so this state expects a page list
                    // to exist.
                    showCount(ui, getModel().getDataSource().getTotalRecords());
                    ui.hideEmptyState();
                    ui.showCount(getModel().getPageCount());
                    ui.showSummary(getModel().getDataSource());
                    ui.scrollToTop();
                    ui.highlightFilter(getModel().getFilter());
                    ui.setBusy(getModel().getPageCount() > 0);
                    showButtons(ui);
                    // A partial state updates the content without showing progress.
                    if (!partialState) {
                        ui.showProgress();
                    }
                    break;
                case READY_LOADING_MORE:
                case READY:
                    ui.showList();
                    ui.hideList();
                    ui.hideProgress();
                    // A non-empty list shows counts and a summary. READY shows the summary from
                    // the start, while READY_LOADING_MORE passes the model's current-page value to
                    // showSummaryAt.
                    if (getModel().getDataSource().size() > 0) {
                        showCount(ui, getModel().getDataSource().getTotalRecords());
                        ui.hideEmptyState();
                        ui.showCount(getModel().getPageCount());
                        ui.setBusy(getModel().getPageCount() > 0);
                        if (state == PaymentsRegisterContract.LoadState.READY) {
                            ui.showSummary(getModel().getDataSource());
                        } else {
                            ui.showSummaryAt(getModel().getDataSource(), getModel().getCurrentPage());
                        }
                    } else {
                        // An empty result sets the count to zero, clears busy and shows the filter
                        // that produced no results.
                        ui.dismissDialog();
                        ui.showEmptyState();
                        ui.setBusy(false);
                        ui.showCount(0);
                        ui.showFilter(getModel().getFilter());
                    }
                    ui.highlightFilter(getModel().getFilter());
                    showButtons(ui);
                    break;
                // Same sequence as BUSY, except that the filter bar is hidden rather than shown.
                case INIT_BUSY:
                    ui.hideProgress();
                    ui.dismissDialog();
                    ui.showHeader();
                    ui.hideHeader();
                    ui.showEmptyState();
                    ui.showError();
                    ui.highlightFilter(getModel().getFilter());
                    ui.showCount(0);
                    ui.setBusy(false);
                    ui.hideFilterBar();
                    showButtons(ui);
                    break;
                case ERROR_LOADING_MORE:
                    ui.hideProgress();
                    ui.highlightFilter(getModel().getFilter());
                    showCount(ui, getModel().getDataSource().getTotalRecords());
                    ui.hideEmptyState();
                    ui.showCount(getModel().getPageCount());
                    ui.showSummary(getModel().getDataSource());
                    showButtons(ui);
                    ui.setBusy(getModel().getPageCount() > 0);
                    // Only a full, non-partial error shows the cancel prompt; showEmpty runs in
                    // both cases.
                    if (!partialState) {
                        ui.showCancelPrompt();
                    }
                    ui.showEmpty();
                    break;
                case ERROR:
                    ui.dismissDialog();
                    ui.showHeader();
                    ui.showList();
                    ui.hideList();
                    ui.hideProgress();
                    ui.setBusy(getModel().getPageCount() > 0);
                    ui.highlightFilter(getModel().getFilter());
                    ui.showToolbar();
                    showButtons(ui);
                    // On a full error, hideToolbar follows showToolbar; a partial error leaves the
                    // toolbar shown.
                    if (!partialState) {
                        ui.hideToolbar();
                    }
                    break;
                case RESET:
                    ui.highlightFilter(getModel().getFilter());
                    ui.enableRefresh();
                    showButtons(ui);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * ALL_PAYMENT reports the total through showMessage, and any other filter reports the same
     * number through showSnackbar.
     */
    private void showCount(PaymentsRegisterContract.PaymentsRegisterUi view, int totalRecords) {
        if (getModel().getFilter() == PaymentsRegisterContract.PaymentFilter.ALL_PAYMENT) {
            view.showMessage(totalRecords);
        } else {
            view.showSnackbar(totalRecords);
        }
    }

    private void showButtons(PaymentsRegisterContract.PaymentsRegisterUi view) {
        // The choice follows the model's isLoading, which returns the page loader's isOnline
        // value.
        if (getModel().isLoading()) {
            view.showRetry();
            view.onRetry();
        } else {
            view.showError();
            view.hideRetry();
        }
    }


    @Override
    public void onResultViewStateChanged(@NonNull PaymentsRegisterContract.ResultViewState state, boolean reset) {
        PaymentsRegisterContract.PaymentsRegisterUi ui = getView();
        if (ui != null) {
            switch (state) {
                // READY and ERROR both disable refresh and then reset the details loader. BUSY
                // only passes the number of payment ids to showErrorMessage, and other states do
                // nothing.
                case READY:
                    ui.disableRefresh();
                    // Payments are read before reset, so the UI receives them before the details
                    // loader is cleared.
                    ui.showPayments(getModel().getPayments());
                    getModel().reset();
                    break;
                case BUSY:
                    ui.showErrorMessage(getModel().getPaymentIds().size());
                    break;
                case ERROR:
                    ui.disableRefresh();
                    ui.showFooter();
                    getModel().reset();
                    break;
            }
        }

    }

    private PaymentDetails toPaymentDetails(PaymentItem item) {
        // Creates a new PaymentMapper on each call and maps the item's payment.
        return new PaymentMapper().toPaymentDetails(item.getPayment());
    }
}
