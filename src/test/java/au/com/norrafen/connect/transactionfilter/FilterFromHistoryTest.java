package au.com.norrafen.connect.transactionfilter;

import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.accountssdk.domain.AccountCategory;
import au.com.norrafen.accountssdk.domain.AccountGoldType;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.domain.CurrentAccount;
import au.com.norrafen.connect.accounts.impl.AccountViewModel;
import au.com.norrafen.connect.accounttransactionhistory.impl.AbstractAccountTransactionHistoryActivity;
import au.com.norrafen.connect.transactionfilter.amount.view.AmountFormInputEditText;
import au.com.norrafen.connect.transactionfilter.host.impl.TransactionFilterHostActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Filtering an account's transactions from its history screen: the filter action opens the filters
 * (date, amount and type), a type and an amount interval are chosen and applied, and the history counts
 * them; reset all brings the count back to none.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterFromHistoryTest {

    @Test
    public void chooseATypeAndAnAmountApplyAndReset() {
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
        TextView action = history.findViewById(R.id.search_action_view_transaction_history_filter).findViewById(R.id.txt_action_btn);
        apply(history, filters, host);
        assertEquals(history.getString(R.string.txt_transaction_history_filter_applied, 2), action.getText().toString());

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
