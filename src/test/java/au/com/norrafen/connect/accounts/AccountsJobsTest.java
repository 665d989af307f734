package au.com.norrafen.connect.accounts;

import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.rowInWindow;
import static au.com.norrafen.connect.identity.Screens.layOut;
import static au.com.norrafen.connect.identity.Screens.pull;
import static au.com.norrafen.connect.identity.Screens.row;
import static au.com.norrafen.connect.identity.Screens.shown;
import static au.com.norrafen.connect.identity.Screens.snapshot;
import static au.com.norrafen.connect.identity.Screens.texts;
import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.type;
import static au.com.norrafen.connect.identity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.accounts.impl.AccountsFragmentV2;
import au.com.norrafen.connect.accounttransactionhistory.impl.AccountTransactionHistoryAccessibilityActivity;
import au.com.norrafen.connect.accounttransactionhistory.impl.AccountTransactionHistoryActivity;
import au.com.norrafen.connect.standin.StandIn;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**
 * The Accounts tab of the hub that the PIN login opens, and an account's transaction history, against the stand-in
 * bank, by hand on a phone's screen: the current and available balances with their labels, the end-of-day balances
 * that the bank closed yesterday with, each under its disclaimer, and a pull that fetches the balances again; then
 * the saver's history (its balances with their labels, search, the Filter button and the list) in one page ended by
 * the end-of-list row, its running balance at the close of yesterday the summary's, a search through it, and with
 * touch exploration on the accessible history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountsJobsTest {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    @Test
    public void balancesNowAndAtEndOfDayAPullThenTheHistoryItsSearchAndItsAccessibleVariant() {
        StandIn bank = StandIn.start();
        Activity hub = bank.registerDevice("2580").logIn("2580");
        RecyclerView accounts = hub.findViewById(R.id.recycler_view_accounts);
        waitFor(() -> disclaimer(accounts).startsWith("Balances as at") && saver(accounts, R.id.txt_current_balance).matches(".*\\d"));
        String saverNow = saver(accounts, R.id.txt_current_balance);
        // Each row shows both balances, each with its label.
        View saver = rowInWindow(accounts, "Business Saver");
        assertTrue(texts(saver), texts(saver).matches("(?s).*Current balance\n\\$[\\d,.]+\nAvailable balance\n\\$[\\d,.]+\n"));
        snapshot(accounts, "accounts-summary");

        // End of day: the balances at the close of the bank's yesterday.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        touch(hub, R.id.btn_eod_balance);
        waitFor(() -> disclaimer(accounts).startsWith("End of day balances for " + DAY.format(yesterday))
                && hub.getString(R.string.end_of_day_balance).equals(saver(accounts, R.id.txt_current_balance_label))
                && saver(accounts, R.id.txt_current_balance).matches(".*\\d"));
        String saverClosed = saver(accounts, R.id.txt_current_balance);

        // Back to now; pulling the list down fetches the balances again.
        touch(hub, R.id.btn_current_balance);
        waitFor(() -> disclaimer(accounts).startsWith("Balances as at"));
        int asked = count(bank, "POST /banking/nab/accounts/balances");
        pull(hub.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> count(bank, "POST /banking/nab/accounts/balances") > asked && saver(accounts, R.id.txt_current_balance).equals(saverNow));

        // The saver's history: one page (rows 1 to the page size) that holds them all, newest first, with the running
        // balance after each day: the one before today's is the end-of-day balance.
        touch(rowInWindow(accounts, "Business Saver"));
        AccountTransactionHistoryActivity history = follow(AccountTransactionHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_transaction_history);
        waitFor(() -> texts(list, R.id.txt_end_of_list_message).equals(List.of(history.getString(R.string.CT0025))));
        assertTrue(bank.read("requests.log").contains("/transactions/_/1/2000/"));
        // Under the account number its balances with their labels, then search, the Filter button and the list.
        View header = history.findViewById(R.id.transaction_history_account_header);
        assertTrue(texts(header), texts(header).matches("BSB 083-004  Account 22-334-4556\nAvailable balance\n\\$[\\d,.]+\nCurrent balance\n\\$[\\d,.]+\n"));
        assertEquals("Filter", ((TextView) history.findViewById(R.id.txt_action_btn)).getText().toString());
        rowInWindow(list, texts(list, R.id.txt_item_label).get(0));
        for (int id : new int[] {R.id.transhistory_acctheader_primary_value, R.id.transhistory_acctheader_secondary_value, R.id.btn_search_action}) {
            assertTrue(shown(history, id) && history.findViewById(id).getHeight() > 0);
        }
        snapshot(list, "account-history");
        int all = list.getAdapter().getItemCount();
        List<String> days = texts(list, R.id.txt_item_label);
        List<String> running = texts(list, R.id.txt_transaction_item_running_balance);
        int closed = 0;
        while (!LocalDate.parse(days.get(closed).replaceAll("^\\D*", ""), DAY).isBefore(LocalDate.now())) {
            closed++;
        }
        assertEquals(saverClosed, running.get(closed));

        // The search keeps the loaded rows that match, and an info row; clearing it brings them all back.
        touch(history, R.id.edit_search_view);
        type(history, R.id.edit_search_view, "harbour");
        waitFor(() -> texts(list, R.id.txt_end_of_list_message).equals(List.of(history.getString(R.string.CT0026))));
        List<String> found = texts(list, R.id.txt_transaction_history_description);
        assertTrue(found.toString(), !found.isEmpty() && found.stream().allMatch(d -> d.toLowerCase().contains("harbour")));
        type(history, R.id.edit_search_view, "");
        waitFor(() -> list.getAdapter().getItemCount() == all);

        // With touch exploration on, the account opens the accessible history, which shows the same rows.
        history.finish();
        AccessibilityManager accessibility = (AccessibilityManager) hub.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(accessibility).setEnabled(true);
        shadowOf(accessibility).setTouchExplorationEnabled(true);
        touch(rowInWindow(accounts, "Business Saver"));
        RecyclerView accessible = follow(AccountTransactionHistoryAccessibilityActivity.class)
                .findViewById(R.id.recycler_transaction_history);
        waitFor(() -> texts(accessible, R.id.txt_transaction_item_running_balance).equals(running));
        rowInWindow(accessible, running.get(0));
        snapshot(accessible, "account-history-accessible");
    }

    /**
     * The summary with balance tabs (AccountsFragmentV2) in the hub's place: the accounts it loads from the bank are
     * listed with no error view over them.
     */
    @Test
    public void theTabbedSummaryListsTheAccountsWithNoErrorView() {
        FragmentActivity hub = (FragmentActivity) StandIn.start().registerDevice("2580").logIn("2580");
        hub.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new AccountsFragmentV2()).commitNow();
        RecyclerView accounts = hub.findViewById(R.id.recycler_view_accounts);
        waitFor(() -> saver(accounts, R.id.txt_current_balance).matches(".*\\d"));
        assertEquals(View.GONE, hub.findViewById(R.id.view_accounts_error).getVisibility());
    }

    /** The first paragraph of the disclaimer under the rows. */
    private static String disclaimer(RecyclerView accounts) {
        layOut(accounts);
        ViewGroup paragraphs = accounts.getChildAt(accounts.getChildCount() - 1).findViewById(R.id.layout_disclaimer_paragraphs);
        return paragraphs != null && paragraphs.getChildCount() > 0 ? ((TextView) paragraphs.getChildAt(0)).getText().toString() : "";
    }

    private static int count(StandIn bank, String request) {
        return bank.read("requests.log").split(request, -1).length - 1;
    }

    /** The text of the view with the id in the saver's row of the summary. */
    private static String saver(RecyclerView accounts, int id) {
        View saver = row(accounts, R.id.txt_account_name, "Business Saver");
        return saver == null ? "" : ((TextView) saver.findViewById(id)).getText().toString();
    }
}
