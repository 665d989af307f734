/*
 * Builds and updates the review-screen model for a batch of payments. showPayments stores the
 * incoming list, and loadPayments switches the load state to BUSY. On the executor it sorts the
 * payments into green, amber and red items, derives every text into one shared
 * AuthorisationSummary2, and switches to READY. Each state change is pushed to the listener, and
 * later card toggles recompute counts and texts on the same summary and report a card action.
 * showPayments must be called before loadPayments, because the stored list is iterated without a
 * null check on the executor thread.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.analytics.StatementTracker;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract;
import au.com.norrafen.connect.paymentsauthorisation.messages.PaymentIssueMessages;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class PaymentsAuthorisationInteractor extends BaseModel implements PaymentsAuthorisationContract.PaymentsAuthorisationPresenter {

    /**
     * Used to resolve every string and plural shown on the screen.
     */
    private final ResourceProvider resources;
    private final StatementTracker navigator;

    /**
     * Raw list from showPayments; loading and hasPendingPayments read it directly.
     */
    private List<PaymentDetails> paymentDetails;
    /**
     * Atomic because loadPayments writes it from the executor thread while getLoadState may read
     * it on another thread.
     */
    private AtomicReference<PaymentsAuthorisationContract.LoadState> state = new AtomicReference<>(PaymentsAuthorisationContract.LoadState.IDLE);
    /**
     * Single instance shared with the controller through getSummaryModel; every update changes it
     * in place rather than replacing it.
     */
    private AuthorisationSummary2 summary = new AuthorisationSummary2();
    /**
     * Null until selectSection is called, and refresh does nothing while it is null.
     */
    private PaymentsAuthorisationContract.PaymentSection screen;

    public PaymentsAuthorisationInteractor(ExecutorService executor,
                                           ErrorEventPublisher errorEventPublisher,
                                           ResourceProvider resources,
                                           StatementTracker navigator) {
        super(executor, errorEventPublisher);
        this.resources = resources;
        this.navigator = navigator;
    }

    @VisibleForTesting
    void updateStatus(@NonNull AuthorisationSummary2 summary) {
        AuthorisationSummary2.StatusColour status = AuthorisationSummary2.StatusColour.NONE;

        int title = R.string.CT0007;
        int message = R.string.CT0021;

        if (summary.getAmberCount() == 1 && summary.getGreenCount() == 0 && summary.getRedCount() == 0) {
            status = AuthorisationSummary2.StatusColour.AMBER;

            title = R.string.CT0019;
            message = R.string.CT0019;
        } else if (summary.getAmberCount() == 1 && (summary.getGreenCount() > 0 || summary.getRedCount() > 0)) {
            status = AuthorisationSummary2.StatusColour.AMBER;

            title = R.string.CT0018;
            message = R.string.CT0018;
        } else if (summary.getAmberCount() > 1) {
            status = AuthorisationSummary2.StatusColour.AMBER;

            title = R.string.CT0017;
            message = R.string.CT0017;
        } else if (summary.getGreenCount() == 1 && summary.getAmberCount() == 0 && summary.getRedCount() == 0) {
            status = AuthorisationSummary2.StatusColour.GREEN;

            title = R.string.CT0020;
            message = R.string.CT0020;
        } else if (summary.getGreenCount() > 1 && summary.getAmberCount() == 0 && summary.getRedCount() == 0) {
            status = AuthorisationSummary2.StatusColour.GREEN;

            title = R.string.CT0006;
            message = R.string.CT0006;
        } else if (summary.getRedCount() == 1 && summary.getAmberCount() == 0 && summary.getGreenCount() == 0) {
            status = AuthorisationSummary2.StatusColour.RED;

            title = R.string.CT0021;
        } else if (summary.getRedCount() > 1 && summary.getAmberCount() == 0 && summary.getGreenCount() == 0) {
            status = AuthorisationSummary2.StatusColour.RED;

            message = R.string.CT0007;
        } else {
            // The -1 ids are never resolved, because strings are looked up only for a status other
            // than NONE. In that case the previous title and message stay on the summary.
            title = -1;
            message = -1;
        }

        summary.setStatus(status);
        if (status != AuthorisationSummary2.StatusColour.NONE) {
            summary.setStatusTitle(resources.getString(title));
            summary.setStatusMessage(resources.getString(message));
        }
    }

    @VisibleForTesting
    void updateSubmitState(AuthorisationSummary2 summary) {
        AuthorisationSummary2.SubmitState state = AuthorisationSummary2.SubmitState.NONE;
        if (summary.getGreenCount() > 0) {
            state = AuthorisationSummary2.SubmitState.ENABLED;
        } else if (summary.getAmberCount() > 0) {
            state = AuthorisationSummary2.SubmitState.DISABLED;
        }

        // The same resource string serves as both the visible label and the accessibility hint.
        String buttonText = resources.getString(R.string.button_payment_authorisation_submit);

        summary.setSubmitState(state);
        if (state != AuthorisationSummary2.SubmitState.NONE) {
            summary.setSubmitLabel(buttonText);
            summary.setSubmitHint(buttonText);
        }
    }

    @VisibleForTesting
    void updateHeaderText(AuthorisationSummary2 summary) {
        String title = resources.getString(R.string.CT0008);

        summary.setHeaderTitle(title);
        summary.setHeaderHint(title);
    }

    @Override
    public List<PaymentDetails> getPayments() {
        List<PaymentDetails> items = new ArrayList<>();
        for (PaymentItem item : summary.getGreenItems()) {
            items.add(item.getDetails());
        }
        for (PaymentItem item : summary.getAmberItems()) {
            PaymentDetails details = item.getDetails();
            if (item.getSelected()) {

                // Clone the details through a Parcel before marking the copy green
                Parcel parcel = Parcel.obtain();
                details.writeToParcel(parcel, 0);
                // Rewinding to position zero is required for createFromParcel to read from the
                // start of what was just written.
                parcel.setDataPosition(0);
                details = PaymentDetails.CREATOR.createFromParcel(parcel);
                parcel.recycle();

                details.assessmentStatus = PaymentDetails.AssessmentStatus.GREEN;
                items.add(details);
            } else {
                items.add(details);
            }
        }
        for (PaymentItem item : summary.getRedItems()) {
            items.add(item.getDetails());
        }
        return items;
    }

    @Override
    public boolean hasPendingPayments() {
        // Returns true at the first payment with rtrRequired set; an empty list gives false.
        for (PaymentDetails details : paymentDetails) {
            if (details.rtrRequired) {
                return true;
            }
        }
        return false;
    }

    @VisibleForTesting
    List<PaymentDetails> getSelectedPaymentDetails(AuthorisationSummary2 summary) {
        List<PaymentDetails> items = new ArrayList<>();
        for (PaymentItem item : summary.getGreenItems()) {
            items.add(item.getDetails());
        }
        for (PaymentItem item : summary.getAmberItems()) {
            if (item.getSelected()) {
                items.add(item.getDetails());
            }
        }
        return items;
    }

    @VisibleForTesting
    List<PaymentDetails> getUnselectedPaymentDetails(AuthorisationSummary2 summary) {
        List<PaymentDetails> items = new ArrayList<>();
        for (PaymentItem item : summary.getAmberItems()) {
            if (!item.getSelected()) {
                items.add(item.getDetails());
            }
        }
        return items;
    }

    @VisibleForTesting
    void updateSelectedPayments(AuthorisationSummary2 summary) {
        List<PaymentDetails> items = getSelectedPaymentDetails(summary);
        if (CollectionUtils.isNotEmpty(items)) {
            List<String> selectedPayments = PaymentIssueMessages.summarizeAmounts(items);
            summary.setSelectedPayments(selectedPayments);
        } else {
            summary.setSelectedPayments(Collections.<String>emptyList());
        }
    }

    @VisibleForTesting
    void updateSummaryTexts(AuthorisationSummary2 summary) {
        int count = summary.getGreenCount();
        if (count == 0) {
            summary.setReadySummary(null);
        } else {
            summary.setReadySummary(
                    resources.getQuantityString(R.plurals.payment_review_summary_ready_to_submit, count, count)
            );
        }

        count = summary.getAmberCount();
        if (count == 0) {
            summary.setReviewSummary(null);
        } else {
            summary.setReviewSummary(
                    resources.getQuantityString(R.plurals.payment_review_summary_require_review, count, count)
            );
        }

        count = summary.getRedCount();
        if (count == 0) {
            summary.setCannotSummary(null);
        } else {
            summary.setCannotSummary(
                    resources.getQuantityString(R.plurals.payment_review_summary_cannot_be_authorised, count, count)
            );
        }
    }

    @VisibleForTesting
    void loadPaymentDetails(List<PaymentDetails> payments, AuthorisationSummary2 summary) {
        List<PaymentItem> greenItems = new ArrayList<>();
        List<PaymentItem> amberItems = new ArrayList<>();
        List<PaymentItem> redItems = new ArrayList<>();

        // Green and red cards start expanded only when the batch holds a single payment; amber
        // cards always start expanded.
        boolean multipleCards = CollectionUtils.safeSizeOf(payments) > 1;

        int errorsCount = 0;
        for (PaymentDetails details : payments) {
            if (details.assessmentStatus.equals(PaymentDetails.AssessmentStatus.RED)) {
                errorsCount += 1;
            }
        }
        boolean hasOtherPayments = CollectionUtils.safeSizeOf(payments) > errorsCount;

        for (PaymentDetails details : payments) {
            PaymentItem item = new PaymentItem();
            item.setDetails(details);
            item.setLabel(AccessibilityUtils.spellDigits(details.paymentId));

            switch (details.assessmentStatus) {
                case GREEN:
                    greenItems.add(item);
                    item.setExpanded(!multipleCards);
                    break;
                case AMBER:
                    PaymentIssueMessages.addWarnings(item, resources);
                    item.setExpanded(true);
                    amberItems.add(item);
                    break;
                case RED:
                    PaymentIssueMessages.addErrors(item, hasOtherPayments, resources);
                    item.setExpanded(!multipleCards);
                    redItems.add(item);
                    break;
            }
        }

        summary.setGreenItems(greenItems);
        summary.setAmberItems(amberItems);
        summary.setRedItems(redItems);

        summary.setGreenCount(greenItems.size());
        summary.setAmberCount(amberItems.size());
        summary.setRedCount(redItems.size());
        // The total is the size of the input list, so it exceeds the sum of the groups only when a
        // status matched none of the three cases.
        summary.setTotalCount(payments.size());

        // These steps run after the lists and counts are set because each one reads them.
        // updateStatus sees the counts as loaded, before any toggle changes them.
        updateStatus(summary);
        updateSubmitState(summary);
        updateHeaderText(summary);
        updateSelectedPayments(summary);
        updateSummaryTexts(summary);
    }

    @Override
    public void refresh() {
        // Tracks a statement view only when the summary section is selected; any other section, or
        // none, does nothing.
        if (screen == PaymentsAuthorisationContract.PaymentSection.PAYMENT_SUMMARY) {
            this.navigator.trackStatementView();
        }
    }

    @Override
    public void loadPayments() {
        // BUSY is set and pushed on the calling thread before the work is queued. READY is set on
        // the executor thread only after the summary has been rebuilt.
        setState(PaymentsAuthorisationContract.LoadState.BUSY);
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                loadPaymentDetails(paymentDetails, summary);
                setState(PaymentsAuthorisationContract.LoadState.READY);
            }
        });
    }

    @Override
    public void showPayments(List<PaymentDetails> payments) {
        // Stores the reference itself; every load and every hasPendingPayments call reads whatever
        // this list holds at that time.
        this.paymentDetails = payments;
    }

    @Override
    public PaymentsAuthorisationContract.LoadState getLoadState() {
        return state.get();
    }

    @Override
    public AuthorisationSummary2 getSummaryModel() {
        return summary;
    }

    @Override
    public void setPaymentExpanded(PaymentItem paymentItem, boolean expanded) {
        paymentItem.setSelected(expanded);
        paymentItem.setExpanded(!expanded);

        summary.setGreenCount(getSelectedPaymentDetails(summary).size());
        summary.setAmberCount(getUnselectedPaymentDetails(summary).size());

        updateSubmitState(summary);

        updateSelectedPayments(summary);
        updateSummaryTexts(summary);

        // The listener is cast to ViewStateListener, so whatever is registered must implement it.
        // A true flag reports ACCEPT and a false one REJECT.
        PaymentsAuthorisationContract.ViewStateListener listener = (PaymentsAuthorisationContract.ViewStateListener) getListener();
        if (listener != null) {
            if (expanded) {
                listener.setCardAction(PaymentsAuthorisationContract.CardAction.ACCEPT);
            } else {
                listener.setCardAction(PaymentsAuthorisationContract.CardAction.REJECT);
            }
        }
    }

    @Override
    public void selectPayment(PaymentItem paymentItem) {
        // Toggles expansion only, leaving counts and texts unchanged. The listener receives EXPAND
        // or COLLAPSE to match the new value.
        paymentItem.setExpanded(!paymentItem.getExpanded());

        PaymentsAuthorisationContract.ViewStateListener listener = (PaymentsAuthorisationContract.ViewStateListener) getListener();
        if (listener != null) {
            if (paymentItem.getExpanded()) {
                listener.setCardAction(PaymentsAuthorisationContract.CardAction.EXPAND);
            } else {
                listener.setCardAction(PaymentsAuthorisationContract.CardAction.COLLAPSE);
            }
        }
    }

    @Override
    public void selectSection(PaymentsAuthorisationContract.PaymentSection screen) {
        this.screen = screen;
    }

    void setState(PaymentsAuthorisationContract.LoadState state) {
        // The value is stored before notifying, because notifyView reads the stored state rather
        // than the argument.
        this.state.set(state);
        notifyView();
    }

    void notifyView() {
        // With no listener registered this does nothing. The state is still kept, and getLoadState
        // returns it later, which is how onBindView in the controller picks it up.
        PaymentsAuthorisationContract.ViewStateListener listener = (PaymentsAuthorisationContract.ViewStateListener) getListener();
        if (listener != null) {
            listener.setLoadState(state.get());
        }
    }
}
