package au.com.norrafen.connect.paymentsregister;

import static au.com.norrafen.connect.identity.Screens.click;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.layOut;
import static au.com.norrafen.connect.identity.Screens.row;
import static au.com.norrafen.connect.identity.Screens.settle;
import static au.com.norrafen.connect.identity.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.common.ui.NabConnectTabView;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentInformationActivity;
import au.com.norrafen.connect.standin.StandIn;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.adapter.HeaderFooterAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The payments register on the Payments tab of the hub that the app's own PIN login opens, against the
 * stand-in bank: the tab's badge counts the payments awaiting my authorisation; the register is paged, a
 * payroll's information pages its transactions, the filter narrows the register to the payments I can
 * authorise; back on the hub offers to log out.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsRegisterJobsTest {

    @Test
    public void registerPagedPayrollTransactionsPagedFilteredToTheBadgesCountThenBackLogsOut() {
        StandIn bank = StandIn.start();
        AppCompatActivity hub = (AppCompatActivity) bank.registerDevice("2580").logIn("2580");
        NabConnectTabView tab = hub.findViewById(R.id.tab_payments);
        until("the badge", () -> tab.getBadgeText() != null && tab.getBadgeText().toString().matches("[0-9]+"));
        int awaiting = Integer.parseInt(tab.getBadgeText().toString());

        // The register's first page of 25; the end of the list loads the next.
        click(hub, R.id.tab_payments);
        until("the first page", () -> rows(hub) == 25);
        assertEquals("All payments", ((TextView) hub.findViewById(R.id.payments_list_title)).getText().toString());
        scrollToTheEnd(hub.findViewById(R.id.list_view_payments));
        until("the second page", () -> rows(hub) > 25 && bank.read("requests.log").contains("&page=2&"));

        // The payroll's information lists its 28 credits 25 at a time; the end of the list loads the rest.
        row(hub.findViewById(R.id.list_view_payments), "Wages").findViewById(R.id.payment_content).performClick();
        click(follow(PaymentSummaryActivity.class), R.id.information_card);
        RecyclerView information = follow(PaymentInformationActivity.class).findViewById(R.id.list_payment_information);
        row(information, "Ella Nguyen");
        int shown = information.getAdapter().getItemCount();
        scrollToTheEnd(information);
        // The last four credits, and a closing line with the date.
        until("the next page", () -> information.getAdapter().getItemCount() == shown + 5);
        assertTrue(bank.read("requests.log").contains("/transactions?pageSize=25&pageNum=1 -> 200"));
        row(information, "Grace Walker");

        // Filtered to the payments I can authorise: as many as the badge counts.
        hub.findViewById(R.id.btn_payments_list_filter).performClick();
        Fragment register = hub.getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT");
        until("the filters", () -> !register.getChildFragmentManager().getFragments().isEmpty());
        DialogFragment sheet = (DialogFragment) register.getChildFragmentManager().getFragments().get(0);
        row(sheet.getDialog().findViewById(R.id.view_payment_filter_list), "Payments I can authorise").performClick();
        until("the payments I can authorise", () -> rows(hub) == awaiting
                && bank.read("requests.log").contains("selectedShowMeType=AUTHORISABLE"));
        assertEquals("Payments I can authorise", ((TextView) hub.findViewById(R.id.payments_list_title)).getText().toString());

        hub.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        follow(UserOptionsActivity.class);
        assertTrue(hub.isFinishing());
    }

    /** The payments the register lists. */
    private static int rows(Activity hub) {
        RecyclerView list = hub.findViewById(R.id.list_view_payments);
        return list == null || list.getAdapter() == null ? -1 : ((HeaderFooterAdapter) list.getAdapter()).getDataCount();
    }

    /** A finger flings the list, laid out on a phone's screen, to its end. */
    private static void scrollToTheEnd(RecyclerView rows) {
        layOut(rows, 1920);
        rows.scrollBy(0, 100_000);
        settle();
    }
}
