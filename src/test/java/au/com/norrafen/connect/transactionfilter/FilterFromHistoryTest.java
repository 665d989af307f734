package au.com.norrafen.connect.transactionfilter;

import static au.com.norrafen.connect.identity.Screens.click;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.pull;
import static au.com.norrafen.connect.identity.Screens.row;
import static au.com.norrafen.connect.identity.Screens.settle;
import static au.com.norrafen.connect.identity.Screens.texts;
import static au.com.norrafen.connect.identity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import au.com.norrafen.connect.accounttransactionhistory.impl.AccountTransactionHistoryActivity;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.standin.StandIn;
import au.com.norrafen.connect.transactionfilter.amount.view.AmountFormInputEditText;
import au.com.norrafen.connect.transactionfilter.host.impl.TransactionFilterHostActivity;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.CalendarWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * Filtering an account's transactions from its history screen, after the PIN login, against the stand-in bank:
 * the filter action shows and opens the filters (date, amount and type); a type, an amount interval and a date
 * interval (each end picked in the screen's calendar) are chosen and applied, and the list shows the matching
 * transactions alone; pulling the list down loads it again.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterFromHistoryTest {

    @Test
    public void filterActionNarrowsTheListToATypeAnAmountAndADateIntervalAndPullingReloadsIt() {
        StandIn bank = StandIn.start();
        Activity hub = bank.registerDevice("2580").logIn("2580");
        RecyclerView accounts = hub.findViewById(R.id.recycler_view_accounts);
        waitFor(() -> row(accounts, R.id.txt_account_name, "Business Cheque") != null);
        row(accounts, R.id.txt_account_name, "Business Cheque").findViewById(R.id.account_item_layout).performClick();
        AccountTransactionHistoryActivity history = follow(AccountTransactionHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_transaction_history);
        waitFor(() -> amounts(list).stream().anyMatch(a -> !a.startsWith("-")));

        // Pulling the list down asks the bank for the transactions again.
        int asked = requests(bank);
        pull(history.findViewById(R.id.transaction_history_pull_refresh_scrollview));
        waitFor(() -> requests(bank) > asked);

        click(history, R.id.btn_search_action);
        Intent filters = next(TransactionFilterHostActivity.class);
        TransactionFilterHostActivity host = open(filters);
        RecyclerView rows = host.findViewById(R.id.filter_recycler_view);
        assertEquals("date, amount, type and the reset footer", 4, rows.getAdapter().getItemCount());
        // Debits (the types: Credit, Debit, then the bank's kinds).
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        ((RecyclerView) host.findViewById(R.id.transaction_type_recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        host.onBackPressed();
        settle();
        // An amount interval.
        ((RecyclerView) host.findViewById(R.id.filter_recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        ((AmountFormInputEditText) host.findViewById(R.id.layout_amount_filter_min)).getEditTextView().setText("100");
        ((AmountFormInputEditText) host.findViewById(R.id.layout_amount_filter_max)).getEditTextView().setText("1500");
        host.onBackPressed();
        settle();
        // A date interval, each end picked in the calendar that its row opens.
        ((RecyclerView) host.findViewById(R.id.filter_recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        host.findViewById(R.id.from_date_item).performClick();
        String from = pick(20);
        host.findViewById(R.id.to_date_item).performClick();
        String to = pick(5);
        host.onBackPressed();
        settle();
        apply(history, filters, host);

        TextView action = history.findViewById(R.id.txt_action_btn);
        assertEquals(history.getString(R.string.txt_transaction_history_filter_applied, 3), action.getText().toString());
        waitFor(() -> bank.read("requests.log").contains("/" + from + "/" + to + "/"));
        waitFor(() -> !amounts(list).isEmpty() && amounts(list).stream().allMatch(a -> a.startsWith("-")
                && new BigDecimal(a.replaceAll("[^0-9.]", "")).compareTo(new BigDecimal("100")) >= 0
                && new BigDecimal(a.replaceAll("[^0-9.]", "")).compareTo(new BigDecimal("1500")) <= 0));
    }

    private static int requests(StandIn bank) {
        return bank.read("requests.log").split("/transactions/").length;
    }

    /** The amounts that the history's rows show. */
    private static List<String> amounts(RecyclerView list) {
        return texts(list, R.id.txt_transaction_history_amount);
    }

    /** Taps the day so many days back in the calendar popup that the date screen opened; its yyyy-MM-dd. */
    private static String pick(int daysAgo) {
        settle();
        Calendar day = Calendar.getInstance(DateUtils.melbourneTimeZone);
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        List<Integer> wanted = List.of(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH) - 1);
        ViewPager months = ShadowDialog.getLatestDialog().findViewById(R.id.view_pager_month);
        for (int page = 0; page < months.getChildCount(); page++) {
            GridView grid = months.getChildAt(page).findViewById(R.id.grid_view);
            for (int cell = 0; cell < grid.getAdapter().getCount(); cell++) {
                View view = grid.getAdapter().getView(cell, null, grid);
                View text = view.findViewById(R.id.txt_day);
                if (view.isEnabled() && wanted.equals(List.of(text.getTag(CalendarWidget.yearTagKey),
                        text.getTag(CalendarWidget.monthTagKey), text.getTag(CalendarWidget.dayTagKey)))) {
                    grid.performItemClick(view, cell, cell);
                    settle();
                    return String.format("%tF", day);
                }
            }
        }
        throw new AssertionError( "no day " + wanted + " in the calendar");
    }

    /** Done on the filters, and their result handed back to the history. */
    private static void apply(Activity history, Intent filters, TransactionFilterHostActivity host) {
        host.getSupportFragmentManager().findFragmentById(R.id.fragment_container_activity)
                .onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        shadowOf(history).receiveResult(filters, Activity.RESULT_OK, shadowOf(host).getResultIntent());
        settle();
    }
}
