/*
 * Exercises the date, amount and type filters directly, without screens. Each filter is compared
 * against a template: isUnchanged() is true only while it matches that template, and reset()
 * copies the template back. setTemplate must therefore come before any isUnchanged check. The
 * labels are read through getLabels() with the application supplying strings and plurals, so the
 * summaries are checked against the same resources that the screens use.
 */
package au.com.norrafen.connect.transactionfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import au.com.norrafen.connect.transactionfilter.type.AmountFilterType;
import au.com.norrafen.connect.transactionfilter.type.DateFilterType;
import au.com.norrafen.connect.transactionfilter.type.TransactionTypeFilter;
import au.com.norrafen.connect.transactionfilter.type.TransactionTypeFilter.TransactionType;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The filters by date interval, amount interval and type: choosing a value changes the filter against its template,
 * the labels describe it (an amount with one bound left at its default reads "Above" or "Below" it), and reset
 * brings the template back. The screens that choose them are walked by hand in {@link FilterFromHistoryTest}.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionFiltersTest {

    /**
     * The application resolves the string and plural resources the labels are built from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void filtersAreChangedDescribedAndReset() {
        long day = TimeUnit.DAYS.toMillis(1);
        Date end = new Date();
        // The default interval spans the 30 days up to now, and a copy of it serves as the
        // template, so the fresh filter starts unchanged.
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

        // reset() restores the template, so the start date returns to 30 days back.
        filter.reset();
        assertTrue(filter.isUnchanged());
        assertEquals(defaults.getStartDate(), filter.getStartDate());

        // An amount with its maximum at the default reads as above its minimum (and with no maximum, by hand).
        AmountFilterType amount = new AmountFilterType();
        // A copy of the new filter serves as the template, so its own defaults make it unchanged
        // and read "Any amount".
        amount.setTemplate(amount.copy());
        assertEquals("Any amount", amount.getLabels().getSummary(app));
        amount.setMinAmount(new BigDecimal("5000"));
        assertEquals("Above $5,000", amount.getLabels().getSummary(app));
        assertEquals("Amount, Above $5,000", amount.getLabels().getAccessibilityLabel(app));
        // With the minimum cleared and only the maximum set, the summary switches to "Below".
        amount.setMinAmount(null);
        amount.setMaxAmount(new BigDecimal("1500"));
        assertEquals("Below $1,500", amount.getLabels().getSummary(app));
        amount.reset();
        assertTrue(amount.isUnchanged());

        TransactionTypeFilter type = new TransactionTypeFilter(TransactionType.CREDIT);
        // The template is NONE while the filter is CREDIT, so it counts as changed until reset()
        // brings NONE back, which reads as the all-types label.
        type.setTemplate(new TransactionTypeFilter(TransactionType.NONE));
        assertFalse(type.isUnchanged());
        assertEquals("CREDIT", type.getLabels().getSummary(app));
        type.reset();
        assertTrue(type.isUnchanged());
        assertEquals(app.getString(R.string.transaction_filter_mapping_type_all), type.getLabels().getSummary(app));
    }
}
