package au.com.norrafen.connect.paymentsregister;

import au.com.norrafen.connect.identity.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.application.TlsBackend;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.sdk.identity.domain.UserPermissions;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.adapter.HeaderFooterAdapter;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;




import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The payment register on the Payments tab of the hub that the PIN login opens (ConnectApplication
 * as the application): paged and refreshed, filtered to all payments or to those I can authorise,
 * a row opened to its summary, and several payments selected and authorised together. The payments
 * come through the app's own PaymentsService from the bank's host on this machine (answering by
 * path); the permissions and sessions are those a login leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsRegisterJobsTest {

    private static final String LIST = "/nabc/appPayments/pmt/getPaymentListNoSession.html";

    private static final TlsBackend bank = new TlsBackend();
    private static final Map<String, String> replies = bank.replies;
    private static final List<String> requests = bank.requests;
    private ActivityController<PaymentsRegisterActivity> hub;

    @BeforeClass
    public static void startBank() throws Exception {
        bank.start().answerByPath();
    }

    @AfterClass
    public static void stopBank() throws Exception {
        bank.stop();
    }

    private static void ok(String path, String data) {
        replies.put(path, "{\"status\":\"SUCCESS\",\"data\":" + data + "}");
    }

    /** Runs the main looper while background calls finish, until the condition holds (30 s at most). */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return false;
    }

    @Before
    public void logIn() throws Exception {
        replies.clear();
        requests.clear();
        replies.put("/nabc/appPayments/pmt/getSelectableShowMeCounts.html", "{\"AUTHORISABLE\":3}");
        UserPermissions permissions = new UserPermissions();
        permissions.accessControls.put(UserPermissions.ACL_PAYMENT_AUTHORISATION, true);
        permissions.functions.put("LinkedAccountTransferAction", new HashSet<>(List.of("AUTHORISE_PAYMENT")));
        Screens.loggedIn(permissions);
    }

    /** A register page: count rows from id first on, of total; every third one awaits my authorisation. */
    private static String page(int first, int count, int total) {
        StringBuilder rows = new StringBuilder();
        for (int id = first; id < first + count; id++) {
            rows.append(rows.length() == 0 ? "" : ",").append("{\"paymentId\":\"").append(id)
                    .append("\",\"paymentStatusCode\":\"").append(id % 3 == 0 ? "REQUIRES_AUTHORISATION" : "PROCESSED")
                    .append("\",\"paymentTypeCode\":\"LINKED_ACCOUNT_TRANSFER\",\"amount\":\"").append(id)
                    .append(".00\",\"currency\":\"AUD\",\"description\":\"Rent ").append(id)
                    .append("\",\"valueDate\":\"01/03/2027\",\"noOfItems\":1,\"nbrAuthsRemaining\":1}");
        }
        return "{\"totalRecords\":" + total + ",\"rows\":[" + rows + "]}";
    }

    /** Opens the hub as the login does and picks its Payments tab. */
    private RecyclerView register() throws Exception {
        Intent login = new Intent(RuntimeEnvironment.getApplication(), PaymentsRegisterActivity.class);
        hub = Robolectric.buildActivity(PaymentsRegisterActivity.class, login).setup();
        hub.get().findViewById(R.id.tab_payments).performClick();
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(waitFor(() -> (list[0] = hub.get().findViewById(R.id.list_view_payments)) != null && rows(list[0]) > 0));
        return list[0];
    }

    private static int rows(RecyclerView list) {
        layOut(list);
        return ((HeaderFooterAdapter) list.getAdapter()).getDataCount();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private String text(int id) {
        return ((TextView) hub.get().findViewById(id)).getText().toString();
    }

    /** The path and query of the latest request to the path. */
    private static String last(String path) {
        String last = "";
        for (String request : requests) {
            last = request.contains(path) ? request : last;
        }
        return last;
    }

    @Test
    public void registerIsPagedRefreshedAndFiltered() throws Exception {
        ok(LIST, page(1, 25, 30));
        RecyclerView list = register();
        assertEquals(25, rows(list));
        assertEquals("All payments", text(R.id.payments_list_title));

        ok(LIST, page(26, 5, 30));
        list.scrollBy(0, 100_000);
        assertTrue(waitFor(() -> rows(list) == 30));
        assertTrue(last(LIST), last(LIST).contains("page=2"));

        // Every payment flow returns to the hub asking it to reload the register.
        ok(LIST, page(1, 25, 30));
        hub.newIntent(new Intent(hub.get(), PaymentsRegisterActivity.class).putExtra("PAYMENT_REGISTER_RELOAD", true));
        assertTrue(waitFor(() -> rows(list) == 25));
        assertTrue(last(LIST), last(LIST).contains("page=1"));

        ok(LIST, page(3, 1, 1));
        hub.get().findViewById(R.id.btn_payments_list_filter).performClick();
        Fragment register = hub.get().getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT");
        assertTrue(waitFor(() -> !register.getChildFragmentManager().getFragments().isEmpty()));
        DialogFragment sheet = (DialogFragment) register.getChildFragmentManager().getFragments().get(0);
        RecyclerView options = sheet.getDialog().findViewById(R.id.view_payment_filter_list);
        layOut(options);
        options.getLayoutManager().findViewByPosition(1).performClick();
        assertTrue(waitFor(() -> rows(list) == 1));
        assertEquals("Payments I can authorise", text(R.id.payments_list_title));
        assertTrue(last(LIST), last(LIST).contains("selectedShowMeType=AUTHORISABLE"));
    }
}
