/*
 * Tests pay anyone against the StandIn bank, touching a phone-sized screen from the hub that the
 * PIN login opens. payAnyone opens the domestic flow and picks the cheque account, and
 * payAndSubmit fills the details, confirms and follows to the summary. The test pays the saved
 * payee first, checking that an empty amount is refused and that the fees screen opens. It then
 * adds a new payee: a BSB the bank does not know is refused before a known BSB names its bank.
 * After each step alerts() must be empty, and both payments are looked up in the register at the
 * end.
 */
package au.com.norrafen.connect.payments.create;

import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.row;
import static au.com.norrafen.connect.identity.Screens.shown;
import static au.com.norrafen.connect.identity.Screens.snapshot;
import static au.com.norrafen.connect.identity.Screens.texts;
import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.touchRow;
import static au.com.norrafen.connect.identity.Screens.type;
import static au.com.norrafen.connect.identity.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import au.com.norrafen.connect.payments.create.domestic.fees.impl.PaymentMethodFeesAndChargesActivity;
import au.com.norrafen.connect.payments.create.domestic.impl.CreateDomesticPaymentActivity;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryActivity;
import au.com.norrafen.connect.standin.StandIn;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pay anyone from the Create tab of the hub that the app's PIN login opens, against the stand-in bank, by
 * touch on a phone's screen: to the saved payee, and to a new payee by BSB and account (an unknown BSB
 * refused, the bank named after six digits, the payee saved); no alert on the way; both join the register.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayAnyoneJobTest {

    /** The texts of the alerts showing now. */
    private static String alerts() {
        // Joins the texts of only those AlertDialogs among the dialogs shown so far that are still
        // showing; it returns an empty string when none are, which the checks below compare
        // against.
        StringBuilder text = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                text.append(texts(dialog.getWindow().getDecorView()));
            }
        }
        return text.toString();
    }

    /**
     * Casts the view to TextView and returns its text, failing the test if the id names some other
     * kind of view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the flow from the Create tab and picks the cheque account. */
    private static CreateDomesticPaymentActivity payAnyone(Activity hub) {
        touch(hub, R.id.create_payment_btn_create_domestic_payment);
        CreateDomesticPaymentActivity flow = follow(CreateDomesticPaymentActivity.class);
        // The from-accounts list is polled until the cheque account appears, since touching a row
        // before it loads would find nothing.
        until("the from accounts", () -> texts(flow.getWindow().getDecorView()).contains("Business Cheque"));
        snapshot(flow.getWindow().getDecorView(), "pay-anyone-from");
        touchRow(flow, R.id.select_from_accounts_recycler_view, "Business Cheque");
        return flow;
    }

    /** The details screen shows the payee's BSB and account; fills it, confirms and submits, to its summary. */
    private static void payAndSubmit(CreateDomesticPaymentActivity flow, String account, String amount, String reference) {
        until("the details", () -> shown(flow, R.id.domestic_payment_details_btn_next));
        // account holds both parts as the screen prints them, so "062-000  Account 11112222" is
        // expected as "BSB 062-000  Account 11112222".
        assertEquals("BSB " + account, text(flow, R.id.domestic_payment_details_txt_to_account_id));
        type(flow, R.id.domestic_payment_details_form_input_amount, amount);
        type(flow, R.id.domestic_payment_details_form_input_payee_description, reference);
        type(flow, R.id.domestic_payment_details_form_input_self_description, "To " + reference);
        snapshot(flow.getWindow().getDecorView(), "pay-anyone-details-" + amount);
        touch(flow, R.id.domestic_payment_details_btn_next);
        until("the confirmation", () -> shown(flow, R.id.domestic_payment_confirm_submit_button));
        // The from account is always the cheque account picked in payAnyone, so its details are
        // the same on every call.
        assertEquals("BSB 083-004  Account 12-345-6789", text(flow, R.id.domestic_payment_confirm_from_account_details));
        assertEquals("BSB " + account, text(flow, R.id.domestic_payment_confirm_to_account_details));
        snapshot(flow.getWindow().getDecorView(), "pay-anyone-confirm-" + amount);
        touch(flow, R.id.domestic_payment_confirm_submit_button);
        // Waits for the summary screen that the submit starts; the value returned is not kept.
        follow(PaymentSummaryActivity.class);
        // Empty means no alert appeared anywhere on the way to the summary.
        assertEquals("", alerts());
    }

    @Test
    public void payAnyoneToTheSavedPayeeAndToANewOneJoinsTheRegister() {
        Activity hub = StandIn.start().registerDevice("2580").logIn("2580");
        touch(hub, R.id.tab_create_payment);
        // The domestic button is waited for because it appears only after its config arrives.
        until("the domestic button, once its config is fetched", () -> shown(hub, R.id.create_payment_btn_create_domestic_payment));
        assertEquals("Transfer between accounts", text(hub, R.id.create_payment_btn_create_linked_account_transfer_payment));
        assertEquals("Pay anyone", text(hub, R.id.create_payment_btn_create_domestic_payment));
        snapshot(hub.getWindow().getDecorView(), "create-tab");

        CreateDomesticPaymentActivity flow = payAnyone(hub);
        snapshot(flow.getWindow().getDecorView(), "pay-anyone-payees");
        touchRow(flow, R.id.select_to_accounts_recycler_view, "Smith Plumbing");
        until("the details", () -> shown(flow, R.id.domestic_payment_details_btn_next));
        touch(flow, R.id.domestic_payment_details_btn_next);
        // Touching next with no amount must show the amount field's error layout instead of moving
        // on.
        assertTrue("an empty amount is refused", ((FormInputEditText) flow.findViewById(R.id.domestic_payment_details_form_input_amount)).getErrorLayout().isShown());
        touch(flow, R.id.domestic_payment_details_payment_method_fees_info);
        PaymentMethodFeesAndChargesActivity fees = follow(PaymentMethodFeesAndChargesActivity.class);
        assertTrue(texts(fees.getWindow().getDecorView()).contains("fees and charges"));
        snapshot(fees.getWindow().getDecorView(), "pay-anyone-fees");
        payAndSubmit(flow, "062-000  Account 11112222", "75.20", "Invoice 12");

        CreateDomesticPaymentActivity second = payAnyone(hub);
        // The search action opens the form for adding a new payee.
        touch(second, R.id.btn_search_action);
        until("the new payee form", () -> shown(second, R.id.create_payee_btn_continue));
        touch(second, R.id.create_payee_account_name_input);
        type(second, R.id.create_payee_account_name_input, "Sam Smith");
        touch(second, R.id.create_payee_account_bsb_input);
        type(second, R.id.create_payee_account_bsb_input, "123456");
        // Touching the account number field moves focus away from the BSB, which is when the BSB
        // is checked.
        touch(second, R.id.create_payee_account_number_input);
        FormInputEditText bsb = second.findViewById(R.id.create_payee_account_bsb_input);
        until("an unknown BSB refused", () -> bsb.getErrorLayout().isShown());
        // The error must be the text of string resource CT0108.
        assertEquals(second.getString(R.string.CT0108), bsb.getErrorLayout().getError().toString());
        snapshot(second.getWindow().getDecorView(), "pay-anyone-unknown-bsb");
        touch(second, R.id.create_payee_account_bsb_input);
        // Typed as growing prefixes, one digit more each time, so the field sees each length up to
        // six as a user typing would.
        for (String typed : new String[] {"0", "03", "033", "0330", "03300", "033000"}) {
            type(second, R.id.create_payee_account_bsb_input, typed);
        }
        touch(second, R.id.create_payee_account_number_input);
        type(second, R.id.create_payee_account_number_input, "33334444");
        // The bank's name must show and match once six digits are in and focus has left the field.
        until("the BSB's bank", () -> shown(second, R.id.txt_bank_name) && text(second, R.id.txt_bank_name).equals("Harbour Bank"));
        // The earlier error must be gone, and no alert may be showing.
        assertTrue(!bsb.getErrorLayout().isShown() && alerts().isEmpty());
        touch(second, R.id.create_payee_account_nick_name_input);
        type(second, R.id.create_payee_account_nick_name_input, "Sam the builder");
        snapshot(second.getWindow().getDecorView(), "pay-anyone-new-payee");
        touch(second, R.id.create_payee_btn_continue);
        // Continuing with the new payee must raise no alert before the details screen.
        assertEquals("", alerts());
        payAndSubmit(second, "033-000  Account 33334444", "310", "Fitout 3");

        // Each reference is looked up by row in the reloaded register.
        touch(hub, R.id.tab_payments);
        row(hub, R.id.list_view_payments, "Invoice 12");
        row(hub, R.id.list_view_payments, "Fitout 3");
    }
}
