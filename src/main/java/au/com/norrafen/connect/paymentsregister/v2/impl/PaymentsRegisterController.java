/*
 * Coordinates the payments register screen: it passes user actions (filter changes, item
 * selection, retry, paging) to the model from getModel(), and turns the model's screen-state and
 * load-state callbacks into view calls. The constructor registers the controller as both
 * listeners, and the presenter in this package hands them to its pager and list loader, so those
 * objects call back here directly. On the first bind in INIT state, a starting filter is chosen
 * from the cached register config and the stored action count. Selection changes are checked
 * against the model's total count, which the presenter reads from the configured register limit.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentMapper;
import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract;
import au.com.norrafen.connect.paymentsregister.v2.impl.display.PaymentItem;
import au.com.norrafen.connect.paymentsregister.v2.impl.display.PaymentSelection;
import au.com.norrafen.connect.sdk.identity.domain.PaymentRegisterConfig;
import au.com.norrafen.connect.sdk.payments.domain.PaymentActionCount;
import au.com.norrafen.coreSdk.util.TextUtils;

public class PaymentsRegisterController extends BasePresenter<PaymentRegisterContract.PaymentRegisterScreen, PaymentRegisterContract.PaymentRegisterPresenter, MvpContracts.Navigator> implements PaymentRegisterContract.PaymentRegisterListener,
                                                                                                                                                                                               PaymentRegisterContract.LoadStateListener,
                                                                                                                                                                                               PaymentRegisterContract.ScreenStateListener,
                                                                                                                                                                                               PaymentRegisterContract.PaymentRegisterModel {

    private final int pageSize = 99;

    public PaymentsRegisterController(@NonNull PaymentRegisterContract.PaymentRegisterPresenter model) {
        super(model);

        // Registered in the constructor, so callbacks can arrive before a view is bound. Each
        // handler drops the update when getView() returns null.
        model.setScreenStateListener(this);
        model.setLoadStateListener(this);
    }

    /**
     * A first bind, with the model still in INIT, chooses the starting filter through
     * resolveFilter and setFilter. Any later bind calls the model's cancel instead, which in the
     * presenter makes the pager retry and the list loader reload.
     */
    @Override
    protected void onBindView(@NonNull PaymentRegisterContract.PaymentRegisterScreen view) {
        if (getModel().getScreenState() == PaymentRegisterContract.ScreenState.INIT) {
            setFilter(resolveFilter());
        } else {
            getModel().cancel();
        }
        // The badge is redrawn on every bind, so it shows the action count stored on the model
        // even if that count arrived while no view was bound.
        updateAuthorisableBadge(view);
    }

    /**
     * The model's selectAll makes the pager reload in the presenter. The retry state is then shown
     * only if a view is bound.
     */
    @Override
    public void onRetry() {
        getModel().selectAll();

        PaymentRegisterContract.PaymentRegisterScreen view = getView();
        if (view != null) {
            view.showRetry();
        }
    }

    /**
     * Passes forced as false, so choosing the filter that is already active does not reset paging.
     */
    @Override
    public void setFilter(PaymentRegisterContract.PaymentFilter filter) {
        setFilter(filter, false);
    }

    @Override
    public void setFilter(PaymentRegisterContract.PaymentFilter filter, boolean forced) {
        // Paging is reset before the new filter is set on the pager. For example, with ALL_PAYMENT
        // active, an unforced call with ALL_PAYMENT skips both steps, while a forced call resets
        // and re-applies it.
        if (getModel().getFilter() != filter || forced) {
            getModel().refresh();
            getModel().setFilter(filter);
        }

        // Runs even when the filter is unchanged, so analytics records every view of a filter.
        getModel().onFilterChanged(filter);
    }

    /**
     * count is the number of selected cached items before this change. selectedCount is the number
     * after the toggle is applied.
     */
    @Override
    public void updateSelection(PaymentItem item, boolean selected) {
        PaymentRegisterContract.PaymentRegisterScreen view = getView();
        if (view != null) {
            final int count = getModel().getReadyCount();
            final int selectedCount = count + (selected ? 1 : -1);

            // Tell the view whether the new count reaches the limit
            if (getModel().getTotalCount() <= selectedCount) {
                view.showSelectionLimit();
            } else {
                view.hideSelectionLimit();
            }

            // It was requested to select when the count is already at the limit
            // which is invalid
            // Notify the view, so it can tell the user about the limit
            if (getModel().getTotalCount() <= count && selected) {
                view.showSelectionLimitExceeded();
            } else {
                item.setSelected(selected);
                view.showCount(selectedCount);
                view.setSelectable(selectedCount > 0);
            }
        }
    }

    /**
     * Returns false until the pager has a cache. After that it returns true only when at least one
     * cached item is selected.
     */
    @Override
    public boolean hasSelection() {
        final PaymentSelection selection = getModel().getPaymentList();
        if (selection == null) {
            return false;
        }

        return getModel().getReadyCount() > 0;
    }

    /**
     * A new PaymentMapper builds the details on each call. Tracking through onPaymentSelected runs
     * whether or not a view is bound.
     */
    @Override
    public void onItemSelected(PaymentItem item) {
        final PaymentDetails model = buildPaymentDetails(item);

        PaymentRegisterContract.PaymentRegisterScreen view = getView();
        if (view != null) {
            view.showPayment(model);
        }

        getModel().onPaymentSelected(model);
    }

    /**
     * In the presenter, clearSelection makes the list loader load the ids selected in the pager
     * cache. onLoaded then tracks a single or a multiple authorise, based on how many ids are
     * selected.
     */
    @Override
    public void refresh() {
        final PaymentRegisterContract.PaymentRegisterPresenter model = getModel();
        model.clearSelection();
        model.onLoaded();
    }

    /**
     * The presenter re-runs the list loader with the payment ids it already holds.
     */
    @Override
    public void onLoadMore() {
        getModel().loadMore();
    }

    @Override
    public void loadMoreIfNeeded() {
        // A next page is requested only when the pager reports more pages and no page request is
        // in progress (BUSY or BUSY_LOADING_MORE). On enums, compareTo(...) != 0 is the same as an
        // inequality test.
        if (getModel().isAuthorisable() && getModel().getScreenState().compareTo(PaymentRegisterContract.ScreenState.BUSY) != 0 && getModel().getScreenState().compareTo(PaymentRegisterContract.ScreenState.BUSY_LOADING_MORE) != 0) {
            getModel().authorise();
        }
    }

    /**
     * Searches the cached items in order and returns the position of the first one whose paymentId
     * equals the reference id. Returns -1 for an empty id, when there is no cache or item list, or
     * when nothing matches.
     */
    @Override
    public int indexOf(String referenceId) {
        if (TextUtils.isEmpty(referenceId)) {
            return -1;
        }

        if (getModel().getPaymentList() != null && getModel().getPaymentList().getItems() != null) {
            int i = 0;
            for (final PaymentItem item : getModel().getPaymentList().getItems()) {
                if (referenceId.compareTo(item.getPayment().paymentId) == 0) {
                    return i;
                }

                i++;
            }
        }

        return -1;
    }

    /**
     * The count is stored even when no view is bound, so the next bind's badge and resolveFilter
     * can use it.
     */
    @Override
    public void onActionCountChanged(PaymentActionCount actionCount) {
        getModel().setActionCount(actionCount);

        PaymentRegisterContract.PaymentRegisterScreen view = getView();
        if (view != null) {
            updateAuthorisableBadge(view);
        }
    }

    /**
     * forced true skips only transient feedback (loading-more progress and the snackbars) and
     * still applies the persistent layout. A state without a case here, such as INIT, leaves the
     * view untouched.
     */
    @Override
    public void onScreenStateChanged(PaymentRegisterContract.ScreenState screenState, boolean forced) {
        final PaymentRegisterContract.PaymentRegisterScreen view = getView();
        if (view != null) {
            switch (screenState) {
                case RESET: {
                    view.showFilterLabel(getModel().getFilter());
                    view.resetView();
                    updateActionButtons(view);
                    break;
                }
                // Matches BUSY except that the busy indicator is hidden rather than shown.
                case INIT_BUSY: {
                    view.clearItems();
                    view.hideEmpty();
                    view.hideError();
                    view.hideContent();
                    view.hideProgress();
                    view.showDetails();
                    view.showFilterLabel(getModel().getFilter());
                    view.showCount(0);
                    view.setSelectable(false);
                    view.hideBusyIndicator();
                    updateActionButtons(view);
                    break;
                }
                case BUSY: {
                    view.clearItems();
                    view.hideEmpty();
                    view.hideError();
                    view.hideContent();
                    view.hideProgress();
                    view.showDetails();
                    view.showFilterLabel(getModel().getFilter());
                    view.showCount(0);
                    view.setSelectable(false);
                    view.showBusyIndicator();
                    updateActionButtons(view);
                    break;
                }
                // READY_LOADING_MORE shares the READY path and differs only in showItems. There it
                // also passes the pager's last loaded count, which the presenter returns from
                // getSelectedCount.
                case READY_LOADING_MORE:
                case READY: {
                    view.hideLoadMoreIndicator();
                    view.hideRetryButton();
                    view.clearItems();

                    // This branch dereferences getPaymentList() without a check, so it relies on
                    // the pager having a cache in these states.
                    if (getModel().getPaymentList().count() > 0) {
                        updateCountForFilter(view, getModel().getPaymentList().getTotalRecords());
                        view.showFooterProgress();
                        view.showCount(getModel().getReadyCount());
                        view.setSelectable(getModel().getReadyCount() > 0);
                        if (screenState == PaymentRegisterContract.ScreenState.READY) {
                            view.showItems(getModel().getPaymentList());
                        } else {
                            view.showItems(getModel().getPaymentList(), getModel().getSelectedCount());
                        }
                    } else {
                        view.hideEmpty();
                        view.hideProgress();
                        view.setSelectable(false);
                        view.showCount(0);
                        view.showEmptyState(getModel().getFilter());
                        // An empty authorisable list is tracked as a no-authorisable-payments view
                        // through onRefreshed.
                        if (getModel().getFilter() == PaymentRegisterContract.PaymentFilter.AUTHORISABLE_PAYMENTS) {
                            getModel().onRefreshed();
                        }
                    }
                    view.showFilterLabel(getModel().getFilter());
                    updateActionButtons(view);
                    break;
                }
                // Keeps the loaded items on screen and adds the load-more indicator beneath them.
                case BUSY_LOADING_MORE: {
                    updateCountForFilter(view, getModel().getPaymentList().getTotalRecords());
                    view.showFooterProgress();
                    view.showCount(getModel().getReadyCount());
                    view.showItems(getModel().getPaymentList());
                    view.showLoadMoreIndicator();
                    view.showFilterLabel(getModel().getFilter());
                    view.setSelectable(getModel().getReadyCount() > 0);
                    updateActionButtons(view);
                    if (!forced) {
                        view.showLoadingMoreProgress();
                    }
                    break;
                }
                // Clears the items and shows the error banner. The selectable flag still follows
                // the selection count in the cache.
                case ERROR: {
                    view.hideEmpty();
                    view.hideError();
                    view.hideLoadMoreIndicator();
                    view.hideRetryButton();
                    view.clearItems();
                    view.setSelectable(getModel().getReadyCount() > 0);
                    view.showFilterLabel(getModel().getFilter());
                    view.showErrorBanner();
                    updateActionButtons(view);
                    if (!forced) {
                        view.showErrorSnackbar();
                    }
                    break;
                }
                // Redraws the loaded items and places the load-more error beside them, so an
                // earlier page stays visible when a later one fails.
                case ERROR_LOADING_MORE: {
                    view.clearItems();
                    view.showFilterLabel(getModel().getFilter());
                    updateCountForFilter(view, getModel().getPaymentList().getTotalRecords());
                    view.showFooterProgress();
                    view.showCount(getModel().getReadyCount());

                    view.showItems(getModel().getPaymentList());

                    updateActionButtons(view);
                    view.setSelectable(getModel().getReadyCount() > 0);

                    if (!forced) {
                        view.showLoadMoreErrorSnackbar();
                    }

                    view.showLoadMoreError();
                    break;
                }
            }
        }
    }

    /**
     * ALL_PAYMENT is the default. A config authorise value of true selects AUTHORISABLE_PAYMENTS.
     * An explicit false keeps ALL_PAYMENT whatever the count. With no config or no value, a
     * positive authorisable count decides: config null and count 3 gives AUTHORISABLE_PAYMENTS,
     * while config false and count 3 gives ALL_PAYMENT.
     */
    @VisibleForTesting
    PaymentRegisterContract.PaymentFilter resolveFilter() {
        PaymentRegisterContract.PaymentFilter filter = PaymentRegisterContract.PaymentFilter.ALL_PAYMENT;
        final PaymentRegisterConfig config = getModel().getRegisterConfig();
        final PaymentActionCount actionCount = getModel().getActionCount();

        // If the config provides an authorise value, resolve the filter based on it
        if (config != null && config.getAuthoriseValue() != null && config.getAuthoriseValue()) {
            filter = PaymentRegisterContract.PaymentFilter.AUTHORISABLE_PAYMENTS;
        }

        // If the config provides no authorise value but the action count is more than 0, show the authorisable
        // payments
        if ((config == null || config.getAuthoriseValue() == null) && actionCount != null && actionCount.authorisablePaymentsCount != null && actionCount.authorisablePaymentsCount > 0) {
            filter = PaymentRegisterContract.PaymentFilter.AUTHORISABLE_PAYMENTS;
        }

        return filter;
    }

    /**
     * Shows plain content when the count is missing, unavailable or not positive. Otherwise it
     * shows the number, capped as text: 7 shows "7", 99 shows "99", and 120 shows "99+".
     */
    @VisibleForTesting
    void updateAuthorisableBadge(@NonNull final PaymentRegisterContract.PaymentRegisterScreen view) {
        if (getModel().getActionCount() == null || !getModel().getActionCount().isAuthorisablePaymentsCountAvailable()) {
            view.showContent();
        } else if (getModel().getActionCount().authorisablePaymentsCount > 99) {
            view.showMessage("99+");
        } else if (getModel().getActionCount().authorisablePaymentsCount <= 0) {
            view.showContent();
        } else {
            view.showMessage(String.valueOf(getModel().getActionCount().authorisablePaymentsCount));
        }
    }

    /**
     * ALL_PAYMENT updates the all-payments count. Every other filter updates the authorisable
     * count.
     */
    private void updateCountForFilter(PaymentRegisterContract.PaymentRegisterScreen view, int count) {
        if (getModel().getFilter() == PaymentRegisterContract.PaymentFilter.ALL_PAYMENT) {
            view.showAllCount(count);
        } else {
            view.showAuthorisableCount(count);
        }
    }

    /**
     * While the model reports loading (the pager's isOnline in the presenter), the details and
     * filter controls are hidden.
     */
    private void updateActionButtons(PaymentRegisterContract.PaymentRegisterScreen view) {
        if (getModel().isLoading()) {
            view.hideDetails();
            view.hideFilter();
        } else {
            view.showDetails();
            view.showFilter();
        }
    }

    /**
     * Reacts to the list loader's state. BUSY shows how many ids are being loaded. READY and ERROR
     * both prepare the content and then call the model's reset, which resets the list loader once
     * its outcome has been passed to the view.
     */
    @Override
    public void onLoadStateChanged(final PaymentRegisterContract.LoadState loadState, boolean forced) {
        final PaymentRegisterContract.PaymentRegisterScreen view = getView();
        if (view != null) {
            switch (loadState) {
                case BUSY: {
                    view.showSelectedCount(getModel().getSelectedIds().size());
                    break;
                }
                case READY: {
                    view.prepareContent();
                    view.showPayments(getModel().getPaymentDetails());
                    getModel().reset();
                    break;
                }
                case ERROR: {
                    view.prepareContent();
                    view.showLoadError();
                    getModel().reset();
                    break;
                }
            }
        }
    }

    private PaymentDetails buildPaymentDetails(PaymentItem item) {
        return new PaymentMapper().toPaymentDetails(item.getPayment());
    }
}
