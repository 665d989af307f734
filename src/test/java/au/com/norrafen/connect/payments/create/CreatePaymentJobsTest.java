package au.com.norrafen.connect.payments.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.impl.SelectPaymentRecurrenceActivity;
import au.com.norrafen.connect.payments.create.linked.impl.CreateLinkedAccountTransferPaymentActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.sdk.identity.domain.UserPermissions;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The create-payment jobs from the app's start (ConnectApplication, the manifest's application):
 * the Create tab, the linked-account transfer up to the payment's summary and the payment date,
 * with the bank's host on this machine and the permissions a login loads.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePaymentJobsTest {

    private static final String PMT = "/nabc/appPayments/pmt/";

    /** The bank's hosts: answers by path from replies; the app reaches it through its settings file. */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopHost() throws Exception {
        System.clearProperty("connect.settings");
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        server.shutdown();
    }

    /** The host starts in the test's sandbox, so its TLS is the sandbox's (Conscrypt) too. */
    @Before
    public void logIn() throws Exception {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String body = replies.get(request.getPath().split("\\?")[0]);
                return body == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        server.start();
        File dir = Files.createTempDirectory("create-host").toFile();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("create-host", certificate.certificate());
        File trustFile = new File(dir, "trust.p12");
        try (FileOutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, "create".toCharArray());
        }
        String url = "https://localhost:" + server.getPort();
        File settings = new File(dir, "settings.json");
        Files.write(settings.toPath(), ("{\"Connect Base URL\":\"" + url + "\",\"ESG Base URL\":\"" + url
                + "\",\"KONG Base URL\":\"" + url + "\",\"Enable SSL Pinning\":false,\"Enable Version Control\":false}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("connect.settings", settings.getPath());
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "create");
        // A device has an id and the app its signing certificate; the secure stores key on both.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        info.signatures = new Signature[] {new Signature("3082010a0282010100c4")};
        UserPermissions permissions = new UserPermissions();
        permissions.functions.put("LinkedAccountTransferAction", new HashSet<>(List.of("CREATE_PAYMENT")));
        ConnectApplication.appComponent.getPermissionCache().loadPermissions(permissions);
    }

    private void ok(String path, String data) {
        replies.put(path, "{\"status\":\"SUCCESS\",\"data\":" + data + "}");
    }

    private RecordedRequest request(String path) {
        for (RecordedRequest request : requests) {
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
        return null;
    }

    /** Runs the main looper while background calls finish, until the condition holds (10 s at most). */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    private static boolean shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view != null && view.isShown();
    }

    private static boolean current(Activity screen, String fragment) {
        List<Fragment> fragments = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments();
        return !fragments.isEmpty() && fragments.get(fragments.size() - 1).getClass().getSimpleName().equals(fragment);
    }

    @Test
    public void createTabOffersTheLinkedTransferItsPermissionAllows() throws Exception {
        // The hub opened on its Create tab, as a payment flow's return asks for it (CURRENT_FRAGMENT 2)
        PaymentsRegisterActivity hub = Robolectric.buildActivity(PaymentsRegisterActivity.class,
                new Intent(app(), PaymentsRegisterActivity.class).putExtra("CURRENT_FRAGMENT", 2)).setup().get();
        assertTrue(shown(hub, R.id.tab_create_payment));
        assertTrue(waitFor(() -> shown(hub, R.id.create_payment_btn_create_linked_account_transfer_payment)));
        assertTrue(!shown(hub, R.id.create_payment_btn_create_domestic_payment));
        hub.findViewById(R.id.create_payment_btn_create_linked_account_transfer_payment).performClick();
        Intent[] linked = new Intent[1];
        assertTrue(waitFor(() -> (linked[0] = next()) != null));
        assertEquals(CreateLinkedAccountTransferPaymentActivity.class.getName(), linked[0].getComponent().getClassName());
    }

    @Test
    public void linkedTransferGoesFromAccountsAndDetailsToThePaymentsSummary() throws Exception {
        replies.put(PMT + "getTransferFromAccounts.html", "[{\"label\":\"Everyday: 084-001 123456789\",\"value\":\"084001123456789\",\"type\":\"Bank account\"}]");
        ok(PMT + "getAccountBalances.html", "{\"084001123456789\":\"1500.00\"}");
        replies.put(PMT + "getTransferToAccounts.html", "[{\"label\":\"Savings: 084-001 987654321\",\"value\":\"084001987654321\",\"type\":\"Bank account\"}]");
        replies.put(PMT + "submitPaymentLinkedAccountTransfer.html", "{\"status\":\"SUCCESS\",\"extraData\":{\"paymentId\":\"101\"}}");
        replies.put("/nabc/appPayments/api/payment/101", "{\"paymentId\":101,\"paymentType\":\"LINKED_ACCOUNT_TRANSFER\","
                + "\"paymentStatus\":\"PENDING\",\"paymentReference\":\"Rent\",\"totalAmount\":250.00,\"totalAmountCurrency\":\"AUD\"}");
        ActivityController<CreateLinkedAccountTransferPaymentActivity> controller = Robolectric.buildActivity(
                CreateLinkedAccountTransferPaymentActivity.class, CreateLinkedAccountTransferPaymentActivity.newIntent(app())).setup();
        CreateLinkedAccountTransferPaymentActivity flow = controller.get();

        RecyclerView from = flow.findViewById(R.id.select_from_accounts_recycler_view);
        assertTrue(waitFor(() -> from.getAdapter() != null && from.getAdapter().getItemCount() == 1
                && from.findViewHolderForAdapterPosition(0) != null));
        assertTrue(request(PMT + "getAccountBalances.html").getPath().contains("paymentType=LINKED_ACCOUNT_TRANSFER"));
        from.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(waitFor(() -> current(flow, "EnterPaymentDetailsFragment")));
        flow.findViewById(R.id.create_linked_account_transfer_payment_details_btn_select_to_account).performClick();
        assertTrue(waitFor(() -> current(flow, "LinkedToAccountFragment")));
        RecyclerView to = flow.findViewById(R.id.select_to_accounts_recycler_view);
        assertTrue(waitFor(() -> to.getAdapter() != null && to.getAdapter().getItemCount() == 1
                && to.findViewHolderForAdapterPosition(0) != null));
        assertTrue(request(PMT + "getTransferToAccounts.html").getPath().contains("balancingTxnAccountNumber=084001123456789"));
        to.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(waitFor(() -> current(flow, "EnterPaymentDetailsFragment")
                && shown(flow, R.id.create_linked_account_transfer_payment_details_btn_submit_payment)));
        ((FormInputEditText) flow.findViewById(R.id.create_linked_account_transfer_payment_details_form_input_amount)).setText("250");
        ((FormInputEditText) flow.findViewById(R.id.create_linked_account_transfer_payment_details_form_input_description)).setText("Rent");
        flow.findViewById(R.id.create_linked_account_transfer_payment_details_btn_submit_payment).performClick();

        // Other screens may start before it (no login session here): the summary is looked for among them
        assertTrue(waitFor(() -> {
            for (Intent started; (started = next()) != null; ) {
                if (started.getComponent().getClassName().endsWith("PaymentSummaryActivity")) {
                    return true;
                }
            }
            return false;
        }));
        String form = request(PMT + "submitPaymentLinkedAccountTransfer.html").getBody().readUtf8();
        assertTrue(form, form.contains("instructedAmount=250") && form.contains("transactionReference=Rent"));
    }

    @Test
    public void paymentDateIsPickedFromTodayUpToNinetyDaysAhead() throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 30);
        Date inThirtyDays = day.getTime();
        SelectPaymentRecurrenceActivity picker = Robolectric.buildActivity(SelectPaymentRecurrenceActivity.class,
                SelectPaymentRecurrenceActivity.createIntent(app(), "Pay when", new Date())).setup().get();
        picker.onDateSelected(inThirtyDays);
        picker.findViewById(R.id.create_payment_select_payment_recurrence_btn_apply).performClick();

        assertTrue(waitFor(picker::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Clock picked = ConnectApplication.appComponent.getReceiverRegistry()
                .retrieve(shadowOf(picker).getResultIntent().getStringExtra("key_updated_payment_recurrence"));
        assertEquals(inThirtyDays, ((Clock.FixedClock) picked).date);
    }
}
