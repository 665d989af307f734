/*
 * Pages through the payment list from the payments service on a background executor and keeps the
 * loaded items in a cache that the list loader reads from. reload and setFilter clear the cache
 * and start again from the first page, and loadNextPage adds the next page to it; each start
 * cancels any load still pending. The screen state moves through busy, ready and error values that
 * depend on whether this is the first load or a later page, and each change goes to a weakly held
 * listener. The calling thread and the executor thread both touch the page index and cache, and
 * the steps that reset or advance them run in blocks synchronized on the pager.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl.loader;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.DateHolder;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.PaymentFilter;
import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.ScreenState;
import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.ScreenStateListener;
import au.com.norrafen.connect.paymentsregister.v2.impl.display.PaymentItem;
import au.com.norrafen.connect.paymentsregister.v2.impl.display.PaymentSelection;
import au.com.norrafen.connect.paymentsregister.v2.impl.display.PaymentTypeFormatter;
import au.com.norrafen.connect.paymentsregister.v2.impl.mapper.PaymentMappers;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentList;
import au.com.norrafen.coreSdk.api.NabError;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.PaymentFilter.ALL_PAYMENT;
import static au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.ScreenState.BUSY;
import static au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.ScreenState.BUSY_LOADING_MORE;
import static au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.ScreenState.ERROR;
import static au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.ScreenState.ERROR_LOADING_MORE;
import static au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.ScreenState.INIT;
import static au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.ScreenState.INIT_BUSY;
import static au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.ScreenState.READY;
import static au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.ScreenState.READY_LOADING_MORE;
import static au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.ScreenState.RESET;

public class PaymentPager {

    /**
     * With the all-payments filter, requests cover 7 days before to 30 days after the last sync
     * date.
     */
    private static final long LOOKBACK_MILLIS = TimeUnit.DAYS.toMillis(7);
    private static final long LOOKAHEAD_MILLIS = TimeUnit.DAYS.toMillis(30);
    /**
     * Used by pageSize() when the configured limit is zero or below.
     */
    private static final int DEFAULT_PAGE_SIZE = 25;

    private final PaymentsService paymentsService;
    private final Configuration configuration;
    private final ResourceProvider itemResolver;
    private final PermissionCache connectivity;
    private final DateHolder lastSync;
    private final ExecutorService executor;
    private final ErrorEventPublisher errorHandler;
    private final SessionManager session;

    /**
     * Null until the first page arrives and again after each reset; createCache builds it from the
     * first page's list.
     */
    private PaymentSelection cache;
    private PaymentFilter filter;

    private WeakReference<ScreenStateListener> listener = new WeakReference<>(null);
    private AtomicReference<ScreenState> loadingState = new AtomicReference<>(INIT);

    /**
     * The number of pages already loaded; each request asks for page pageIndex + 1, so the
     * service's pages start at 1.
     */
    private int pageIndex = 0;
    /**
     * Cleared by applyPayments when a page comes back short or the cache holds every record; only
     * resetCache sets it true again.
     */
    private boolean hasMore = true;

    /**
     * The last submitted task, which is cancelled with an interrupt when a new load starts.
     */
    private Future pendingLoad = null;

    /**
     * True until a page has loaded, and it selects INIT_BUSY over the other busy states;
     * resetPaging sets it back.
     */
    private boolean firstLoad = true;

    /**
     * How many items the most recent page added to the cache.
     */
    private int lastLoadedCount = 0;

    public PaymentPager(
            ExecutorService executor,
            PaymentsService paymentsService,
            Configuration configuration,
            ResourceProvider itemResolver,
            PermissionCache connectivity,
            SessionManager session,
            DateHolder lastSync,
            ErrorEventPublisher errorHandler) {
        this.paymentsService = paymentsService;
        this.configuration = configuration;
        this.itemResolver = itemResolver;
        this.connectivity = connectivity;
        this.session = session;
        this.lastSync = lastSync;
        this.executor = executor;
        this.errorHandler = errorHandler;
        // The cache is still null here, so this only sets the page index to 0 and the more flag to
        // true.
        resetCache();
    }

    /**
     * Does not clear the cache or notify the listener; it only makes the next load show as an
     * initial load.
     */
    public void resetPaging(){
        firstLoad = true;
        loadingState.set(INIT);
    }

    public int getLastLoadedCount() {
        return lastLoadedCount;
    }

    public void setListener(ScreenStateListener stateListener) {
        this.listener = new WeakReference<>(stateListener);
    }

    public void reload() {
        loadPage(true);
    }

    public void setFilter(PaymentFilter filter) {
        this.filter = filter;
        loadPage(true);
    }

    public void loadNextPage() {
        loadPage(false);
    }

    public boolean hasMore() {
        return hasMore;
    }

    public ScreenState getState() {
        return loadingState.get();
    }

    public boolean isOnline() {
        return connectivity.isPaymentAuthorisationAllowed();
    }

    public PaymentSelection getCache() {
        return cache;
    }

    public PaymentFilter getFilter() {
        return filter;
    }

    /**
     * Re-sends the current state with forceNotify true and fetches nothing.
     */
    public void retry() {
        setStateAndNotify(loadingState.get(), true);
    }

    private void resetCache() {
        if (cache != null) {
            cache.clear();
            cache = null;
        }
        pageIndex = 0;
        hasMore = true;
    }

    private void loadPage(final boolean reset) {
        // Cancelling and resetting under the lock means a task that already holds the lock
        // finishes applying its page first, and a task still waiting for the lock then sees its
        // interrupt and drops its page.
        synchronized (this) {
            cancelPending();

            if (reset) {
                resetCache();
                setState(RESET);
            }
        }

        // Example: the first ever load gives INIT_BUSY, loadNextPage after two loaded pages gives
        // BUSY_LOADING_MORE, and a later reload, which resets pageIndex to 0, gives BUSY.
        if (firstLoad) {
            setState(INIT_BUSY);
        } else if (pageIndex > 0) {
            setState(BUSY_LOADING_MORE);
        } else {
            setState(BUSY);
        }

        pendingLoad = executor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        // Taken before fetching, so lastLoadedCount can be worked out from the
                        // change in size.
                        int countBefore = cache == null ? 0 : cache.count();

                        final PaymentList page = fetchPage();
                        synchronized (PaymentPager.this) {
                            // A cancelled task leaves the cache and state to the load that
                            // replaced it.
                            if (Thread.currentThread().isInterrupted()) {
                                return;
                            }
                            if (page == null) {
                                // pageIndex is not advanced on failure, so 0 still means no page
                                // has loaded since the last reset.
                                if (isFirstPage()) {
                                    setState(ERROR);
                                } else {
                                    setState(ERROR_LOADING_MORE);
                                }
                                return;
                            }

                            // A reset load replaces the cache, while a next-page load adds to it.
                            applyPayments(page, !reset);

                            lastLoadedCount = cache.count() - countBefore;

                            // fetchPage has already advanced pageIndex, so 1 means the page just
                            // applied was the first one.
                            if (isSecondPage()) {
                                setState(READY);
                            } else {
                                setState(READY_LOADING_MORE);
                            }

                            firstLoad = false;
                        }
                    }
                });
    }

    private boolean isFirstPage() {
        return pageIndex == 0;
    }

    private boolean isSecondPage() {
        return pageIndex == 1;
    }

    private void cancelPending() {
        // cancel(true) interrupts the worker if the task is running; a task that has not yet
        // started does not run.
        if (pendingLoad != null) {
            pendingLoad.cancel(true);
        }
    }

    private void applyPayments(PaymentList payments, boolean merge) {
        // When not merging, or when there is no cache yet, a fresh cache is made from this page
        // before its items are added.
        if (!merge || cache == null) {
            if (cache != null) {
                cache.clear();
                cache = null;
            }
            cache = PaymentMappers.createCache(payments, connectivity);
        }

        for (Payment payment : payments.payments) {
            PaymentItem item = PaymentMappers.createItem(payment);
            PaymentTypeFormatter.populate(item, itemResolver, connectivity);
            cache.add(item);
        }

        // A short page or a cache holding every record means there is nothing more to load.
        if (payments.payments.size() < pageSize()
                || cache.count() == cache.getTotalRecords()) {
            hasMore = false;
        }
    }

    @VisibleForTesting
    private void setState(final ScreenState newState) {
        setStateAndNotify(newState, false);
    }

    @VisibleForTesting
    private void setStateAndNotify(final ScreenState newState, final boolean forceNotify) {
        loadingState.set(newState);
        notifyListener(forceNotify);
    }

    /**
     * Example: a configured limit of 0 or -5 gives 25, and a limit of 50 is used as is.
     */
    private int pageSize() {
        int pageSize = configuration.getPaymentRegisterLimit();
        if (pageSize <= 0) {
            pageSize = DEFAULT_PAGE_SIZE;
        }
        return pageSize;
    }

    @VisibleForTesting
    PaymentList fetchPage() {

        long lastSyncMillis = getLastSyncTime();
        // With no sync date both dates are null; otherwise they still come out null unless the
        // filter is ALL_PAYMENT.
        Date startDate = lastSyncMillis >= 0? computeStartDate(lastSyncMillis): null;
        Date endDate = lastSyncMillis >= 0 ? computeEndDate(lastSyncMillis) : null;
        // Unless all payments are requested, only authorisable ones are fetched.
        String authStatus = filter == PaymentFilter.ALL_PAYMENT ? null : "AUTHORISABLE";

        // The first call after a reset asks for page 1.
        NabError<PaymentList> response = paymentsService.getPaymentList(pageSize(), authStatus, pageIndex + 1,
                "paymentId", "desc", startDate, endDate);

        if (response.getErrorType() != NabError.ErrorType.NONE) {
            ErrorMapper.handleSessionOrSslError(response, errorHandler);
            return null;
        }

        PaymentList page = response.getResponse();

        if (page == null) {
            return null;
        }

        synchronized (this) {
            // A cancelled load does not advance the page.
            if (Thread.currentThread().isInterrupted()) {
                return null;
            }
            // pageIndex changes only here and in resetCache, which sets it back to 0.
            pageIndex++;
        }
        return page;
    }

    @VisibleForTesting
    long getLastSyncTime() {
        // -1 stands for no sync date, and fetchPage then sends no date range.
        long lastSyncMillis = -1;
        if (lastSync.getDate() != null) {
            lastSyncMillis = lastSync.getDate().getTime();
        }
        return lastSyncMillis;
    }

    @Nullable
    @VisibleForTesting
    Date computeStartDate(long lastSyncMillis) {
        // Example: a sync time of 1,000,000,000 ms gives a start of 1,000,000,000 - 604,800,000 =
        // 395,200,000 ms.
        return lastSyncMillis >= 0 && getFilter() == ALL_PAYMENT ? new Date(lastSyncMillis - LOOKBACK_MILLIS) : null;
    }

    @Nullable
    @VisibleForTesting
    Date computeEndDate(long lastSyncMillis) {
        return lastSyncMillis >= 0 && getFilter() == ALL_PAYMENT ? new Date(lastSyncMillis + LOOKAHEAD_MILLIS) : null;
    }

    /**
     * Calls the listener on the thread that changed the state, which is the executor thread for
     * load results.
     */
    private void notifyListener(boolean forceNotify) {
        ScreenStateListener screenStateListener = listener.get();
        if (screenStateListener != null) {
            screenStateListener.onScreenStateChanged(loadingState.get(), forceNotify);
        }
    }

}
