/*
 * Binds transaction row models through the history adapter into a laid-out RecyclerView and checks
 * each row's views. The first pass shows a dated transaction with its running balance, a row the
 * test expects as a spinner and a row expected as the end-of-list message. The second pass sets
 * search text before new items and builds a fresh list, so the row is bound again with that text
 * in force.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.accounttransactionhistory.impl.TransactionRowModel;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * An account's transaction history list: the first row of a day opens a section with the date and
 * the running balance, a spinner row stands for the page being loaded, and an info row ends the
 * list. While a search is shown, running balances are hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryListTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsSectionsTransactionsPagingAndEndOfList() {
        TransactionRowModel coffee = transaction("Coffee", "-$4.50");
        // The row asks to show its running balance and carries a date, and both are expected in
        // the same row view.
        coffee.setShowRunningBalance(true);
        coffee.setDate("Today");
        coffee.setRunningBalanceText("$995.50");
        TransactionRowModel loading = new TransactionRowModel();
        // The test expects a row with only setAmountHighlighted set to show the spinner and hide
        // the transaction layout.
        loading.setAmountHighlighted(true);
        TransactionRowModel end = new TransactionRowModel();
        end.setSelected(true);
        // The end row carries a string resource as its view type, and that string is expected as
        // the end-of-list message.
        end.setViewType(R.string.CT0025);
        TransactionHistoryAdapter adapter = new TransactionHistoryAdapter();
        adapter.setItems(Arrays.asList(coffee, loading, end));
        RecyclerView list = show(adapter);

        View row = list.getChildAt(0);
        assertEquals("Coffee", text(row, R.id.txt_transaction_history_description));
        assertEquals("-$4.50", text(row, R.id.txt_transaction_history_amount));
        assertEquals("Today", text(row, R.id.txt_item_label));
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_transaction_item_running_balance).getVisibility());
        assertEquals("$995.50", text(row, R.id.txt_transaction_item_running_balance));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.layout_spinner).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.layout_transaction_item).getVisibility());
        assertEquals(app.getString(R.string.CT0025), text(list.getChildAt(2), R.id.txt_end_of_list_message));

        // Search text is set before setItems so the rebound row sees it.
        adapter.setHighlightText("cof");
        adapter.setItems(Arrays.asList(coffee));
        list = show(adapter);
        // With search text set, the running balance is hidden even though the row still asks to
        // show it.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.txt_transaction_item_running_balance).getVisibility());
        CharSequence found = ((TextView) list.getChildAt(0).findViewById(R.id.txt_transaction_history_description)).getText();
        // One background span on "Coffee" for the text "cof" means the match is expected to ignore
        // case.
        assertEquals(1, ((Spanned) found).getSpans(0, found.length(), BackgroundColorSpan.class).length);
    }

    private static TransactionRowModel transaction(String narrative, String amount) {
        TransactionRowModel row = new TransactionRowModel();
        row.setNarrativeDescription(narrative);
        row.setDescription("EFTPOS");
        row.setAmountText(amount);
        return row;
    }

    /**
     * Builds a new list on each call, measured and laid out at 1080 by 4000, so every row is
     * attached before the caller reads it.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
