/*
 * Runs a server PaymentHistory through PaymentHistoryMapper and hands the mapped items to
 * PaymentHistoryListAdapter. It then creates and binds one row under Robolectric and reads back
 * its three TextViews. Binding position 1 and finding the second entry's date, time and
 * description shows two things: the mapper keeps the server's order, and the adapter binds each
 * item to its own row.
 */
package au.com.norrafen.connect.payments.presentation.view;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import au.com.norrafen.connect.payments.model.PaymentHistoryMapper;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;
import au.com.norrafen.connect.sdk.payments.domain.PaymentHistory;
import au.com.norrafen.connect.sdk.payments.network.response.paymenthistory.PaymentHistoryItem;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A payment's history: the server's entries are mapped and listed, one row each. */
@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryListAdapterTest {

    @Test
    public void historyEntriesAreMappedAndShownInOrder() {
        PaymentHistory history = new PaymentHistory();
        history.paymentId = "1001";
        history.paymentHistoryItems = new ArrayList<>();
        history.paymentHistoryItems.add(item("01/02/2026", "09:30", "Created"));
        history.paymentHistoryItems.add(item("02/02/2026", "10:15", "Authorised"));
        // The adapter only ever sees model.items, so anything the mapper drops or reorders shows
        // up in the count and in the bound row below.
        PaymentHistoryModel model = new PaymentHistoryMapper().toPaymentHistoryModel(history);

        PaymentHistoryListAdapter adapter =
                new PaymentHistoryListAdapter(RuntimeEnvironment.getApplication(), true);
        adapter.setItems(model.items);
        assertEquals(2, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The public createViewHolder and bindViewHolder entry points are used, with view type 0
        // and a FrameLayout as parent, so the row is inflated and bound the way a RecyclerView
        // would do it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        // Position 1 is the second entry added, the Authorised one at 10:15, so reading it back
        // also checks that order survives mapping.
        adapter.bindViewHolder((PaymentHistoryListAdapter.ItemViewHolder) holder, 1);
        assertEquals("02/02/2026", text(holder, R.id.payment_history_date));
        assertEquals("10:15", text(holder, R.id.payment_history_time));
        assertEquals("Authorised", text(holder, R.id.payment_history_description));
    }

    /**
     * Fills only the three fields the row shows; the history's paymentId is set separately on the
     * PaymentHistory.
     */
    private static PaymentHistoryItem item(String date, String time, String description) {
        PaymentHistoryItem item = new PaymentHistoryItem();
        item.date = date;
        item.time = time;
        item.description = description;
        return item;
    }

    /**
     * Reads the text of the view with this id inside the row; it throws if the layout lacks that
     * id or the view there is not a TextView.
     */
    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
