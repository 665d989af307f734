/*
 * Runs one long payments job against a StandIn bank started in the test, from the hub that its
 * logIn returns. The job creates a linked transfer, reviews five ticked payments from the
 * register, authorises them with the PIN through two RTR quotes, then follows the top-up's
 * summary. The one hub activity is reused throughout. A started screen is picked up with follow,
 * or with next and then open where the test must edit its Intent or send its result back with
 * receiveResult. The bank's requests.log is read to check which calls were made. Dates on screen
 * are compared with the chosen day formatted as "dd MMM yyyy".
 */
package au.com.norrafen.connect.payments;

import static au.com.norrafen.connect.identity.Screens.click;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.row;
import static au.com.norrafen.connect.identity.Screens.rowInWindow;
import static au.com.norrafen.connect.identity.Screens.settle;
import static au.com.norrafen.connect.identity.Screens.shown;
import static au.com.norrafen.connect.identity.Screens.snapshot;
import static au.com.norrafen.connect.identity.Screens.texts;
import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.touchRow;
import static au.com.norrafen.connect.identity.Screens.type;
import static au.com.norrafen.connect.identity.Screens.typePin;
import static au.com.norrafen.connect.identity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.payments.authorise.impl.AuthorisePaymentsActivity;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.impl.SelectPaymentRecurrenceActivity;
import au.com.norrafen.connect.payments.create.linked.impl.CreateLinkedAccountTransferPaymentActivity;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentCannotAuthoriseActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentHistoryActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentInformationActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentsAuthorisationActivity;
import au.com.norrafen.connect.paymentsauthsummary.impl.PaymentsAuthorisationSummaryActivity;
import au.com.norrafen.connect.paymentsrtrquote.impl.PaymentsRTRQuoteActivity;
import au.com.norrafen.connect.standin.StandIn;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The payments jobs against the stand-in bank, from the hub that the app's own PIN login opens: a new
 * linked transfer with a future date, several payments authorised from the register (their review
 * as the bank assesses them, why the red one cannot be authorised, the PIN, the RTR quotes of the
 * international ones, one accepted and one skipped, the results), and a
 * payment's summary with its status polled, its history and its information.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentsStandInJobTest {

    /**
     * The one PIN used to register the device, to log in and to authorise. All three must agree,
     * or the authorisation step fails.
     */
    private static final String PIN = "2580";

    @Test
    public void transferAuthoriseWithPinAndRtrQuoteThenSummary() throws Exception {
        StandIn bank = StandIn.start();
        Activity hub = bank.registerDevice(PIN).logIn(PIN);

        // A transfer from the saver, ten days ahead, of more than the saver holds, by touch.
        touch(hub, R.id.tab_create_payment);
        waitFor(() -> shown(hub, R.id.create_payment_btn_create_linked_account_transfer_payment));
        touch(hub, R.id.create_payment_btn_create_linked_account_transfer_payment);
        CreateLinkedAccountTransferPaymentActivity flow = follow(CreateLinkedAccountTransferPaymentActivity.class);
        touchRow(flow, R.id.select_from_accounts_recycler_view, "Business Saver");
        waitFor(() -> shown(flow, R.id.create_linked_account_transfer_payment_details_btn_select_to_account));
        touch(flow, R.id.create_linked_account_transfer_payment_details_btn_select_to_account);
        touchRow(flow, R.id.select_to_accounts_recycler_view, "Business Cheque");
        waitFor(() -> shown(flow, R.id.create_linked_account_transfer_payment_details_btn_submit_payment));
        assertEquals("Business Cheque", text(flow, R.id.create_linked_account_transfer_payment_details_txt_to_account_name));
        touch(flow, R.id.create_linked_account_transfer_payment_details_form_input_amount);
        // The amount is meant to exceed the saver's balance. That is what later makes Fit-out the
        // RED payment, with "more than the available balance" in its card and on the
        // cannot-authorise screen.
        type(flow, R.id.create_linked_account_transfer_payment_details_form_input_amount, "200000");
        touch(flow, R.id.create_linked_account_transfer_payment_details_form_input_description);
        type(flow, R.id.create_linked_account_transfer_payment_details_form_input_description, "Fit-out");
        touch(flow, R.id.create_linked_account_transfer_payment_details_btn_pay_when);
        // The picker is taken with next and opened by hand, so its result Intent can be handed to
        // the transfer flow further on.
        Intent pick = next(SelectPaymentRecurrenceActivity.class);
        SelectPaymentRecurrenceActivity picker = open(pick);
        // The day is ten days ahead. From 25 March that gives 4 April: the months differ, so the
        // calendar moves one month on. Ten days never crosses more than one month end, so one
        // touch is always enough.
        LocalDate date = LocalDate.now().plusDays(10);
        if (date.getMonthValue() != LocalDate.now().getMonthValue()) {
            touch(picker, R.id.btn_next_month);
        }
        // dayCell looks for the day number among the calendar's visible text views. It only
        // returns a cell lying inside the window's width, so cells for the same number on a page
        // that is off screen are skipped.
        touch(dayCell(picker.getWindow().getDecorView(), String.valueOf(date.getDayOfMonth())));
        snapshot(picker.getWindow().getDecorView(), "linked-transfer-date");
        touch(picker, R.id.create_payment_select_payment_recurrence_btn_apply);
        // The picker's result is sent to the flow as RESULT_OK. settle() comes before the pay-when
        // label is read, so the flow has time to show the chosen date.
        shadowOf(flow).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle();
        // The day becomes a Date at its start in the system zone. SimpleDateFormat then formats it
        // in the same default zone, so the expected text names the chosen day and not the one
        // before or after.
        Date day = Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(day), text(flow, R.id.create_linked_account_transfer_payment_details_txt_pay_when));
        snapshot(flow.getWindow().getDecorView(), "linked-transfer-details");
        touch(flow, R.id.create_linked_account_transfer_payment_details_btn_submit_payment);
        PaymentSummaryActivity created = follow(PaymentSummaryActivity.class);
        assertEquals(created.getString(R.string.payment_type_linked_account_transfer), text(created, R.id.type));
        assertTrue(shown(created, R.id.authorise_button));
        assertTrue(shown(created, R.id.payment_success));
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(day), text(created, R.id.date));
        assertEquals(created.getString(R.string.payment_summary_payment_submitted), text(created, R.id.txt_message_panel));
        snapshot(created.getWindow().getDecorView(), "linked-transfer-submitted");

        // The register lists it on its date; five are ticked and reviewed as the bank assesses them.
        click(hub, R.id.tab_payments);
        // The register row is found by the description typed earlier, and its texts must include
        // the payment's date.
        assertTrue(texts(row(hub, R.id.list_view_payments, "Fit-out")).contains(new SimpleDateFormat("dd MMM yyyy").format(day)));
        // Fit-out and four other payments from the register are ticked; their descriptions must
        // match the rows' texts exactly.
        for (String payment : new String[]{"Fit-out", "Sweep 27", "Invoice 7731", "Order 5521", "Savings top-up"}) {
            row(hub, R.id.list_view_payments, payment).findViewById(R.id.checkbox_authorise).performClick();
        }
        click(hub, R.id.btn_authorise);
        Intent reviewed = next(PaymentsAuthorisationActivity.class);
        // The screen takes the reviewed payments from the registry; they are put back for it.
        List<PaymentDetails> payments = ConnectApplication.appComponent.getObjectRegistry()
                .retrieve(reviewed.getStringExtra("PAYMENT_DETAILS"));
        reviewed.putExtra("PAYMENT_DETAILS", ConnectApplication.appComponent.getObjectRegistry().register(payments));
        // A TreeMap sorts its keys, so toString lists the descriptions in a fixed order ("Fit-out"
        // before "Invoice 7731" … before "Sweep 27"), whatever order the payments arrive in.
        Map<String, Object> assessed = new TreeMap<>();
        for (PaymentDetails payment : payments) {
            assessed.put(payment.description, payment.assessmentStatus);
        }
        assertEquals("{Fit-out=RED, Invoice 7731=GREEN, Order 5521=GREEN, Savings top-up=GREEN, Sweep 27=AMBER}", assessed.toString());
        // The review by hand: its heading, the cards with their words, the counts, the totals and the button.
        PaymentsAuthorisationActivity review = open(reviewed);
        RecyclerView cards = review.findViewById(R.id.payments_recycler_view);
        snapshot(cards, "authorise-review");
        assertTrue(texts(cards).contains("One payment needs your review."));
        assertTrue(texts(rowInWindow(cards, "Fit-out")).contains("more than the available balance"));
        // Why the red one cannot be authorised (nothing in the app opens this screen: it is given the reviewed payment).
        PaymentCannotAuthoriseActivity why = open(new Intent(review, PaymentCannotAuthoriseActivity.class)
                .putExtra("payment_details", payments.stream().filter(payment -> payment.description.equals("Fit-out")).findFirst().get()));
        assertTrue(texts(why.findViewById(R.id.issues_txt_container)).contains("more than the available balance"));
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(day), text(why, R.id.date));
        View sweep = rowInWindow(cards, "Sweep 27");
        assertTrue(texts(sweep).contains("With the other payments from"));
        // Touching Sweep 27's checkbox changes what is counted. The totals read next must show
        // four ready to authorise, with their AUD and USD sums.
        touch(sweep.findViewById(R.id.checkbox_authorise));
        // The totals sit in the list's last item. Scrolling there and settling lays it out, so
        // texts(cards) can read it.
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        settle();
        String totals = texts(cards);
        assertTrue(totals, totals.contains("4 ready to authorise") && totals.contains("AUD 3,275.00") && totals.contains("USD 1,500.00"));
        snapshot(cards, "authorise-review-totals");
        touch(review, R.id.btn_submit);

        // The PIN authorises them; the USD payment's rate is quoted and accepted, then the NZD one's skipped;
        // the results list each.
        AuthorisePaymentsActivity pin = follow(AuthorisePaymentsActivity.class);
        snapshot(pin.findViewById(R.id.pin_view), "authorise-pin");
        touch(pin, R.id.pin_view);
        typePin(pin, PIN);
        PaymentsRTRQuoteActivity quote = follow(PaymentsRTRQuoteActivity.class);
        // The accept button is awaited until it is both shown and enabled, because touching a
        // disabled button would do nothing and the next follow would find no new screen.
        waitFor(() -> shown(quote, R.id.accept_rate_button) && quote.findViewById(R.id.accept_rate_button).isEnabled());
        assertTrue(texts(quote.findViewById(R.id.payments_rtr_quote)).contains("USD 1,500.00"));
        // The quote's value date must be today, formatted the same way as the other dates.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()), text(quote, R.id.txt_payment_value_date));
        snapshot(quote.findViewById(R.id.payments_rtr_quote), "authorise-rtr-quote");
        touch(quote, R.id.accept_rate_button);
        // Accepting the USD quote opens a second quote screen, for the NZD payment, which is
        // skipped. The results screen is then taken with next so its Intent's SUMMARY_LIST can be
        // read.
        PaymentsRTRQuoteActivity second = follow(PaymentsRTRQuoteActivity.class);
        waitFor(() -> shown(second, R.id.request_skip_button) && second.findViewById(R.id.request_skip_button).isEnabled());
        assertTrue(texts(second.findViewById(R.id.payments_rtr_quote)).contains("NZD 4,200.00"));
        touch(second, R.id.request_skip_button);
        Intent results = next(PaymentsAuthorisationSummaryActivity.class);
        Map<String, Object> outcomes = new TreeMap<>();
        for (PaymentDetails payment : results.<PaymentDetails>getParcelableArrayListExtra("SUMMARY_LIST")) {
            outcomes.put(payment.description, payment.paymentStatus);
        }
        // Two payments stay at Requires Authorisation and three reach Processing. That matches the
        // "3 payments authorised" the results list must show.
        assertEquals("{Fit-out=Requires Authorisation, Invoice 7731=Requires Authorisation, Order 5521=Processing, "
                + "Savings top-up=Processing, Sweep 27=Processing}",
                outcomes.toString());
        PaymentsAuthorisationSummaryActivity listed = open(results);
        RecyclerView outcomesList = listed.findViewById(R.id.recycler_view_payments);
        assertTrue(texts(outcomesList).contains("3 payments authorised"));
        assertTrue(texts(rowInWindow(outcomesList, "Order 5521")).contains("Processing"));
        snapshot(outcomesList, "authorise-results");
        touch(listed, R.id.btn_back_to_payments);

        // Back in the reloaded register, the top-up's summary polls its status until it is processed.
        ReflectionHelpers.callInstanceMethod(hub, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class,
                next(PaymentsRegisterActivity.class)));
        View topUp = row(hub, R.id.list_view_payments, "Savings top-up");
        assertTrue(texts(topUp).contains("Processing"));
        // The log's length is taken before the summary opens. The substring from this point then
        // holds only the requests made after it, including the status poll.
        int earlier = bank.read("requests.log").length();
        topUp.findViewById(R.id.payment_content).performClick();
        PaymentSummaryActivity summary = follow(PaymentSummaryActivity.class);
        // The summary's status must change to Processed while it is open, and the log must show at
        // least one payment-status request made meanwhile.
        waitFor(() -> text(summary, R.id.status).contains("Processed"));
        assertTrue(bank.read("requests.log").substring(earlier).contains("GET /nabc/appPayments/pmt/getPaymentStatusAjax.html?id="));
        // The history and information cards open their own screens. Each must list its expected
        // entry: the processed event and the source account's name.
        click(summary, R.id.history_card);
        assertTrue(texts(follow(PaymentHistoryActivity.class).findViewById(R.id.list_payment_history)).contains("Payment processed"));
        click(summary, R.id.information_card);
        assertTrue(texts(follow(PaymentInformationActivity.class).findViewById(R.id.list_payment_information)).contains("Business Saver"));
    }

    /** The calendar's day cell in the window that shows the day of the month. */
    private static View dayCell(View view, String day) {
        // A match is a shown TextView whose text equals the day number exactly, so "1" does not
        // match "10" or "21".
        if (view instanceof TextView && view.isShown() && day.contentEquals(((TextView) view).getText())) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // The view's left edge in the window must fall in [0, root width). A cell at x = -720,
            // on a page scrolled off screen, gives null, and the search goes on through its
            // siblings.
            return at[0] >= 0 && at[0] < view.getRootView().getWidth() ? view : null;
        }
        // The loop's condition also checks for a ViewGroup, so it runs zero times for a plain
        // view. It walks depth-first and returns the first match in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View cell = dayCell(((ViewGroup) view).getChildAt(i), day);
            if (cell != null) {
                return cell;
            }
        }
        // Null when nothing matches. The caller passes this straight to touch, so a missing day
        // fails the test there.
        return null;
    }

    /** The list's row that shows the text, the list scrolled to each row in turn in its window. */
    private static String text(Activity screen, int id) {
        // Casts the view with the id to a TextView and returns its text as a String. A missing
        // view or one that is not a TextView throws, failing the test at that check.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
