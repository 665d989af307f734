package au.com.norrafen.connect.payments.create;

import static au.com.norrafen.connect.identity.Screens.click;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.layOut;
import static au.com.norrafen.connect.identity.Screens.shown;
import static au.com.norrafen.connect.identity.Screens.tap;
import static au.com.norrafen.connect.identity.Screens.texts;
import static au.com.norrafen.connect.identity.Screens.type;
import static au.com.norrafen.connect.identity.Screens.until;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.payments.create.domestic.fees.impl.PaymentMethodFeesAndChargesActivity;
import au.com.norrafen.connect.payments.create.domestic.impl.CreateDomesticPaymentActivity;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryActivity;
import au.com.norrafen.connect.standin.StandIn;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pay anyone (domestic payment) from the Create tab of the hub that the app's PIN login opens, against the
 * stand-in bank: to the saved payee, and to a new payee by BSB and account (looked up and saved); both join
 * the payments register.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAnyoneJobTest {

    private static boolean on(FragmentActivity flow, String fragment) {
        var fragments = flow.getSupportFragmentManager().getFragments();
        return !fragments.isEmpty() && fragments.get(fragments.size() - 1).getClass().getSimpleName().equals(fragment);
    }

    /** Clicks the list's first row once it shows. */
    private static void pickFirst(Activity screen, int list) {
        until("rows in the list", () -> {
            RecyclerView rows = screen.findViewById(list);
            return rows != null && rows.findViewHolderForAdapterPosition(0) != null;
        });
        tap(screen.findViewById(list), 0);
    }

    /** Opens the flow from the Create tab's domestic button and picks the first from account. */
    private static CreateDomesticPaymentActivity payAnyone(Activity hub) {
        click(hub, R.id.create_payment_btn_create_domestic_payment);
        CreateDomesticPaymentActivity flow = follow(CreateDomesticPaymentActivity.class);
        pickFirst(flow, R.id.select_from_accounts_recycler_view);
        until("the payee list", () -> on(flow, "SelectDomesticToPaymentAccountFragment"));
        return flow;
    }

    /** Fills the details screen, confirms and submits, to the payment's summary. */
    private static void payAndSubmit(CreateDomesticPaymentActivity flow, String amount, String reference) {
        until("the details", () -> on(flow, "EnterDomesticPaymentDetailsFragment") && shown(flow, R.id.domestic_payment_details_btn_next));
        type(flow, R.id.domestic_payment_details_form_input_amount, amount);
        type(flow, R.id.domestic_payment_details_form_input_payee_description, reference);
        type(flow, R.id.domestic_payment_details_form_input_self_description, "To " + reference);
        click(flow, R.id.domestic_payment_details_btn_next);
        until("the confirmation", () -> on(flow, "ConfirmDomesticPaymentFragment") && shown(flow, R.id.domestic_payment_confirm_submit_button));
        click(flow, R.id.domestic_payment_confirm_submit_button);
        follow(PaymentSummaryActivity.class);
    }

    @Test
    public void payAnyoneToTheSavedPayeeAndToANewOneJoinsTheRegister() {
        Activity hub = StandIn.start().registerDevice("2580").logIn("2580");
        click(hub, R.id.tab_create_payment);
        until("the domestic button, once its config is fetched", () -> shown(hub, R.id.create_payment_btn_create_domestic_payment));

        CreateDomesticPaymentActivity flow = payAnyone(hub);
        pickFirst(flow, R.id.select_to_accounts_recycler_view);
        until("the details", () -> on(flow, "EnterDomesticPaymentDetailsFragment") && shown(flow, R.id.domestic_payment_details_btn_next));
        click(flow, R.id.domestic_payment_details_btn_next);
        FormInputEditText amount = flow.findViewById(R.id.domestic_payment_details_form_input_amount);
        assertTrue("an empty amount is refused", on(flow, "EnterDomesticPaymentDetailsFragment") && amount.getErrorLayout().isShown());
        click(flow, R.id.domestic_payment_details_payment_method_fees_info);
        assertTrue(shown(follow(PaymentMethodFeesAndChargesActivity.class), R.id.payment_method_fees_and_charges_1));
        payAndSubmit(flow, "75.20", "Invoice 12");

        CreateDomesticPaymentActivity second = payAnyone(hub);
        click(second, R.id.btn_search_action);
        until("the new payee form", () -> shown(second, R.id.create_payee_btn_continue));
        type(second, R.id.create_payee_account_name_input, "Sam Smith");
        ((FormInputEditText) second.findViewById(R.id.create_payee_account_bsb_input)).getEditTextView().requestFocus();
        type(second, R.id.create_payee_account_bsb_input, "033000");
        ((FormInputEditText) second.findViewById(R.id.create_payee_account_number_input)).getEditTextView().requestFocus();
        type(second, R.id.create_payee_account_number_input, "33334444");
        type(second, R.id.create_payee_account_nick_name_input, "Sam the builder");
        until("the BSB's bank", () -> texts(second.getWindow().getDecorView()).contains("Harbour Bank"));
        click(second, R.id.create_payee_btn_continue);
        payAndSubmit(second, "310", "Fitout 3");

        click(hub, R.id.tab_payments);
        until("both payments in the register", () -> {
            RecyclerView list = hub.findViewById(R.id.list_view_payments);
            if (list == null) {
                return false;
            }
            layOut(list);
            return texts(list).contains("Invoice 12") && texts(list).contains("Fitout 3");
        });
    }
}
