/*
 * Pages through the payment register for the current filter, fetching one page at a time on the
 * injected executor and publishing each step as a LoadState to a weakly held listener. refresh and
 * setFilter start over from page one, and loadNextPage appends the next page; both go through
 * load, which cancels any running fetch before it submits a new one. fetchPage builds the service
 * request from the page size, the filter and an optional date window, and addPayments turns the
 * result into PaymentItems held in the PaymentItemCollector. pageNumber, pageList and firstLoad
 * are shared between the caller's thread and the worker, and the worker's changes after a fetch
 * happen while it holds the loader's lock.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.DateHolder;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract.LoadState;
import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract.LoadStateListener;
import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract.PaymentFilter;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentItem;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentItemCollector;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentTypeLabels;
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

@Deprecated
public class PaymentPageLoader {
    /**
     * Width of the date window around the held date: the window starts seven days before it and
     * ends thirty days after it, and is used only with the ALL_PAYMENT filter.
     */
    private static final long SEVEN_DAYS_MILLIS = TimeUnit.DAYS.toMillis(7L);
    private static final long THIRTY_DAYS_MILLIS = TimeUnit.DAYS.toMillis(30L);
    private final PaymentsService paymentsService;
    private final Configuration configuration;
    private final ResourceProvider sessionStore;
    private final PermissionCache connectivity;
    private final SessionManager preferences;
    private final DateHolder dateSource;

    private final ExecutorService executor;

    private PaymentItemCollector pageList;
    private PaymentFilter filter;

    private WeakReference<LoadStateListener> listener = new WeakReference<>(null);
    private AtomicReference<LoadState> state = new AtomicReference<>(LoadState.INIT);

    /**
     * Count of pages fetched since the last clear; the next request asks for pageNumber + 1, so
     * the first request is page 1.
     */
    private int pageNumber = 0;
    private boolean hasMore = true;

    /**
     * The latest submitted fetch, cancelled with interruption when a new load starts.
     */
    private Future loadTask = null;
    /**
     * True until the first page is added, which makes the busy state INIT_BUSY; resetState sets it
     * back to true.
     */
    private boolean firstLoad = true;
    /**
     * Items added by the last successful fetch, e.g. 25 when a page of 25 is appended to an
     * existing 25.
     */
    private int addedCount = 0;
    private final ErrorEventPublisher errorHandler;

    public PaymentPageLoader(ExecutorService executor, PaymentsService paymentsService, Configuration configuration,
        ResourceProvider sessionStore, PermissionCache connectivity, SessionManager preferences,
        DateHolder dateSource, ErrorEventPublisher errorHandler) {
        this.paymentsService = paymentsService;
        this.configuration = configuration;
        this.sessionStore = sessionStore;
        this.connectivity = connectivity;
        this.preferences = preferences;
        this.dateSource = dateSource;
        this.executor = executor;
        this.errorHandler = errorHandler;

        // Starts with no page list, page zero and hasMore true.
        clearPages();
    }

    /**
     * Changes the state without notifying the listener.
     */
    public void resetState() {
        firstLoad = true;
        state.set(LoadState.INIT);
    }

    public int getAddedCount() {
        return addedCount;
    }

    public void setListener(LoadStateListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public void refresh() {
        load(true);
    }

    public void loadNextPage() {
        load(false);
    }

    public void setFilter(PaymentFilter filter) {
        this.filter = filter;
        load(true);
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public LoadState getState() {
        return this.state.get();
    }

    public boolean isOnline() {
        return this.connectivity.isPaymentAuthorisationAllowed();
    }

    public PaymentItemCollector getPageList() {
        return this.pageList;
    }

    public PaymentFilter getFilter() {
        return this.filter;
    }

    /**
     * Re-sends the current state with force set; it does not start a fetch.
     */
    public void retry() {
        updateState(state.get(), true);
    }

    private void clearPages() {
        if (pageList != null) {
            pageList.clear();
            pageList = null;
        }

        pageNumber = 0;
        hasMore = true;
    }

    private synchronized void load(final boolean reset) {
        // A reset drops all pages before the fetch, so the task later sees a previous size of zero
        // and builds a new list.
        if (reset) {
            clearPages();
            setState(LoadState.RESET);
        }

        // Interrupting the previous task makes it discard its result at the interrupt checks below
        // and in fetchPage.
        cancelLoad();

        if (firstLoad) {
            setState(LoadState.INIT_BUSY);
        } else if (pageNumber > 0) {
            setState(LoadState.BUSY_LOADING_MORE);
        } else {
            setState(LoadState.BUSY);
        }

        loadTask = executor.submit(new Runnable() {
            @Override
            public void run() {
                // Read before the fetch so that addedCount can be derived from the list size
                // afterwards.
                int prevSize = pageList == null ? 0 : pageList.size();
                PaymentList result = fetchPage();

                synchronized (PaymentPageLoader.this) {
                    // A task cancelled while its service call ran returns here without touching
                    // the pages or the state.
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }

                    if (result == null) {
                        // fetchPage advances pageNumber only on success, so zero here means no
                        // page has loaded yet.
                        if (isFirstPage()) {
                            setState(LoadState.ERROR);
                        } else {
                            setState(LoadState.ERROR_LOADING_MORE);
                        }

                        return;
                    }

                    addPayments(result, !reset);
                    addedCount = pageList.size() - prevSize;

                    // After a successful fetch pageNumber is 1 only when the first page has just
                    // loaded, which gives READY; later pages give READY_LOADING_MORE.
                    if (isSecondPage()) {
                        setState(LoadState.READY);
                    } else {
                        setState(LoadState.READY_LOADING_MORE);
                    }

                    firstLoad = false;
                }
            }
        });
    }

    private boolean isFirstPage() {
        return this.pageNumber == 0;
    }

    private boolean isSecondPage() {
        return this.pageNumber == 1;
    }

    private void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    private void addPayments(PaymentList result, boolean appendAll) {
        // A reset load, or the first page, replaces the collector with a new one built from this
        // result.
        if (!appendAll || pageList == null) {
            if (pageList != null) {
                pageList.clear();
                pageList = null;
            }

            pageList = PaymentFactory.newPageList(result, connectivity);
        }

        for (Payment payment : result.payments) {
            PaymentItem item = PaymentFactory.newPaymentItem(payment);
            PaymentTypeLabels.populate(item, sessionStore, connectivity);
            pageList.add(item);
        }

        // A page under the page size, or reaching the server total, ends paging. For example, 75 total
        // stops after the third page of 25. The check uses the page size that fetchPage requests.
        if (result.payments.size() < pageSize() || pageList.size() == pageList.getTotalRecords()) {
            hasMore = false;
        }
    }

    @VisibleForTesting
    private void setState(LoadState state) {
        updateState(state, false);
    }

    @VisibleForTesting
    private void updateState(LoadState state, boolean force) {
        this.state.set(state);
        notifyListener(force);

    }

    /**
     * The configured limit, or 25 when the configuration returns zero or less.
     */
    private int pageSize() {
        int pageSize = configuration.getPaymentRegisterLimit();
        if (pageSize <= 0) {
            pageSize = 25;
        }
        return pageSize;
    }

    @VisibleForTesting
    PaymentList fetchPage() {
        long dateMillis = getLastDateMillis();

        // Without a held date both bounds are null; with a date of D millis and ALL_PAYMENT, the
        // bounds are D minus 604,800,000 and D plus 2,592,000,000.
        Date startDate = dateMillis >= 0 ? computeStartDate(dateMillis) : null;
        Date endDate = dateMillis >= 0 ? computeEndDate(dateMillis) : null;

        // Any filter other than ALL_PAYMENT, including null, asks the service for authorisable
        // payments only.
        String filterParam = (filter == PaymentFilter.ALL_PAYMENT) ? null : "AUTHORISABLE";

        // Requests one page of pageSize() items, page numbers starting at 1, sorted by paymentId
        // descending, within the optional date bounds.
        NabError<PaymentList> response = paymentsService.getPaymentList(pageSize(), filterParam, pageNumber + 1,
            "paymentId", "desc", startDate, endDate);

        if (response.getErrorType() != NabError.ErrorType.NONE) {
            ErrorMapper.handleSessionOrSslError(response, errorHandler);
            return null;
        }

        PaymentList result = response.getResponse();

        if (result == null) {
            return null;
        }

        // The increment is skipped for a cancelled task, so a discarded page does not move the
        // page counter.
        synchronized (this) {
            if (!Thread.currentThread().isInterrupted()) {
                pageNumber ++;
            }
        }

        return result;
    }

    @VisibleForTesting
    long getLastDateMillis() {
        // -1 stands for no date; the date helpers treat any negative value as no window.
        if (this.dateSource.getDate() == null) {
            return -1;
        }

        return this.dateSource.getDate().getTime();
    }

    @Nullable
    @VisibleForTesting
    Date computeStartDate(long dateMillis) {
        if (dateMillis < 0 || getFilter() != PaymentFilter.ALL_PAYMENT) {
            return null;
        }

        return new Date(dateMillis - SEVEN_DAYS_MILLIS);
    }

    @Nullable
    @VisibleForTesting
    Date computeEndDate(long dateMillis) {
        if (dateMillis < 0 || getFilter() != PaymentFilter.ALL_PAYMENT) {
            return null;
        }

        return new Date(dateMillis + THIRTY_DAYS_MILLIS);
    }


    private void notifyListener(boolean force) {
        LoadStateListener listener = this.listener.get();
        if (listener != null) {
            listener.onLoadStateChanged(state.get(), force);
        }
    }
}
