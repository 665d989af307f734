package au.com.norrafen.connect.payments.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static au.com.norrafen.connect.payments.ConnectHost.ok;
import static au.com.norrafen.connect.payments.ConnectHost.replies;
import static au.com.norrafen.connect.payments.ConnectHost.request;
import static au.com.norrafen.connect.payments.ConnectHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.payments.ConnectHost;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.impl.SelectPaymentRecurrenceActivity;
import au.com.norrafen.connect.payments.create.domestic.fees.impl.PaymentMethodFeesAndChargesActivity;
import au.com.norrafen.connect.payments.create.domestic.impl.CreateDomesticPaymentActivity;
import au.com.norrafen.connect.payments.create.linked.impl.CreateLinkedAccountTransferPaymentActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.sdk.identity.domain.UserPermissions;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;


import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;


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
 * The create-payment jobs from the app's start (ConnectApplication, the manifest's application):
 * the Create tab, the linked-account transfer up to the payment's summary and the payment date,
 * with the bank's host on this machine and the permissions a login loads.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePaymentJobsTest {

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
        // This host has no domestic payment config to give: the domestic button stays hidden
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
        assertTrue(request(PMT + "getAccountBalances.html").contains("paymentType=LINKED_ACCOUNT_TRANSFER"));
        from.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(waitFor(() -> current(flow, "EnterPaymentDetailsFragment")));
        flow.findViewById(R.id.create_linked_account_transfer_payment_details_btn_select_to_account).performClick();
        assertTrue(waitFor(() -> current(flow, "LinkedToAccountFragment")));
        RecyclerView to = flow.findViewById(R.id.select_to_accounts_recycler_view);
        assertTrue(waitFor(() -> to.getAdapter() != null && to.getAdapter().getItemCount() == 1
                && to.findViewHolderForAdapterPosition(0) != null));
        assertTrue(request(PMT + "getTransferToAccounts.html").contains("balancingTxnAccountNumber=084001123456789"));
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
        String form = request(PMT + "submitPaymentLinkedAccountTransfer.html");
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

    /**
     * The domestic (pay anyone) flow as its activity starts it, for a login that may pay anyone and
     * use the address book, up to the payee list after the one from account is chosen.
     */
    private static CreateDomesticPaymentActivity payAnyoneToThePayeeList(String payees, String... addressBook) throws Exception {
        UserPermissions permissions = new UserPermissions();
        permissions.functions.put("DomesticAction", new HashSet<>(List.of("CREATE_PAYMENT", "CREATE_BENEFICIARY")));
        permissions.functions.put("ManageAddressBookAction", new HashSet<>(List.of(addressBook)));
        ConnectApplication.appComponent.getPermissionCache().loadPermissions(permissions);
        ok(PMT + "accounts.html", "[{\"accountName\":\"Everyday\",\"accountNickName\":\"Everyday\",\"accountType\":\"Bank account\","
                + "\"bsb_1\":\"084-001\",\"accountNumber\":\"123456789\",\"key\":\"084001123456789\",\"fullAccountNumber\":\"084001123456789\"}]");
        ok(PMT + "getAccountBalances.html", "{\"084001123456789\":\"1500.00\"}");
        ok(PMT + "getBeneficiaryListAjax.html", payees);
        CreateDomesticPaymentActivity flow = Robolectric.buildActivity(CreateDomesticPaymentActivity.class,
                new Intent(app(), CreateDomesticPaymentActivity.class)).setup().get();

        RecyclerView from = flow.findViewById(R.id.select_from_accounts_recycler_view);
        assertTrue(waitFor(() -> from != null && from.getAdapter() != null && from.getAdapter().getItemCount() == 1
                && from.findViewHolderForAdapterPosition(0) != null));
        from.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(waitFor(() -> current(flow, "SelectDomesticToPaymentAccountFragment")));
        return flow;
    }

    @Test
    public void domesticPaymentGoesFromAccountAndBsbPayeeThroughDetailsAndConfirmToTheSummary() throws Exception {
        CreateDomesticPaymentActivity flow = payAnyoneToThePayeeList("{\"7\":{\"id\":\"7\",\"beneficiaryName\":\"Jo Citizen\","
                + "\"accountName\":\"Jo Citizen\",\"bsb\":\"062000\",\"accountNumber\":\"11112222\",\"aliasType\":\"bsbAccount\"}}",
                "VIEW_BENEFICIARY");
        RecyclerView to = flow.findViewById(R.id.select_to_accounts_recycler_view);
        assertTrue(waitFor(() -> to.getAdapter() != null && to.getAdapter().getItemCount() == 1
                && to.findViewHolderForAdapterPosition(0) != null));
        to.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(waitFor(() -> current(flow, "EnterDomesticPaymentDetailsFragment")
                && shown(flow, R.id.domestic_payment_details_btn_next)));
        ((FormInputEditText) flow.findViewById(R.id.domestic_payment_details_form_input_amount)).setText("75");
        ((FormInputEditText) flow.findViewById(R.id.domestic_payment_details_form_input_payee_description)).setText("Invoice 12");
        ((FormInputEditText) flow.findViewById(R.id.domestic_payment_details_form_input_self_description)).setText("Jo invoice");
        ok(PMT + "validateTransactionDomesticAjax.html", "null");
        flow.findViewById(R.id.domestic_payment_details_btn_next).performClick();

        assertTrue(waitFor(() -> current(flow, "ConfirmDomesticPaymentFragment")
                && shown(flow, R.id.domestic_payment_confirm_submit_button)));
        replies.put(PMT + "submitPaymentDomesticAjax.html", "{\"status\":\"SUCCESS\",\"extraData\":{\"paymentId\":\"202\"}}");
        replies.put("/nabc/appPayments/api/payment/202", "{\"paymentId\":202,\"paymentType\":\"DOMESTIC\","
                + "\"paymentStatus\":\"PENDING\",\"paymentReference\":\"Invoice 12\",\"totalAmount\":75.00,\"totalAmountCurrency\":\"AUD\"}");
        flow.findViewById(R.id.domestic_payment_confirm_submit_button).performClick();

        assertTrue(waitFor(() -> {
            for (Intent started; (started = next()) != null; ) {
                if (started.getComponent().getClassName().endsWith("PaymentSummaryActivity")) {
                    return true;
                }
            }
            return false;
        }));
        String body = request(PMT + "submitPaymentDomesticAjax.html");
        assertTrue(body, body.contains("062000") && body.contains("11112222") && body.contains("Invoice 12"));
    }

    @Test
    public void newPayeeByBsbAndAccountIsSavedAndTakenToTheDetails() throws Exception {
        CreateDomesticPaymentActivity flow = payAnyoneToThePayeeList("{}", "VIEW_BENEFICIARY", "CREATE_BENEFICIARY");
        assertTrue(waitFor(() -> shown(flow, R.id.action_button)));
        flow.findViewById(R.id.action_button).performClick();

        assertTrue(waitFor(() -> current(flow, "DomesticPaymentCreatePayeeFragment")
                && shown(flow, R.id.create_payee_btn_continue)));
        FormInputEditText name = flow.findViewById(R.id.create_payee_account_name_input);
        name.getEditTextView().requestFocus();
        name.setText("Sam Smith");
        FormInputEditText bsb = flow.findViewById(R.id.create_payee_account_bsb_input);
        FormInputEditText number = flow.findViewById(R.id.create_payee_account_number_input);
        replies.put("/info/bank/062", "{\"data\":{\"banks\":[{\"bankName\":\"Commonwealth Bank\",\"bsb\":\"062000\"}]}}");
        bsb.getEditTextView().requestFocus();
        bsb.setText("062000");
        number.getEditTextView().requestFocus();
        number.setText("33334444");
        assertTrue(waitFor(() -> request("/info/bank/062") != null && shown(flow, R.id.txt_bank_name)));
        ok(PMT + "saveBeneficiaryAjax.html", "{\"beneficiaryId\":9,\"beneficiaryName\":\"Sam Smith\",\"accountName\":\"Sam Smith\","
                + "\"bsb\":\"062000\",\"accountNumber\":\"33334444\",\"aliasType\":\"bsbAccount\"}");
        flow.findViewById(R.id.create_payee_btn_continue).performClick();

        assertTrue(waitFor(() -> current(flow, "EnterDomesticPaymentDetailsFragment")));
        String form = request(PMT + "saveBeneficiaryAjax.html");
        assertTrue(form, form.contains("062000") && form.contains("33334444") && form.contains("Sam"));

        // The details screen's payment-method fees and charges
        while (next() != null) { }
        flow.findViewById(R.id.domestic_payment_details_payment_method_fees_info).performClick();
        Intent[] fees = new Intent[1];
        assertTrue(waitFor(() -> (fees[0] = next()) != null));
        assertEquals(PaymentMethodFeesAndChargesActivity.class.getName(), fees[0].getComponent().getClassName());
        assertTrue(shown(Robolectric.buildActivity(PaymentMethodFeesAndChargesActivity.class, fees[0]).setup().get(),
                R.id.payment_method_fees_and_charges_1));
    }
}
