package au.com.norrafen.connect.transactionfilter;

import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import au.com.norrafen.accountssdk.domain.AccountCategory;
import au.com.norrafen.accountssdk.domain.AccountGoldType;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.domain.CurrentAccount;
import au.com.norrafen.connect.accounts.impl.AccountViewModel;
import au.com.norrafen.connect.accounttransactionhistory.impl.AbstractAccountTransactionHistoryActivity;
import au.com.norrafen.connect.application.TlsBackend;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.transactionfilter.amount.view.AmountFormInputEditText;
import au.com.norrafen.connect.transactionfilter.host.impl.TransactionFilterHostActivity;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.CalendarWidget;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;


import java.util.Calendar;
import java.util.List;

/**
 * Filtering an account's transactions from its history screen: the filter action opens the filters
 * (date, amount and type), a type, an amount interval and a date interval (each end picked in the
 * screen's calendar) are chosen and applied, and the history counts them; reset all brings the count
 * back to none.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterFromHistoryTest {

    private static final TlsBackend bank = new TlsBackend();

    @BeforeClass
    public static void startBank() throws Exception {
        bank.start().answerByPath();
    }

    @AfterClass
    public static void stopBank() throws Exception {
        bank.stop();
    }

    @Test
    public void chooseATypeAnAmountAndADateIntervalApplyAndReset() {
        CurrentAccount account = new CurrentAccount();
        DomesticAccountIdentifier id = new DomesticAccountIdentifier("token-1");
        id.setAccountIdDisplay("083-004 12-345-6789");
        account.setAccountIdentifier(id);
        account.setAccountName("Everyday");
        account.setAccountCategory(AccountCategory.DOMESTIC);
        account.setAccountGoldType(AccountGoldType.DDA);
        Intent intent = AbstractAccountTransactionHistoryActivity.createIntent(RuntimeEnvironment.getApplication(),
                new AccountViewModel(account));
        AbstractAccountTransactionHistoryActivity history = open(intent);
        history.onActionClick();
        Intent filters = next(TransactionFilterHostActivity.class);
        TransactionFilterHostActivity host = open(filters);
        RecyclerView list = host.findViewById(R.id.filter_recycler_view);
        assertEquals("date, amount, type and the reset footer", 4, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        RecyclerView types = host.findViewById(R.id.transaction_type_recycler_view);
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        host.onBackPressed();
        settle();
        // An amount interval too.
        ((RecyclerView) host.findViewById(R.id.filter_recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        ((AmountFormInputEditText) host.findViewById(R.id.layout_amount_filter_min)).getEditTextView().setText("10");
        ((AmountFormInputEditText) host.findViewById(R.id.layout_amount_filter_max)).getEditTextView().setText("50");
        host.onBackPressed();
        settle();
        // A date interval, each end picked in the calendar that its row opens.
        ((RecyclerView) host.findViewById(R.id.filter_recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        host.findViewById(R.id.from_date_item).performClick();
        String from = pick(20);
        host.findViewById(R.id.to_date_item).performClick();
        String to = pick(5);
        assertEquals("16 days selected", ((TextView) host.findViewById(R.id.txt_filter_selected_range)).getText().toString());
        host.onBackPressed();
        settle();
        TextView action = history.findViewById(R.id.search_action_view_transaction_history_filter).findViewById(R.id.txt_action_btn);
        apply(history, filters, host);
        assertEquals(history.getString(R.string.txt_transaction_history_filter_applied, 3), action.getText().toString());
        // The next transactions request asks for that interval (its path's from and to dates).
        String interval = "/" + from + "/" + to + "/";
        for (int i = 0; i < 50 && !bank.requests.toString().contains(interval); i++) {
            settle();
        }
        assertTrue(bank.requests.toString(), bank.requests.toString().contains(interval));

        // Reset all (the list's footer) and apply: no filter is counted.
        history.onActionClick();
        filters = next(TransactionFilterHostActivity.class);
        host = open(filters);
        list = host.findViewById(R.id.filter_recycler_view);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        settle();
        apply(history, filters, host);
        assertEquals(history.getString(R.string.txt_transaction_history_filter), action.getText().toString());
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
