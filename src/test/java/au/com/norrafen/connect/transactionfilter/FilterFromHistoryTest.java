/*
 * Drives the account history screen end to end under Robolectric against the bank object. It logs
 * in, opens one account's history, and checks that pulling the list down sends a new transactions
 * request. It then opens the filters twice through the Filter button and applies them. The helpers
 * reach the filter rows by adapter position, type into the amount fields and pick days in the
 * calendar popup. The field sent ties filters() to apply(): apply hands the host's result back
 * with the intent that the most recent filters() call opened, so each apply must follow the
 * filters() call for the same host.
 */
package au.com.norrafen.connect.transactionfilter;

import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.rowInWindow;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.pull;
import static au.com.norrafen.connect.identity.Screens.row;
import static au.com.norrafen.connect.identity.Screens.settle;
import static au.com.norrafen.connect.identity.Screens.snapshot;
import static au.com.norrafen.connect.identity.Screens.texts;
import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * Filtering an account's transactions from its history screen by hand, after the PIN login, against the stand-in
 * bank: the Filter button opens the filters (date, amount and type). Credits of $5,000 and up read "Above $5,000"
 * and match nothing: the history says so. Then debits between $100 and $1,500 over a date interval (each end picked
 * in the calendar) list the matching transactions alone; pulling the list down loads it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterFromHistoryTest {

    /** The intent that the history started the filters with. */
    private Intent sent;

    @Test
    public void creditsAboveAnAmountMatchNothingAndDebitsInAnAmountAndADateIntervalNarrowTheList() {
        // Each test starts its own bank, so its request log holds only this test's calls.
        StandIn bank = StandIn.start();
        // The device is registered and logged in with the same code, leaving the hub activity on
        // screen.
        Activity hub = bank.registerDevice("2580").logIn("2580");
        row(hub, R.id.recycler_view_accounts, "Business Cheque");
        touch(rowInWindow(hub.findViewById(R.id.recycler_view_accounts), "Business Cheque"));
        AccountTransactionHistoryActivity history = follow(AccountTransactionHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_transaction_history);
        // At least one row without a leading minus means a credit has loaded, so the list is
        // filled before the request count below is taken.
        waitFor(() -> amounts(list).stream().anyMatch(a -> !a.startsWith("-")));

        // Pulling the list down asks the bank for the transactions again.
        int asked = requests(bank);
        pull(history.findViewById(R.id.transaction_history_pull_refresh_scrollview));
        waitFor(() -> requests(bank) > asked);

        // Credits of $5,000 and up (the minimum typed, the maximum left at its default): none.
        TransactionFilterHostActivity host = filters(history);
        chooseType(host, "CREDIT");
        // Position 1 is the amount row, position 0 the date row and position 2 the type row.
        View amount = filter(host, 1);
        touch(amount);
        type(host, R.id.layout_amount_filter_min, "5000");
        snapshot(host.findViewById(R.id.layout_amount_filter_min), "filter-amount");
        // Going back leaves the amount screen for the filter list; the row is looked up again so
        // the assertions read it as it is now laid out.
        host.onBackPressed();
        amount = filter(host, 1);
        assertEquals("Above $5,000", ((TextView) amount.findViewById(R.id.item_value)).getText().toString());
        assertEquals("Amount, Above $5,000", amount.getContentDescription().toString());
        snapshot(amount, "filters");
        apply(history, host);
        // The type is CREDIT with the minimum at 5000, so no rows are left and the no-match
        // message is looked for in the window.
        waitFor(() -> amounts(list).isEmpty());
        rowInWindow(list, history.getString(R.string.CT0023));
        // The count of 2 is for the two filters changed from their defaults, the type and the
        // amount.
        assertEquals(history.getString(R.string.txt_transaction_history_filter_applied, 2), filterButton(history));
        snapshot(list, "history-no-match");

        // Debits between $100 and $1,500 (the amount reset first) over a date interval.
        host = filters(history);
        chooseType(host, "DEBIT");
        touch(filter(host, 1));
        // Reset first, so the minimum left from the first pass reads empty before the new bounds
        // are typed.
        touch(host, R.id.btn_amount_reset);
        assertEquals("", ((AmountFormInputEditText) host.findViewById(R.id.layout_amount_filter_min)).getValue());
        type(host, R.id.layout_amount_filter_min, "100");
        type(host, R.id.layout_amount_filter_max, "1500");
        host.onBackPressed();
        touch(filter(host, 0));
        snapshot(host.findViewById(R.id.from_date_item), "filter-date");
        touch(host, R.id.from_date_item);
        // From 20 days back to 5 days back, each returned as yyyy-MM-dd for the request check
        // below.
        String from = pick(20);
        touch(host, R.id.to_date_item);
        String to = pick(5);
        host.onBackPressed();
        apply(history, host);

        // Three filters now differ from their defaults: type, amount and date.
        assertEquals(history.getString(R.string.txt_transaction_history_filter_applied, 3), filterButton(history));
        // The logged request path carries both picked dates as path segments in from/to order.
        waitFor(() -> bank.read("requests.log").contains("/" + from + "/" + to + "/"));
        // The non-empty check keeps an empty list from passing allMatch vacuously; each amount
        // must start with a minus (a debit) and, stripped to digits and dot (for example
        // "-$1,234.50" becomes 1234.50), lie between 100 and 1500 inclusive.
        waitFor(() -> !amounts(list).isEmpty() && amounts(list).stream().allMatch(a -> a.startsWith("-")
                && new BigDecimal(a.replaceAll("[^0-9.]", "")).compareTo(new BigDecimal("100")) >= 0
                && new BigDecimal(a.replaceAll("[^0-9.]", "")).compareTo(new BigDecimal("1500")) <= 0));
    }

    private static int requests(StandIn bank) {
        // The split length is one more than the number of "/transactions/" entries, for example 3
        // for two entries; only comparisons between counts are used, so the extra one does no
        // harm.
        return bank.read("requests.log").split("/transactions/").length;
    }

    /** The amounts that the history's rows show. */
    private static List<String> amounts(RecyclerView list) {
        return texts(list, R.id.txt_transaction_history_amount);
    }

    private static String filterButton(Activity history) {
        return ((TextView) history.findViewById(R.id.txt_action_btn)).getText().toString();
    }

    /** Touches the history's Filter button: the filters screen that it opens. */
    private TransactionFilterHostActivity filters(Activity history) {
        // Touching the Filter button starts the host; next() takes the started intent and open()
        // builds the host activity from it.
        touch(history, R.id.btn_search_action);
        sent = next(TransactionFilterHostActivity.class);
        return open(sent);
    }

    /** The filters' row at the position (date, amount, type, then the reset footer), as laid out in the window. */
    private static View filter(Activity host, int position) {
        // settle() lets the list lay out first, because findViewHolderForAdapterPosition returns
        // null for a row that isn't laid out and the call on it would then throw.
        settle();
        return ((RecyclerView) host.findViewById(R.id.filter_recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the type filter, touches the type, and goes back to the filters. */
    private static void chooseType(Activity host, String type) {
        touch(filter(host, 2));
        RecyclerView types = host.findViewById(R.id.transaction_type_recycler_view);
        touch(rowInWindow(types, type));
        snapshot(types, "filter-type");
        host.onBackPressed();
    }

    /** Touches the amount field and types into it, as the keyboard would. */
    private static void type(Activity host, int id, String amount) {
        // The text is set on the inner edit text directly instead of sending key events, and
        // settle() lets the screen react before the next step.
        EditText field = ((AmountFormInputEditText) host.findViewById(id)).getEditTextView();
        touch(field);
        field.setText(amount);
        settle();
    }

    /** Touches the day so many days back in the calendar popup that the date screen opened; its yyyy-MM-dd. */
    private static String pick(int daysAgo) {
        settle();
        // The Melbourne time zone keeps "today" the same day that the app's dates use.
        Calendar day = Calendar.getInstance(DateUtils.melbourneTimeZone);
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // Calendar months count from 0, and the day of month is taken one lower, which is the form
        // the cell tags are compared against below.
        List<Integer> wanted = List.of(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH) - 1);
        // Taking the root view of the latest dialog lets both the pager and the month arrows be
        // found.
        View calendar = ShadowDialog.getLatestDialog().findViewById(R.id.view_pager_month).getRootView();
        turns:
        for (int turns = 0; turns < 3; turns++) {
            ViewPager months = calendar.findViewById(R.id.view_pager_month);
            // The pager keeps its neighbouring months as children, so the wanted day can be found
            // on a page that isn't shown yet.
            for (int page = 0; page < months.getChildCount(); page++) {
                GridView grid = months.getChildAt(page).findViewById(R.id.grid_view);
                for (int cell = 0; cell < grid.getChildCount(); cell++) {
                    View text = grid.getChildAt(cell).findViewById(R.id.txt_day);
                    // Only enabled cells count, so a disabled cell with the same tags is never
                    // touched.
                    if (grid.getChildAt(cell).isEnabled() && wanted.equals(List.of(text.getTag(CalendarWidget.yearTagKey),
                            text.getTag(CalendarWidget.monthTagKey), text.getTag(CalendarWidget.dayTagKey)))) {
                        // A page whose left edge equals the pager's scroll is the month on screen;
                        // a page further right is a later month, so a positive shift means the
                        // next-month arrow.
                        int shift = Integer.compare(months.getChildAt(page).getLeft(), months.getScrollX());
                        if (shift == 0) {
                            snapshot(calendar, "filter-date-calendar");
                            touch(grid.getChildAt(cell));
                            // %tF formats the day as yyyy-MM-dd, the form that the request path
                            // check expects.
                            return String.format("%tF", day);
                        }
                        // In another month than the one shown: the arrow towards it.
                        touch(calendar.findViewById(shift > 0 ? R.id.btn_next_month : R.id.btn_previous_month));
                        continue turns;
                    }
                }
            }
        }
        // Reached when three turns pass without the day on screen, or when no enabled cell carries
        // those tags.
        throw new AssertionError("no day " + wanted + " in the calendar");
    }

    /** Touches Apply on the filters, and their result is handed back to the history. */
    private void apply(Activity history, TransactionFilterHostActivity host) {
        touch(host, R.id.action_done);
        // The host must finish with RESULT_OK; otherwise the result handed back below would not be
        // one that Apply produced.
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        // The host's result intent is delivered to the history by hand, paired with the intent
        // that opened the host.
        shadowOf(history).receiveResult(sent, Activity.RESULT_OK, shadowOf(host).getResultIntent());
        settle();
    }
}
