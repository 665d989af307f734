/*
 * Holds the summary's data and load state. showPaymentDetails sorts the incoming PaymentDetails by
 * id, splits them into GREEN and non-GREEN lists, and builds a PaymentItem for each payment in a
 * PaymentListState. It then sets the state to READY, which notifies the registered listener.
 * showPaymentInformation later patches the status of one stored item, and onRefresh and
 * onHistorySelected pass view and list events to PaymentListTracker. The state lives in an
 * AtomicReference, so getState reads the latest value set by setState from any thread.
 */
package au.com.norrafen.connect.paymentsauthsummary.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.analytics.PaymentListTracker;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CharSequenceComparator;
import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentListState;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentItem;
import au.com.norrafen.connect.paymentsauthorisation.messages.PaymentIssueMessages;
import au.com.norrafen.connect.paymentsauthsummary.PaymentsAuthSummaryContract;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class PaymentsAuthorisationSummaryPresenter extends
        BaseModel implements PaymentsAuthSummaryContract.SummaryView {

    private final PaymentListTracker paymentService;
    /**
     * Passed to PaymentIssueMessages when warnings or errors are attached to items.
     */
    private final ResourceProvider threadUtils;

    /**
     * Starts at IDLE. Within this class, setState is only called from showPaymentDetails, with
     * READY.
     */
    private AtomicReference<PaymentsAuthSummaryContract.LoadState> state = new AtomicReference<>(PaymentsAuthSummaryContract.LoadState.IDLE);

    /**
     * One instance for the presenter's whole lifetime. getHistory returns this same object, and
     * sortAndGroupPayments adds to it rather than replacing it.
     */
    private PaymentListState paymentsModel = new PaymentListState();
    private ArrayList<PaymentDetails> paymentDetailsList = null;

    public PaymentsAuthorisationSummaryPresenter(ExecutorService executorService, ErrorEventPublisher errorEventPublisher,
            ResourceProvider threadUtils, PaymentListTracker paymentListTracker) {
        super(executorService, errorEventPublisher);

        this.threadUtils = threadUtils;
        this.paymentService = paymentListTracker;
    }

    @Override
    public PaymentsAuthSummaryContract.LoadState getState() {
        return this.state.get();
    }

    @Override
    public @NonNull
    PaymentListState getHistory() {
        return this.paymentsModel;
    }

    @Override
    public void showPaymentDetails(ArrayList<PaymentDetails> paymentDetailsList) {
        this.paymentDetailsList = paymentDetailsList;

        // Collections.sort reorders the caller's list in place, so the list stored above ends up
        // sorted too. A null or empty list leaves paymentsModel unchanged, yet the state still
        // becomes READY.
        sortAndGroupPayments(paymentDetailsList, paymentsModel);

        // Amounts are summarised only when the green list set during grouping has entries.
        if (CollectionUtils.isNotEmpty(paymentsModel.getPayments())) {
            paymentsModel.setPaymentIds(PaymentIssueMessages.summarizeAmounts(paymentsModel.getPayments()));
        }

        setState(PaymentsAuthSummaryContract.LoadState.READY);
    }

    @Override
    public void showPaymentInformation(@NonNull PaymentInformation information) {
        // Looks up the item that sortAndGroupPayments stored under information.paymentId, so the
        // id must have been in a list shown earlier. The status text is the code's value made
        // readable and capitalised, and both fields are replaced only when it differs from the
        // current status, ignoring case.
        PaymentItem item = paymentsModel.getAuthorisation(information.paymentId);

        String replacementStatus = StringUtils.capitalize(StringUtils.toReadableText(information.paymentStatusCode.getValue()));
        if (!item.getDetails().paymentStatus.equalsIgnoreCase(replacementStatus)) {
            item.getDetails().paymentStatusCode = information.paymentStatusCode;
            item.getDetails().paymentStatus = replacementStatus;
        }
    }

    /**
     * Sorting and item building happen in one pass. Every payment gets an item keyed by its
     * paymentId, whatever its status, but only GREEN goes to setPayments; everything else, AMBER
     * included, goes to setScheduledPayments.
     */
    void sortAndGroupPayments(@Nullable List<PaymentDetails> results, PaymentListState paymentListState) {
        if (CollectionUtils.isNotEmpty(results)) {
            // sort by payment id, descending
            Collections.sort(results, new Comparator<PaymentDetails>() {
                @Override
                public int compare(PaymentDetails first, PaymentDetails second) {
                    return CharSequenceComparator.compareStrings(second.paymentId, first.paymentId);
                }
            });

            List<PaymentDetails> red = new ArrayList<>();
            List<PaymentDetails> green = new ArrayList<>();

            for (PaymentDetails details : results) {
                if (details.assessmentStatus == PaymentDetails.AssessmentStatus.GREEN) {
                    green.add(details);
                } else {
                    red.add(details);
                }

                PaymentItem paymentItem = new PaymentItem();
                paymentItem.setDetails(details);
                paymentItem.setLabel(AccessibilityUtils.spellDigits(details.paymentId));
                paymentItem.setIncluded(false);
                paymentItem.setLocked(true);
                //If there is only one payment then view needs to be expanded.
                paymentItem.setExpanded(results.size() == 1 ? true : false);
                // AMBER adds warnings and RED adds errors; GREEN and any other status get no extra
                // messages.
                switch (details.assessmentStatus) {
                    case AMBER:
                        PaymentIssueMessages.addWarnings(paymentItem, threadUtils);
                        break;
                    case RED:
                        PaymentIssueMessages.addErrors(paymentItem, true, threadUtils);
                        break;
                    default:
                        break;
                }
                paymentListState.putAuthorisation(details.paymentId, paymentItem);
            }
            paymentListState.setPayments(green);
            paymentListState.setScheduledPayments(red);
        }
    }

    /**
     * The value is stored before the listener is notified, so a listener that reads getState
     * during onStateChanged sees the new value.
     */
    void setState(PaymentsAuthSummaryContract.LoadState state) {
        this.state.set(state);
        refreshView();
    }

    void refreshView() {
        // The listener is cast to StateCallback, so whatever registered must implement it, as the
        // coordinator does. With no listener, the new state is only stored.
        final PaymentsAuthSummaryContract.StateCallback view = (PaymentsAuthSummaryContract.StateCallback) getListener();
        if (view != null) {
            view.onStateChanged(state.get());
        }
    }

    @Override
    public void onRefresh() {
        paymentService.trackPaymentListView();
    }

    @Override
    public void onHistorySelected(@NonNull PaymentListState history) {
        paymentService.trackPaymentListLoaded(history.getPayments(), history.getScheduledPayments());
    }
}
