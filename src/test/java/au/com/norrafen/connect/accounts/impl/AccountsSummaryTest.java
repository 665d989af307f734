/*
 * Renders the accounts adapter in a RecyclerView under Robolectric and reads the laid-out
 * children: child 0 is the group header, then the account rows, then the footer. Each case builds
 * an AccountsState with the helper and hands it to the adapter after the list is attached. It then
 * lays the list out again so the new rows are bound before they are read. The first case also
 * clicks the header and a row to check both listeners.
 */
package au.com.norrafen.connect.accounts.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.accountssdk.domain.CurrentAccount;
import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The accounts summary list: the selected group in the header, one row per account with its
 * balances now or at end of day, and the disclaimer or the empty-list message in the footer.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsSummaryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsGroupAccountsBalancesAndDisclaimer() {
        AccountViewModel row = new AccountViewModel(new CurrentAccount());
        // The test expects the text set with setAmount to show as the account name, setLabel as
        // the current balance and setSubtitle as the available balance.
        row.setAmount("Everyday");
        row.setDetail("083-004 12 345 6789");
        row.setLabel("$1,200.00");
        row.setSubtitle("$1,150.00");
        AccountsState state = state(Collections.singletonList(row), AccountsContract.BalanceType.CURRENT);
        AccountsAdapter adapter = new AccountsAdapter();
        // One-element arrays let the anonymous listeners record into locals, which must be
        // effectively final.
        final boolean[] groupClicked = {false};
        final AccountViewModel[] tapped = {null};
        adapter.setGroupClickListener(new AccountsAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClicked() {
                groupClicked[0] = true;
            }
        });
        adapter.setItemClickListener(new AccountsAdapter.OnAccountClickListener() {
            @Override
            public void onAccountClicked(AccountViewModel account) {
                tapped[0] = account;
            }
        });
        RecyclerView list = show(adapter);
        adapter.setAccounts(state);
        // The first text holds one line break, and the footer is expected to hold two paragraph
        // views for it.
        adapter.setDisclaimer("Balances as at 9:00 am.\nSome balances are pending.", "Balances as at 9 am");
        // 1080 by 4000 pixels is tall enough for header, row and footer, so all three are attached
        // children to read.
        layout(list);

        View header = list.getChildAt(0);
        assertEquals("All accounts", text(header, R.id.txt_account_group_name));
        View account = list.getChildAt(1);
        assertEquals("Everyday", text(account, R.id.txt_account_name));
        assertEquals("$1,200.00", text(account, R.id.txt_current_balance));
        assertEquals(app.getString(R.string.current_balance), text(account, R.id.txt_current_balance_label));
        assertEquals("$1,150.00", text(account, R.id.txt_available_balance));
        ViewGroup paragraphs = list.getChildAt(2).findViewById(R.id.layout_disclaimer_paragraphs);
        assertEquals(2, paragraphs.getChildCount());

        // The clicks below come after the debouncer is switched on, or the listeners would not be
        // reached.
        enableButterKnifeClicks();
        header.findViewById(R.id.layout_selected_group).performClick();
        assertEquals(true, groupClicked[0]);
        account.findViewById(R.id.account_item_layout).performClick();
        assertSame(row, tapped[0]);

        // End of day: no available balance and no group selector.
        adapter.setAccounts(state(state.getAccounts(), AccountsContract.BalanceType.END_OF_DAY));
        // Laid out again so the header and row are rebound with the END_OF_DAY state before they
        // are read.
        layout(list);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.layout_selected_group).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.layout_available_balance).getVisibility());
        assertEquals(app.getString(R.string.end_of_day_balance), text(list.getChildAt(1), R.id.txt_current_balance_label));
    }

    @Test
    public void emptyGroupShowsTheMessageForTheBalanceType() {
        AccountsAdapter adapter = new AccountsAdapter();
        RecyclerView list = show(adapter);
        AccountsState loaded = state(new ArrayList<AccountViewModel>(), AccountsContract.BalanceType.CURRENT);
        // A loaded empty list gets one message, while an empty list not marked loaded gets a
        // message that depends on the balance type, CURRENT and END_OF_DAY each having their own.
        loaded.setLoaded(true);
        adapter.setAccounts(loaded);
        layout(list);
        // With no accounts, child 1 is the row after the header, and it holds the message.
        assertEquals(app.getString(R.string.ACC008), text(list.getChildAt(1), R.id.txt_accounts_loading_error));

        adapter.setAccounts(state(new ArrayList<AccountViewModel>(), AccountsContract.BalanceType.CURRENT));
        layout(list);
        assertEquals(app.getString(R.string.ACC006), text(list.getChildAt(1), R.id.txt_accounts_loading_error));

        adapter.setAccounts(state(new ArrayList<AccountViewModel>(), AccountsContract.BalanceType.END_OF_DAY));
        layout(list);
        assertEquals(app.getString(R.string.ACC007), text(list.getChildAt(1), R.id.txt_accounts_loading_error));
    }

    /**
     * Every state gets the same all-accounts group, whose name the header shows; loaded is set
     * only by a caller, as in the empty-group test.
     */
    private static AccountsState state(List<AccountViewModel> accounts, AccountsContract.BalanceType type) {
        AccountsState state = new AccountsState();
        state.setAccounts(accounts);
        state.setAccountGroup(new AccountGroup("ACCOUNT_GROUP_ID_ALL", "All accounts", null, null));
        state.setSortOrder(type);
        return state;
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Measures exactly and lays out so the RecyclerView binds and attaches its rows; without this,
     * getChildAt finds no rows.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * ButterKnife's click debouncer turns clicks off until a message on the main looper turns them
     * on again; an earlier test's message is dropped when Robolectric resets the looper.
     */
    private static void enableButterKnifeClicks() {
        try {
            // The field is static, so setBoolean below takes null as the instance.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test rather than leaving clicks switched off.
            throw new AssertionError(e);
        }
    }

    private static String text(View parent, int id) {
        // Fails with a NullPointerException if the id is not under parent, or with a
        // ClassCastException if that view is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
