/*
 * Serves as the presenter's model by implementing PaymentsRegisterView on top of two loaders, a
 * configuration and a tracker. Paging, filter and load-state calls go to PaymentPageLoader, and
 * payment-id and detail calls go to PaymentDetailsLoader. getTotalCount reads the configured
 * register limit, and the filter, payment and back callbacks report to PaymentRegisterTracker. The
 * class adds no fields beyond these final references, so the register's state lives in the
 * loaders. Listeners given to it are handed straight to them.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.analytics.PaymentRegisterTracker;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentItemCollector;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;

@Deprecated
public class PaymentsRegisterModel extends BaseModel implements PaymentsRegisterContract.PaymentsRegisterView {

    /**
     * Holds the page list, filter and load state; the LoadStateListener passed in
     * setLoadStateListener is registered here.
     */
    private final PaymentPageLoader paymentsLoader;
    /**
     * Holds payment ids and details; the ResultViewStateListener passed in
     * setResultViewStateListener is registered here.
     */
    private final PaymentDetailsLoader paymentsCache;
    private final Configuration configuration;
    private final PaymentRegisterTracker notifier;

    public PaymentsRegisterModel(ExecutorService executorService, ErrorEventPublisher errorEventPublisher,
                                 PaymentPageLoader paymentsProcessor, PaymentDetailsLoader paymentsCache,
                                 Configuration configuration,
                                 PaymentRegisterTracker notifier) {
        // The executor and error publisher go only to BaseModel; no method in this class reads
        // them.
        super(executorService, errorEventPublisher);
        this.paymentsLoader = paymentsProcessor;
        this.paymentsCache = paymentsCache;
        this.configuration = configuration;
        this.notifier = notifier;
    }

    @Override
    public void setLoadStateListener(PaymentsRegisterContract.LoadStateListener listener) {
        this.paymentsLoader.setListener(listener);
    }

    @Override
    public void setResultViewStateListener(PaymentsRegisterContract.ResultViewStateListener listener) {
        this.paymentsCache.setListener(listener);
    }

    @Override
    public void refresh() {
        // Maps to the page loader's resetState; the loader's own refresh is reached through
        // loadMore instead.
        this.paymentsLoader.resetState();
    }

    @Override
    public void loadMore() {
        this.paymentsLoader.refresh();
    }

    @Override
    public void setFilter(PaymentsRegisterContract.PaymentFilter currentFilter) {
        this.paymentsLoader.setFilter(currentFilter);
    }

    @Override
    public boolean isLoading() {
        // Returns the page loader's isOnline value; the presenter's showButtons chooses between
        // the retry and error controls from it.
        return paymentsLoader.isOnline();
    }

    @Override
    public void retry() {
        // Requires the page loader to have a page list, because its selected ids are read here
        // without a null check.
        paymentsCache.load(getDataSource().getSelectedPaymentIds());
    }

    @Override
    public void clearSelection() {
        // Reloads details for the id list the details loader already holds.
        paymentsCache.load(paymentsCache.getPaymentIds());
    }

    @Override
    public void startLoading() {
        paymentsLoader.loadNextPage();
    }

    @Override
    public boolean hasMorePages() {
        return paymentsLoader.hasMore();
    }

    @Override
    public List<String> getPaymentIds() {
        return paymentsCache.getPaymentIds();
    }

    @Override
    public List<PaymentDetails> getPayments() {
        return paymentsCache.getDetails();
    }

    @Override
    public PaymentItemCollector getDataSource() {
        // Can be null before a page list exists; getPageCount below treats that case as zero.
        return paymentsLoader.getPageList();
    }

    @Override
    public PaymentsRegisterContract.PaymentFilter getFilter() {
        return paymentsLoader.getFilter();
    }

    @Override
    public PaymentsRegisterContract.LoadState getLoadState() {
        return paymentsLoader.getState();
    }

    @Override
    public void loadNextPage() {
        // Calls the page loader's retry and then the details loader's reload, in that order.
        paymentsLoader.retry();
        paymentsCache.reload();
    }

    @Override
    public int getPageCount() {
        // Counts selected items, not pages. With 3 of 10 items selected this returns 3, and it
        // returns 0 when there is no page list.
        return paymentsLoader.getPageList() != null ? paymentsLoader.getPageList().countSelected() : 0;
    }

    @Override
    public int getCurrentPage() {
        // Returns the loader's added count, which the presenter passes to showSummaryAt in the
        // READY_LOADING_MORE state.
        return paymentsLoader.getAddedCount();
    }

    @Override
    public int getTotalCount() {
        // Acts as the selection cap: the presenter refuses a new selection once getPageCount has
        // reached this value.
        return configuration.getPaymentRegisterLimit();
    }

    @Override
    public void reset() {
        paymentsCache.reset();
    }

    @Override
    public void onFilterSelected(@NonNull PaymentsRegisterContract.PaymentFilter filter) {
        // Only these two filters are tracked; any other value is ignored.
        if(filter == PaymentsRegisterContract.PaymentFilter.ALL_PAYMENT) {
            notifier.trackAllPaymentsView();
        } else if(filter == PaymentsRegisterContract.PaymentFilter.AUTHORISABLE_PAYMENTS) {
            notifier.trackFilteredPaymentsView();

        }
    }

    @Override
    public void onPaymentSelected(@NonNull PaymentDetails paymentDetails) {
        // Reads paymentType and amount directly, so paymentDetails must be fully mapped before
        // this call.
        notifier.trackPaymentSummaryView(paymentDetails.paymentType, paymentDetails.amount);

    }

    @Override
    public void onBack() {
        // More than one selected id tracks a multiple authorise, and anything else tracks a single
        // one. For example, 2 selected calls trackMultipleAuthorise, while 1 or 0 calls
        // trackSingleAuthorise.
        if(CollectionUtils.safeSizeOf(getDataSource().getSelectedPaymentIds()) > 1) {
            notifier.trackMultipleAuthorise();
        } else {
            notifier.trackSingleAuthorise();
        }
    }
}
