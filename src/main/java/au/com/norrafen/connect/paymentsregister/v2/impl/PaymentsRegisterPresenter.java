/*
 * Implements the register model by delegating to two collaborators. A pager owns the screen state,
 * the filter, paging and the cached payment selection, and a list loader fetches payment details
 * for a list of ids. Configuration supplies the selection limit, the identity service supplies the
 * cached register config, and a tracker records analytics events. The listeners the controller
 * registers are handed straight to the pager and the loader, so their state changes reach the
 * controller without passing through this class. The only state held here is the last action
 * count.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.analytics.PaymentRegisterTracker;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract;
import au.com.norrafen.connect.paymentsregister.v2.impl.loader.PaymentListLoader;
import au.com.norrafen.connect.paymentsregister.v2.impl.loader.PaymentPager;
import au.com.norrafen.connect.paymentsregister.v2.impl.display.PaymentSelection;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.connect.sdk.identity.domain.PaymentRegisterConfig;
import au.com.norrafen.connect.sdk.payments.domain.PaymentActionCount;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class PaymentsRegisterPresenter extends BaseModel implements PaymentRegisterContract.PaymentRegisterPresenter {

    private final PaymentPager pager;
    private final PaymentListLoader listLoader;
    private final Configuration configuration;
    private final IdentityService identityService;
    private final PaymentRegisterTracker tracker;

    /**
     * Stays null until setActionCount is called, so getActionCount can return null.
     */
    private PaymentActionCount paymentActionCount;

    public PaymentsRegisterPresenter(final ExecutorService executorService, final ErrorEventPublisher errorPublisher,
                                     final PaymentPager pager, final PaymentListLoader listLoader,
                                     final Configuration configuration, final IdentityService identifyService,
                                     final PaymentRegisterTracker tracker) {
        super(executorService, errorPublisher);
        this.pager = pager;
        this.listLoader = listLoader;
        this.configuration = configuration;
        this.identityService = identifyService;
        this.tracker = tracker;
    }

    @Override
    public void setScreenStateListener(final PaymentRegisterContract.ScreenStateListener listener) {
        this.pager.setListener(listener);
    }

    @Override
    public void setLoadStateListener(final PaymentRegisterContract.LoadStateListener listener) {
        this.listLoader.setListener(listener);
    }

    /**
     * Resets the pager's paging. The controller calls this before changing the filter.
     */
    @Override
    public void refresh() {
        this.pager.resetPaging();
    }

    @Override
    public void selectAll() {
        this.pager.reload();
    }

    @Override
    public void setFilter(final PaymentRegisterContract.PaymentFilter paymentFilter) {
        this.pager.setFilter(paymentFilter);
    }

    /**
     * Reports the pager's isOnline. The controller uses it to hide the details and filter
     * controls.
     */
    @Override
    public boolean isLoading() {
        return this.pager.isOnline();
    }

    /**
     * Loads details for the ids selected in the pager cache. getPaymentList() is dereferenced, so
     * the cache must exist.
     */
    @Override
    public void clearSelection() {
        this.listLoader.load(getPaymentList().getSelectedPaymentIds());
    }

    /**
     * Re-runs the loader with the ids it already holds.
     */
    @Override
    public void loadMore() {
        this.listLoader.load(this.listLoader.getPaymentIds());
    }

    /**
     * Loads the pager's next page. The controller calls this only when isAuthorisable is true and
     * no page request is busy.
     */
    @Override
    public void authorise() {
        this.pager.loadNextPage();
    }

    @Override
    public boolean isAuthorisable() {
        return this.pager.hasMore();
    }

    @Override
    public List<String> getSelectedIds() {
        return this.listLoader.getPaymentIds();
    }

    @Override
    public List<PaymentDetails> getPaymentDetails() {
        return this.listLoader.getDetails();
    }

    @Override
    public PaymentSelection getPaymentList() {
        return this.pager.getCache();
    }

    @Override
    public PaymentRegisterContract.PaymentFilter getFilter() {
        return this.pager.getFilter();
    }

    @Override
    public PaymentRegisterContract.ScreenState getScreenState() {
        return this.pager.getState();
    }

    /**
     * The pager retries first and the loader reloads second. The controller calls this when a view
     * is bound after the INIT state.
     */
    @Override
    public void cancel() {
        this.pager.retry();
        this.listLoader.reload();
    }

    /**
     * Counts the selected items in the pager cache, or returns 0 when there is no cache.
     */
    @Override
    public int getReadyCount() {
        if (this.pager.getCache() != null) {
            return this.pager.getCache().countSelected();
        }

        return 0;
    }

    /**
     * Returns the pager's last loaded count, which the controller passes to showItems in
     * READY_LOADING_MORE.
     */
    @Override
    public int getSelectedCount() {
        return this.pager.getLastLoadedCount();
    }

    /**
     * The configured register limit, which the controller compares against the selection count.
     */
    @Override
    public int getTotalCount() {
        return this.configuration.getPaymentRegisterLimit();
    }

    @Override
    public void reset() {
        this.listLoader.reset();
    }

    @Override
    public void setActionCount(final PaymentActionCount paymentActionCount) {
        this.paymentActionCount = paymentActionCount;
    }

    @Override
    @Nullable
    public PaymentActionCount getActionCount() {
        return this.paymentActionCount;
    }

    /**
     * Read from the identity service's cache and may be null. resolveFilter handles that case.
     */
    @Nullable
    @Override
    public PaymentRegisterConfig getRegisterConfig() {
        return identityService.getPaymentRegisterConfigFromCache();
    }

    /**
     * Any filter other than these two is not tracked.
     */
    @Override
    public void onFilterChanged(@NonNull final PaymentRegisterContract.PaymentFilter filter) {
        if (filter == PaymentRegisterContract.PaymentFilter.ALL_PAYMENT) {
            tracker.trackAllPaymentsView();
        } else if (filter == PaymentRegisterContract.PaymentFilter.AUTHORISABLE_PAYMENTS) {
            tracker.trackAuthorisablePaymentsView();
        }
    }

    @Override
    public void onPaymentSelected(@NonNull final PaymentDetails model) {
        tracker.trackPaymentSummaryView(model.paymentType,
                                         model.paymentStatus);
    }

    /**
     * More than one selected id is tracked as a multiple authorise, and zero or one as a single
     * authorise. For example, 2 ids give multiple and 1 gives single.
     */
    @Override
    public void onLoaded() {
        if (CollectionUtils.safeSizeOf(getPaymentList().getSelectedPaymentIds()) > 1) {
            tracker.trackMultipleAuthorise();
        } else {
            tracker.trackSingleAuthorise();
        }
    }

    @Override
    public void onRefreshed() {
        tracker.trackNoAuthorisablePaymentsView();
    }
}
