package au.com.norrafen.connect.payments;

import static au.com.norrafen.connect.payments.ConnectHost.ok;
import static au.com.norrafen.connect.payments.ConnectHost.replies;
import static au.com.norrafen.connect.payments.ConnectHost.request;
import static au.com.norrafen.connect.payments.ConnectHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ui.NabConnectTabView;
import au.com.norrafen.connect.identity.Screens;
import au.com.norrafen.connect.payments.authorise.impl.AuthorisePaymentsActivity;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentMapper;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentCannotAuthoriseActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentInformationActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.paymentsauthsummary.impl.PaymentsAuthorisationSummaryActivity;
import au.com.norrafen.connect.paymentsrtrquote.impl.PaymentsRTRQuoteActivity;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentList;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The payments jobs from the app's start (ConnectApplication, the manifest's application): each
 * screen is started with the intent its caller builds, the payments come through the app's own
 * PaymentsService from the bank's host on this machine, and the user's permissions are those a
 * login loads.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    private static final String PMT = "/nabc/appPayments/pmt/";

    @BeforeClass
    public static void startHost() throws Exception {
        ConnectHost.start();
    }

    @AfterClass
    public static void stopHost() throws Exception {
        ConnectHost.stop();
    }

    @Before
    public void logIn() throws Exception {
        replies.clear();
        ConnectHost.requests.clear();
        ConnectHost.logIn();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the app to start the named screen and gives the intent it built (other starts are skipped). */
    private static Intent started(String screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next = next(); next != null; next = next()) {
                if (next.getComponent() != null && next.getComponent().getClassName().endsWith("." + screen)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        assertTrue(screen + " is started; the host saw " + ConnectHost.requests, found[0] != null);
        return found[0];
    }

    /** Clicks, then lets the main looper run what the click posted (the debouncer's reset too). */
    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** All text shown in the view and its children. */
    private static String texts(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static Fragment tab(AppCompatActivity hub) {
        return hub.getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT");
    }

    /** A register row as the register fragment turns it into the summary's payment. */
    private static PaymentDetails registerRow(String status) throws Exception {
        ok(PMT + "getPaymentListNoSession.html", "{\"page\":1,\"records\":1,\"total\":1,\"totalRecords\":1,\"rows\":[{"
                + "\"paymentId\":\"101\",\"paymentStatus\":\"Pending\",\"paymentStatusCode\":\"" + status + "\","
                + "\"paymentType\":\"LINKED_ACCOUNT_TRANSFER\",\"paymentTypeCode\":\"LINKED_ACCOUNT_TRANSFER\","
                + "\"amount\":\"250.00\",\"currency\":\"AUD\",\"description\":\"Rent\",\"valueDate\":\"01/03/2027\","
                + "\"fromAccount\":\"Everyday 084-001 123456\",\"noOfItems\":1,\"nbrAuthsRemaining\":1}]}");
        java.util.concurrent.Future<NabError<PaymentList>> call = java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> ConnectApplication.appComponent.getPaymentsService().getPaymentList(1, null, 25, "paymentId", "desc", null, null));
        waitFor(call::isDone);
        NabError<PaymentList> list = call.get();
        if (list.getResponse() == null) throw new AssertionError(list.toString(), list.getCause());
        Payment payment = list.getResponse().payments.get(0);
        return new PaymentMapper().toPaymentDetails(payment);
    }

    private static PaymentSummaryActivity summary(String status) throws Exception {
        PaymentDetails details = registerRow(status);
        return start(PaymentSummaryActivity.class, PaymentSummaryActivity.createIntent(app(),
                ConnectApplication.appComponent.getReceiverRegistry(), details));
    }

    @Test
    public void hubOffersItsFourTabsAndBackOffersToLogOut() throws Exception {
        PaymentsRegisterActivity hub = start(PaymentsRegisterActivity.class, new Intent(app(), PaymentsRegisterActivity.class));
        assertEquals("AccountsFragment", tab(hub).getClass().getSimpleName());
        click(hub.findViewById(R.id.tab_payments));
        assertTrue(waitFor(() -> tab(hub).getClass().getSimpleName().equals("PaymentsRegisterFragment")));
        click(hub.findViewById(R.id.tab_create_payment));
        assertTrue(waitFor(() -> tab(hub).getClass().getSimpleName().equals("SelectPaymentTypeFragment")));
        click(hub.findViewById(R.id.tab_more));
        assertTrue(waitFor(() -> tab(hub).getClass().getSimpleName().equals("LoggedInHelpFragment")));

        hub.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertTrue(waitFor(() -> hub.isFinishing()));
        assertEquals("UserOptionsActivity", next().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void paymentsTabCarriesTheNumberAwaitingAction() throws Exception {
        replies.put(PMT + "getSelectableShowMeCounts.html", "{\"APPROVABLE_DECLINABLE\":0,\"AUTHORISABLE\":3,\"REPAIRABLE\":0}");
        PaymentsRegisterActivity hub = start(PaymentsRegisterActivity.class, new Intent(app(), PaymentsRegisterActivity.class));
        NabConnectTabView payments = hub.findViewById(R.id.tab_payments);
        assertTrue(waitFor(() -> "3".contentEquals(String.valueOf(payments.getBadgeText()))));
    }

    @Test
    public void deletingFromTheSummaryReturnsToTheReloadedRegister() throws Exception {
        ok(PMT + "deleteConfirm.html", "null");
        PaymentSummaryActivity screen = summary("REQUIRES_AUTHORISATION");
        click(screen.findViewById(R.id.delete_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertTrue(waitFor(() -> request(PMT + "deleteConfirm.html") != null));
        assertTrue(request(PMT + "deleteConfirm.html").contains("paymentId=101"));
        Intent[] register = new Intent[1];
        assertTrue(waitFor(() -> (register[0] = next()) != null));
        assertTrue(register[0].getBooleanExtra("PAYMENT_REGISTER_RELOAD", false));
    }

    @Test
    public void informationCardShowsTheFullPaymentAndPagesItsTransactions() throws Exception {
        String transactions = "/nabc/appPayments/api/payment/101/transactions";
        replies.put("/nabc/appPayments/api/payment/101", "{\"paymentId\":101,\"paymentType\":\"PAYROLL\","
                + "\"paymentStatus\":\"REQUIRES_AUTHORISATION\",\"paymentReference\":\"Wages\",\"valueDate\":\"01/03/2027\","
                + "\"totalAmount\":7000.00,\"totalAmountCurrency\":\"AUD\",\"numberOfDebitTransactions\":1,"
                + "\"numberOfCreditTransactions\":28,\"originalPartyTransactions\":[" + party("DEBIT", "Everyday") + "],"
                + "\"counterPartyTransactions\":[" + party("CREDIT", "Savings") + "]}");
        // A full first page: the payroll's debit and 25 of its credits (the screen lists the credits).
        replies.put(transactions, "[" + party("DEBIT", "Everyday") + ","
                + String.join(",", java.util.Collections.nCopies(25, party("CREDIT", "Staff"))) + "]");
        PaymentSummaryActivity screen = summary("REQUIRES_AUTHORISATION");
        click(screen.findViewById(R.id.information_card));
        PaymentInformationActivity details = start(PaymentInformationActivity.class, started("PaymentInformationActivity"));
        RecyclerView rows = details.findViewById(R.id.list_payment_information);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() > 25));
        int firstPage = rows.getAdapter().getItemCount();

        replies.put(transactions, "[" + String.join(",", java.util.Collections.nCopies(3, party("CREDIT", "Staff"))) + "]");
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.scrollBy(0, 100_000);
        // The next page's three transactions, then the closing date line.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == firstPage + 4));
        assertTrue(ConnectHost.requests.toString().contains(transactions + "?pageSize=25&pageNum=1"));
    }

    private static String party(String side, String account) {
        return "{\"accountName\":\"" + account + "\",\"accountNumber\":\"123456\",\"bsb\":\"084-001\","
                + "\"accountOwnerName\":\"Ann Smith\",\"debitCreditIndicator\":\"" + side + "\",\"instructedAmount\":250.00,"
                + "\"instructedAmountCurrency\":\"AUD\",\"paymentId\":101,\"transactionId\":1011,"
                + "\"transactionReference\":\"Rent\",\"valueDate\":\"01/03/2027\"}";
    }

    private static String assessment(String id, String status, String severity) {
        return "{\"paymentId\":" + id + ",\"paymentType\":\"LINKED_ACCOUNT_TRANSFER\",\"status\":\"" + status + "\","
                + "\"totalAmount\":\"250.00\",\"currency\":\"AUD\",\"valueDate\":\"01/03/2027\",\"items\":1,"
                + "\"issues\":[" + (severity == null ? "" : "{\"severity\":\"" + severity + "\",\"message\":\"Check me\"}")
                + "]}";
    }

    /** An authorise, accept or skip answer: payment 101 in RTR group n, with the extra data given. */
    private static String rtrGroup(int n, String extra) {
        return "{\"status\":\"SUCCESS\",\"data\":[{\"paymentId\":101,\"rtrRequired\":true}],"
                + "\"extraData\":{\"rtrGroupId\":\"G" + n + "\",\"rtrGroupTotal\":2" + extra + "}}";
    }

    private static void press(Activity screen, int button) throws InterruptedException {
        assertTrue(waitFor(() -> screen.findViewById(button) != null && screen.findViewById(button).isEnabled()));
        click(screen.findViewById(button));
    }

    @Test
    public void rtrQuoteFromThePinIsAcceptedForOneGroupAndSkippedForTheNext() throws Exception {
        replies.put(PMT + "authorise.html", rtrGroup(1, ",\"rtrInstructedAmount\":{\"amount\":250,\"currency\":\"USD\"}"));
        ok(PMT + "quote.html", "{\"quoteId\":\"Q1\",\"quotePaymentId\":\"G1\",\"fxRate\":0.65,\"expiryTime\":60,"
                + "\"debitAmount\":{\"amount\":384.62,\"currency\":\"AUD\"},\"creditAmount\":{\"amount\":250,\"currency\":\"USD\"}}");
        replies.put(PMT + "accept.html", rtrGroup(2, ""));
        replies.put(PMT + "skipauthorisation.html",
                rtrGroup(2, ",\"pollingCallIds\":[\"101\"],\"pollingInterval\":100,\"pollingMaxAttempts\":3"));
        ok(PMT + "poll.html", "{\"completedNumber\":1,\"totalNumber\":1}");
        ok(PMT + "authSummary.html", "[" + assessment("101", "PROCESSED", null) + "]");
        ArrayList<PaymentDetails> payments = new ArrayList<>(List.of(registerRow("REQUIRES_AUTHORISATION")));
        payments.get(0).assessmentStatus = PaymentDetails.AssessmentStatus.GREEN;
        Screens.registerDevice("2580");
        Screens.typePin(start(AuthorisePaymentsActivity.class, new Intent(app(), AuthorisePaymentsActivity.class)
                .putParcelableArrayListExtra("PAYMENT_DETAILS", payments)), "2580");
        press(start(PaymentsRTRQuoteActivity.class, started("PaymentsRTRQuoteActivity")), R.id.accept_rate_button);
        Intent next = started("PaymentsRTRQuoteActivity");
        assertTrue(request(PMT + "accept.html").contains("paymentIds=101&quotePaymentId=G1&quoteId=Q1"));
        assertEquals(2, next.getIntExtra("RTR_QUOTE_GROUP", 0));
        press(start(PaymentsRTRQuoteActivity.class, next), R.id.request_skip_button);
        started("PaymentsAuthorisationSummaryActivity");
        assertTrue(request(PMT + "skipauthorisation.html").contains("paymentIds=101&quotePaymentId=G2"));
    }

    @Test
    public void resultsListEachAuthorisedPayment() throws Exception {
        ArrayList<PaymentDetails> payments = new ArrayList<>();
        payments.add(registerRow("PROCESSED"));
        payments.get(0).assessmentStatus = PaymentDetails.AssessmentStatus.GREEN;
        PaymentsAuthorisationSummaryActivity results = start(PaymentsAuthorisationSummaryActivity.class,
                new Intent(app(), PaymentsAuthorisationSummaryActivity.class).putParcelableArrayListExtra("SUMMARY_LIST", payments));
        RecyclerView rows = results.findViewById(R.id.recycler_view_payments);
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0));
        click(results.findViewById(R.id.btn_back_to_payments));
        assertTrue(next().getBooleanExtra("PAYMENT_REGISTER_RELOAD", false));
    }

    @Test
    public void cannotAuthoriseScreenShowsWhy() throws Exception {
        PaymentDetails details = registerRow("FAILED");
        details.hasErrors = true;
        details.issues = new ArrayList<>();
        au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentIssues issue =
                new au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentIssues();
        issue.severity = "ERROR";
        issue.message = "The from account is closed";
        details.issues.add(issue);
        PaymentCannotAuthoriseActivity screen = start(PaymentCannotAuthoriseActivity.class,
                new Intent(app(), PaymentCannotAuthoriseActivity.class).putExtra("payment_details", details));
        assertTrue(waitFor(() -> texts(screen.findViewById(R.id.issues_txt_container)).contains("The from account is closed")));
    }
}
