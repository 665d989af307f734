package au.com.norrafen.connect.transactionfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.transactionfilter.type.impl.FilterTransactionTypeAdapter;
import au.com.norrafen.connect.transactionfilter.type2.DateFilterType;
import au.com.norrafen.connect.transactionfilter.type2.TransactionTypeFilter;
import au.com.norrafen.connect.transactionfilter.type2.TransactionTypeFilter.TransactionType;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Filtering transactions by date interval and by type: choosing a value changes the filter against
 * its template, the labels describe it, and reset brings the template back.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionFiltersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dateIntervalIsChangedDescribedAndReset() {
        long day = TimeUnit.DAYS.toMillis(1);
        Date end = new Date();
        DateFilterType defaults = new DateFilterType(new Date(end.getTime() - 30 * day), end, true, false);
        DateFilterType filter = (DateFilterType) defaults.copy();
        filter.setTemplate(defaults);
        assertTrue(filter.isUnchanged());

        filter.setStartDate(new Date(end.getTime() - 7 * day));
        assertFalse(filter.isUnchanged());
        assertEquals(app.getString(R.string.transaction_filter_mapping_title_date), filter.getLabels().getTitle(app));
        // Both end days count, so a week back from today spans 8 days.
        assertEquals(app.getResources().getQuantityString(R.plurals.transaction_filter_mapping_date_days, 8, 8),
                filter.getLabels().getSummary(app));

        filter.reset();
        assertTrue(filter.isUnchanged());
        assertEquals(defaults.getStartDate(), filter.getStartDate());
    }

    @Test
    public void typeIsChosenFromTheListAndReset() {
        TransactionTypeFilter filter = new TransactionTypeFilter(TransactionType.CREDIT);
        filter.setTemplate(new TransactionTypeFilter(TransactionType.NONE));
        FilterTransactionTypeAdapter adapter = new FilterTransactionTypeAdapter();
        adapter.setItems(Arrays.asList(TransactionType.NONE, TransactionType.CREDIT, TransactionType.DEBIT));
        adapter.setSelectedType(filter);
        final TransactionType[] chosen = {null};
        final boolean[] resetClicked = {false};
        adapter.setListener(new FilterTransactionTypeAdapter.Listener() {
            @Override
            public void onTypeSelected(TransactionType type) {
                chosen[0] = type;
            }

            @Override
            public void onFooterClicked() {
                resetClicked[0] = true;
            }
        });
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_selected_indicator).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_selected_indicator).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.item_footer).getVisibility());
        list.getChildAt(2).performClick();
        assertEquals(TransactionType.DEBIT, chosen[0]);
        list.getChildAt(3).performClick();
        assertTrue(resetClicked[0]);

        assertFalse(filter.isUnchanged());
        assertEquals("CREDIT", filter.getLabels().getSummary(app));
        filter.reset();
        assertTrue(filter.isUnchanged());
        assertEquals(app.getString(R.string.transaction_filter_mapping_type_all), filter.getLabels().getSummary(app));
    }
}
