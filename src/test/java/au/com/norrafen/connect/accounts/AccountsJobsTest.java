package au.com.norrafen.connect.accounts;

import au.com.norrafen.connect.identity.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.norrafen.connect.accountgroups.impl.AccountGroupsActivity;

import au.com.norrafen.connect.accounttransactionhistory.impl.AccountTransactionHistoryAccessibilityActivity;
import au.com.norrafen.connect.accounttransactionhistory.impl.AccountTransactionHistoryActivity;
import au.com.norrafen.connect.application.TlsBackend;
import au.com.norrafen.connect.sdk.identity.domain.UserPermissions;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.AccessibilitySwipeRefreshLayout;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;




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
 * The Accounts tab of the hub that the PIN login opens (ConnectApplication as the application),
 * with the permissions and sessions a login leaves, and the bank's host on this machine answering by path.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {

    private static final String OK = "\"status\":{\"code\":\"API-200\"}";
    private static final TlsBackend bank = new TlsBackend();
    private static final Map<String, String> replies = bank.replies;
    private static final List<String> requests = bank.requests;
    private ActivityController<PaymentsRegisterActivity> hub;

    @BeforeClass
    public static void startBank() throws Exception {
        bank.start().answerByPath();
    }

    @AfterClass
    public static void stopBank() throws Exception {
        bank.stop();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return false;
    }

    private static String profile(String token, String name) {
        return "{\"accountToken\":\"" + token + "\",\"accountIdDisplay\":\"083-001 12345678" + token.charAt(1) + "\",\"type\":\"SDA\","
                + "\"category\":\"DOMESTIC\",\"status\":\"OPEN\",\"accountAttributes\":[\"Account_Balance_Summary\"],\"nickname\":\"" + name + "\"}";
    }

    private static String balance(String token, String amount) {
        return "{\"accountToken\":\"" + token + "\",\"balance\":{\"apiStructType\":\"amountBalance\",\"amountBalance\":{\"currentBalance\":"
                + "{\"amount\":\"" + amount + "\",\"currency\":\"AUD\"},\"availableBalance\":{\"amount\":\"" + amount + "\",\"currency\":\"AUD\"}}}}";
    }

    @Before
    public void logIn() throws Exception {
        replies.clear();
        requests.clear();
        UserPermissions permissions = new UserPermissions();
        permissions.functions.put("AccountBalanceSummaryAction", new HashSet<>(List.of("VIEW_AND_DOWNLOAD")));
        Screens.loggedIn(permissions);
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The text of the view with the id in the list's row, or "" without such a row or view. */
    private static String text(RecyclerView list, int row, int id) {
        layOut(list);
        View view = list.getChildCount() > row ? list.getChildAt(row).findViewById(id) : null;
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** The bank's answers for the summary; opens the hub as the login does and waits for the rows. */
    private RecyclerView summary() throws Exception {
        replies.put("GET /nabc/appGlobal/spa/getUserConfig", "{\"status\":\"SUCCESS\",\"data\":{}}");
        replies.put("GET /nabc/nabc-config-service/configuration/global", "[]");
        replies.put("GET /banking/nab/accounts/profiles", "{" + OK + ",\"accountsResponse\":{\"accounts\":[" + profile("T1", "Savings")
                + "," + profile("T2", "Everyday") + "]}}");
        replies.put("GET /banking/nab/accounts/groups", "{" + OK + ",\"accountGroupsResponse\":{\"accountGroups\":["
                + "{\"groupId\":\"G1\",\"groupName\":\"Family\",\"accounts\":[{\"accountToken\":\"T1\"}]}]}}");
        replies.put("GET /banking/nab/accounts/groups/G1", "{" + OK + ",\"accountGroupDetailResponse\":{\"groupId\":\"G1\","
                + "\"groupName\":\"Family\",\"accounts\":[{\"accountToken\":\"T1\"}]}}");
        replies.put("GET /banking/nab/accounts/balances/endofday", "{" + OK + ",\"accountEndOfDayBalancesResponse\":{\"date\":\"2027-02-28T09:00:00.00Z\",\"accounts\":["
                + "{\"accountToken\":\"T1\",\"balance\":{\"endOfDayBalance\":{\"closingBalance\":{\"amount\":\"77.00\",\"currency\":\"AUD\"}}}},"
                + "{\"accountToken\":\"T2\",\"balance\":{\"endOfDayBalance\":{\"closingBalance\":{\"amount\":\"12.50\",\"currency\":\"AUD\"}}}}]}}");
        replies.put("POST /banking/nab/accounts/balances", "{" + OK + ",\"accountBalancesResponse\":{\"accounts\":[" + balance("T1", "10.00")
                + "," + balance("T2", "20.00") + "]}}");
        hub = Robolectric.buildActivity(PaymentsRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentsRegisterActivity.class)).setup();
        RecyclerView list = hub.get().findViewById(R.id.recycler_view_accounts);
        // The rows' balances load on their own calls and may still show "Loading" (not checked here).
        assertTrue(waitFor(() -> "Savings".equals(text(list, 2, R.id.txt_account_name))));
        return list;
    }

    /** The first paragraph of the disclaimer under the rows. */
    private static String disclaimer(RecyclerView list) {
        layOut(list);
        ViewGroup paragraphs = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.layout_disclaimer_paragraphs);
        return paragraphs != null && paragraphs.getChildCount() > 0 ? ((TextView) paragraphs.getChildAt(0)).getText().toString() : "";
    }

    private static boolean balances(RecyclerView list, String everyday, String savings) {
        return everyday.equals(text(list, 1, R.id.txt_current_balance)) && savings.equals(text(list, 2, R.id.txt_current_balance));
    }

    @Test
    public void accountsSummaryBalancesRefreshAndGroupChoice() throws Exception {
        RecyclerView list = summary();
        assertEquals("All accounts", text(list, 0, R.id.txt_account_group_name));
        assertEquals("Everyday", text(list, 1, R.id.txt_account_name));
        assertEquals("Savings", text(list, 2, R.id.txt_account_name));

        // End of day (the user's default) then now.
        assertTrue(waitFor(() -> balances(list, "$12.50", "$77.00") && disclaimer(list).startsWith("End of day balances for 28 Feb 2027")));
        assertEquals(hub.get().getString(R.string.end_of_day_balance), text(list, 1, R.id.txt_current_balance_label));
        hub.get().findViewById(R.id.btn_current_balance).performClick();
        assertTrue(waitFor(() -> balances(list, "$20.00", "$10.00") && disclaimer(list).startsWith("Balances as at")));
        assertEquals("$20.00", text(list, 1, R.id.txt_available_balance));

        // Pull to refresh asks again and shows the new balances.
        replies.put("POST /banking/nab/accounts/balances", "{" + OK + ",\"accountBalancesResponse\":{\"accounts\":[" + balance("T1", "11.00")
                + "," + balance("T2", "21.00") + "]}}");
        ((SwipeRefreshLayout.OnRefreshListener) hub.get().getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT")).onRefresh();
        assertTrue(waitFor(() -> balances(list, "$21.00", "$11.00")));

        // The group header opens the chooser; choosing "Family" there leaves only its account.
        list.getChildAt(0).findViewById(R.id.layout_selected_group).performClick();
        Intent chooser = shadowOf(hub.get()).getNextStartedActivity();
        AccountGroupsActivity groups = Robolectric.buildActivity(AccountGroupsActivity.class, chooser).setup().get();
        RecyclerView groupRows = groups.findViewById(R.id.recycler_view_account_groups);
        assertTrue(waitFor(() -> "Family".equals(text(groupRows, 4, R.id.txt_account_group_name))));
        groupRows.getChildAt(4).performClick();
        assertTrue(waitFor(groups::isFinishing));
        shadowOf(hub.get()).receiveResult(chooser, Activity.RESULT_OK, shadowOf(groups).getResultIntent());
        assertTrue(waitFor(() -> "Family".equals(text(list, 0, R.id.txt_account_group_name))
                && "Savings".equals(text(list, 1, R.id.txt_account_name)) && "".equals(text(list, 2, R.id.txt_account_name))));
    }

    @Test
    public void transactionHistoryPagingSearchRefreshAndAccessibleVariant() throws Exception {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            rows.append(i == 1 ? "" : ",").append("{\"date\":\"2027-03-01\",\"description\":\"Coffee ").append(i)
                    .append("\",\"amount\":\"-").append(i).append(".00\",\"currency\":\"AUD\",\"transactionId\":\"X").append(i).append("\"}");
        }
        replies.put("GET /banking/nab/account/T2/transactions", "{" + OK + ",\"transactionsResponse\":{\"totalRecords\":30,\"transactions\":[" + rows + "]}}");
        RecyclerView list = summary();
        list.getChildAt(1).findViewById(R.id.account_item_layout).performClick();
        Intent next = shadowOf(hub.get()).getNextStartedActivity();
        AccountTransactionHistoryActivity history = Robolectric.buildActivity(AccountTransactionHistoryActivity.class, next).setup().get();
        RecyclerView transactions = history.findViewById(R.id.recycler_transaction_history);
        assertTrue(waitFor(() -> "Coffee 1".equals(text(transactions, 0, R.id.txt_transaction_history_description))));
        assertEquals("-$1.00", text(transactions, 0, R.id.txt_transaction_history_amount));
        assertEquals("Monday 01 Mar 2027", text(transactions, 0, R.id.txt_item_label));
        // One page (rows 1 to the page size) and the end-of-list row.
        assertEquals(21, transactions.getAdapter().getItemCount());
        assertTrue(last("/account/T2/transactions/"), last("/account/T2/transactions/").contains("/_/1/2000/"));

        // Search narrows the rows to the matches and an info row; clearing it brings them back.
        EditText search = history.findViewById(R.id.edit_search_view);
        search.setText("coffee 2");
        assertTrue(waitFor(() -> transactions.getAdapter().getItemCount() == 3 && "Coffee 20".equals(text(transactions, 1, R.id.txt_transaction_history_description))));
        search.setText("");
        assertTrue(waitFor(() -> transactions.getAdapter().getItemCount() == 21));

        // Refresh asks again and shows the new rows.
        replies.put("GET /banking/nab/account/T2/transactions", "{" + OK + ",\"transactionsResponse\":{\"totalRecords\":1,\"transactions\":["
                + "{\"date\":\"2027-03-02\",\"description\":\"Tea\",\"amount\":\"-3.00\",\"currency\":\"AUD\",\"transactionId\":\"Y1\"}]}}");
        ((AccessibilitySwipeRefreshLayout) history.findViewById(R.id.transaction_history_pull_refresh_scrollview)).onRefresh();
        assertTrue(waitFor(() -> "Tea".equals(text(transactions, 0, R.id.txt_transaction_history_description))));

        // With touch exploration on, the row opens the accessible history, which shows the rows too.
        AccessibilityManager accessibility = (AccessibilityManager) hub.get().getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(accessibility).setEnabled(true);
        shadowOf(accessibility).setTouchExplorationEnabled(true);
        list.getChildAt(1).findViewById(R.id.account_item_layout).performClick();
        next = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(AccountTransactionHistoryAccessibilityActivity.class.getName(), next.getComponent().getClassName());
        RecyclerView accessible = Robolectric.buildActivity(AccountTransactionHistoryAccessibilityActivity.class, next).setup().get()
                .findViewById(R.id.recycler_transaction_history);
        assertTrue(waitFor(() -> "Tea".equals(text(accessible, 0, R.id.txt_transaction_history_description))));
    }

    private static String last(String path) {
        String last = "";
        for (String request : requests) {
            last = request.contains(path) ? request : last;
        }
        return last;
    }
}
