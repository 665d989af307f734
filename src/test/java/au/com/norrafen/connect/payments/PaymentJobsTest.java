package au.com.norrafen.connect.payments;

import static au.com.norrafen.connect.payments.ConnectHost.ok;
import static au.com.norrafen.connect.payments.ConnectHost.replies;
import static au.com.norrafen.connect.payments.ConnectHost.request;
import static au.com.norrafen.connect.payments.ConnectHost.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.payments.model.PaymentMapper;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryActivity;
import au.com.norrafen.connect.sdk.payments.domain.PaymentList;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.mobile.android.nabconnect.R;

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
 * Deleting a payment from its summary, from the app's start (ConnectApplication, the manifest's
 * application), against the bank's host on this machine with the test's replies: the summary offers
 * delete only to a user who may delete the payment but not authorise it, and the stand-in bank's
 * customer may authorise every payment type it may delete.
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

    /** Clicks, then lets the main looper run what the click posted (the debouncer's reset too). */
    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void deletingFromTheSummaryReturnsToTheReloadedRegister() throws Exception {
        ok(PMT + "getPaymentListNoSession.html", "{\"page\":1,\"records\":1,\"total\":1,\"totalRecords\":1,\"rows\":[{"
                + "\"paymentId\":\"101\",\"paymentStatus\":\"Pending\",\"paymentStatusCode\":\"REQUIRES_AUTHORISATION\","
                + "\"paymentType\":\"LINKED_ACCOUNT_TRANSFER\",\"paymentTypeCode\":\"LINKED_ACCOUNT_TRANSFER\","
                + "\"amount\":\"250.00\",\"currency\":\"AUD\",\"description\":\"Rent\",\"valueDate\":\"01/03/2027\","
                + "\"fromAccount\":\"Everyday 084-001 123456\",\"noOfItems\":1,\"nbrAuthsRemaining\":1}]}");
        ok(PMT + "deleteConfirm.html", "null");
        // The register row, as the register fragment turns it into the summary's payment.
        java.util.concurrent.Future<NabError<PaymentList>> call = java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> ConnectApplication.appComponent.getPaymentsService().getPaymentList(1, null, 25, "paymentId", "desc", null, null));
        waitFor(call::isDone);
        PaymentSummaryActivity screen = Robolectric.buildActivity(PaymentSummaryActivity.class, PaymentSummaryActivity.createIntent(app(),
                ConnectApplication.appComponent.getReceiverRegistry(),
                new PaymentMapper().toPaymentDetails(call.get().getResponse().payments.get(0)))).setup().get();
        assertTrue(waitFor(() -> screen.findViewById(R.id.delete_button).isShown()));
        click(screen.findViewById(R.id.delete_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertTrue(waitFor(() -> request(PMT + "deleteConfirm.html") != null));
        assertTrue(request(PMT + "deleteConfirm.html").contains("paymentId=101"));
        Intent[] register = new Intent[1];
        assertTrue(waitFor(() -> (register[0] = shadowOf(app()).getNextStartedActivity()) != null));
        assertTrue(register[0].getBooleanExtra("PAYMENT_REGISTER_RELOAD", false));
    }
}
