/*
 * Shows a payment that cannot be authorised, with the problems that block it, and opens its
 * history and information screens. The injected presenter gets this activity for both of its view
 * roles and calls back into the show methods. Card clicks record the tapped view before asking the
 * presenter, so that after an error dialog is confirmed, accessibility focus can return to that
 * card. Each issues method empties the issues container before adding rows, so only the latest
 * list is shown.
 */
package au.com.norrafen.connect.payments.presentation.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.common.ui.MultiColorTextView;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.DecimalParser;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.payments.injection.DaggerPaymentCannotAuthoriseComponent;
import au.com.norrafen.connect.payments.providers.PresenterViewHolder;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;
import au.com.norrafen.connect.payments.presentation.detail.PaymentDetailsPresenter;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentTypeLabels;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

/**
 * Implements both presenter view interfaces, so this one screen receives the data callbacks as
 * well as the detail and navigation callbacks.
 */
public class PaymentCannotAuthoriseActivity extends BaseSessionActivity<PaymentDetailsPresenter>
        implements PaymentDetailsPresenter.PaymentDataView, PaymentDetailsPresenter.PaymentDetailsView {

    @BindView(R.id.status) TextView status;
    @BindView(R.id.payment_id) MultiColorTextView paymentId;
    @BindView(R.id.type) TextView type;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.amount) TextView amount;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.items) TextView items;
    @BindView(R.id.footer) TextView footer;
    @BindView(R.id.information_card) View informationCard;
    @BindView(R.id.issues_container) View issuesContainer;
    @BindView(R.id.status_bar_vertical) View issuesStatusBar;
    @BindView(R.id.issues_txt_container) ViewGroup issuesTextsContainer;

    ResourceProvider resourceProvider;

    /**
     * Read by announceClickedView to decide whether to move focus at all.
     */
    AccessibilityManager accessibilityManager;

    /**
     * Null until a card is clicked. After that it holds the last tapped card for as long as the
     * activity lives.
     */
    View lastClickedView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_cannot_authorise;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any dialog opened through showDialog when the screen leaves the foreground.
        dismissDialog();
    }

    @Override
    protected void injectDependencies() {
        // The activity is passed to the module twice; the built component then injects this
        // activity's fields.
        DaggerPaymentCannotAuthoriseComponent.builder()
                .setConnectApplicationComponent(ConnectApplication.appComponent)
                .setPaymentCannotAuthoriseModule(new PresenterViewHolder(this, this))
                .build()
                .inject(this);
    }

    @OnClick(R.id.history_card)
    protected void viewPaymentHistory(View view) {
        // Recorded before the presenter call, because the presenter may answer with an error
        // dialog whose confirm button refocuses this view.
        lastClickedView = view;
        getPresenter().onPaymentHistoryRequested();
    }

    @OnClick(R.id.information_card)
    protected void viewPaymentInformation(View view) {
        lastClickedView = view;
        getPresenter().onPaymentInformationRequested();
    }

    private void announceClickedView() {
        // Focus moves only when accessibility is active and a card has been clicked at least once.
        if (AccessibilityUtils.isAccessibilityActive(accessibilityManager) && lastClickedView != null) {
            AccessibilityUtils.focusView(lastClickedView);
        }
    }

    @Override
    public void showPaymentDetails(PaymentDetails paymentDetails) {

        paymentId.setText(getString(R.string.payment_summary_payment_id) + " " + paymentDetails.paymentId);
        // The visible text shows the raw id, while the spoken description uses the spelled-out
        // form from spellDigits after the same label.
        paymentId.setContentDescription(
                getString(R.string.payment_summary_payment_id) + " "
                        + AccessibilityUtils.spellDigits(paymentDetails.paymentId));
        paymentId.applyHighlight();

        bindStatus(paymentDetails);

        type.setText(PaymentTypeLabels.getTypeLabel(paymentDetails.paymentType, resourceProvider));
        type.setContentDescription(
                PaymentTypeLabels.getTypeAccessibilityLabel(paymentDetails.paymentType, resourceProvider));
        AccessibilityUtils.mergeTextDescriptions(type);

        // The amount string is parsed first and then formatted with the payment's currency.
        amount.setText(CurrencyFormatter.formatAmount(paymentDetails.currency, DecimalParser.parseAmount(paymentDetails.amount)));
        AccessibilityUtils.mergeTextDescriptions(amount);

        // The same formatted date is used for both the text and the spoken description.
        date.setText(DateUtils.formatShortDate(DateUtils.parseFlexibleDate(paymentDetails.valueDate)));
        date.setContentDescription(DateUtils.formatShortDate(DateUtils.parseFlexibleDate(paymentDetails.valueDate)));
        AccessibilityUtils.mergeTextDescriptions(date);

        description.setText(paymentDetails.description);
        AccessibilityUtils.mergeTextDescriptions(description);

        // numberOfItems both selects the plural form and fills the format argument, so 1 and 3 can
        // use different wording.
        items.setText(getResources()
                .getQuantityString(R.plurals.payment_summary_payment_items, paymentDetails.numberOfItems,
                        paymentDetails.numberOfItems));
        AccessibilityUtils.mergeTextDescriptions(items);
    }

    private void bindStatus(PaymentDetails paymentDetails) {
        // Example: status "Pending" with 1 done and 2 remaining shows "Pending (1/3)". The spoken
        // description swaps "/" for the slashForAccessibility string.
        status.setText(paymentDetails.paymentStatus + " (" + paymentDetails.authorisationsDone + "/"
                + (paymentDetails.authorisationsDone + paymentDetails.authorisationsRemaining) + ")");
        status.setContentDescription(paymentDetails.paymentStatus + " (" + paymentDetails.authorisationsDone + getString(
                R.string.slashForAccessibility) + (paymentDetails.authorisationsDone + paymentDetails.authorisationsRemaining) + ")");
        AccessibilityUtils.mergeTextDescriptions(status);
    }

    @Override
    public void showHistoryError() {
        // Confirming is the only way to close this dialog, because it is not cancelable;
        // confirming returns focus to the tapped card.
        showDialog(new CustomAlertDialogBuilder(this).setIcon(R.drawable.img_alert)
                .setTitle(R.string.LOG003_title)
                .setContent(R.string.LOG003)
                .setCancelable(false)
                .setPositiveButton(R.string.LOG003_pos_button)
                .setPositiveListener((dialogInterface, i) -> announceClickedView(), true)
                .create());
    }

    @Override
    public void showInformationError() {
        // Same dialog as the history error, so both cards fail with identical wording and focus
        // handling.
        showDialog(new CustomAlertDialogBuilder(this).setIcon(R.drawable.img_alert)
                .setTitle(R.string.LOG003_title)
                .setContent(R.string.LOG003)
                .setCancelable(false)
                .setPositiveButton(R.string.LOG003_pos_button)
                .setPositiveListener((dialogInterface, i) -> announceClickedView(), true)
                .create());
    }

    /**
     * Errors use a red bar and a cross icon on each row. An empty list still shows the container,
     * with no rows in it.
     */
    @Override
    public void showErrors(List<String> issues) {
        // bind to layout
        issuesContainer.setVisibility(View.VISIBLE);

        // cleanup before layout
        issuesTextsContainer.removeAllViews();

        // set indicator bar
        issuesStatusBar.setBackgroundColor(settings.getColor(R.color.status_red));

        for (String issue : issues) {
            TextView issueView = (TextView) getLayoutInflater().inflate(R.layout.view_authorise_issue, issuesTextsContainer, false);
            issueView.setText(issue);
            issueView.setCompoundDrawablesWithIntrinsicBounds(settings.getDrawable(R.drawable.ic_fail_cross), null, null, null);
            // add to layout
            issuesTextsContainer.addView(issueView);
        }
    }

    /**
     * Warnings use an amber bar, and their rows get no icon.
     */
    @Override
    public void showWarnings(List<String> warnings) {
        // bind to layout
        issuesContainer.setVisibility(View.VISIBLE);

        // cleanup before layout
        issuesTextsContainer.removeAllViews();

        // set indicator bar
        issuesStatusBar.setBackgroundColor(settings.getColor(R.color.status_amber));

        for (String warning : warnings) {
            TextView issueView = (TextView) getLayoutInflater().inflate(R.layout.view_authorise_issue, issuesTextsContainer, false);
            issueView.setText(warning);
            // add to layout
            issuesTextsContainer.addView(issueView);
        }
    }

    /**
     * Shows one fixed desktop-only message with the payment id inserted, and refreshes only the
     * status line of the details.
     */
    @Override
    public void showPaymentDetailsWithIssues(PaymentDetails paymentDetails) {
        // bind to layout
        issuesContainer.setVisibility(View.VISIBLE);

        // cleanup
        issuesTextsContainer.removeAllViews();

        // set indicator bar
        issuesStatusBar.setBackgroundColor(settings.getColor(R.color.status_red));

        // set header lines
        bindStatus(paymentDetails);

        TextView issueView = (TextView) getLayoutInflater().inflate(R.layout.view_authorise_issue, issuesTextsContainer, false);

        String message = getString(R.string.payment_summary_desktop_only_error);
        // The placeholder is replaced twice from the same template: with the raw id for display
        // and with the spelled-out id for the spoken description.
        String trimmed = message.replace("paymentIdPlaceholder", paymentDetails.paymentId);
        String spellingDescription =
                message.replace("paymentIdPlaceholder", AccessibilityUtils.spellDigits(paymentDetails.paymentId));
        issueView.setText(trimmed);
        issueView.setContentDescription(spellingDescription);
        issueView.setCompoundDrawablesWithIntrinsicBounds(settings.getDrawable(R.drawable.ic_fail_cross), null, null, null);
        // add to layout
        issuesTextsContainer.addView(issueView);
    }

    @Override
    public void showPaymentHistory(PaymentHistoryModel paymentHistoryModel) {
        // The whole history model travels under the "payment_id" key, so the receiving screen must
        // read that key.
        startActivity(new Intent(this, PaymentHistoryActivity.class)
                .putExtra("payment_id", paymentHistoryModel));
    }

    @Override
    public void showPaymentInformation(PaymentInformation paymentInformation) {
        // The information object is passed under the "payment_information" key.
        startActivity(new Intent(this, PaymentInformationActivity.class)
                .putExtra("payment_information", paymentInformation));
    }
}
