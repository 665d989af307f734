/*
 * A Robolectric unit test that builds HelpListAdapter rows by hand. It inflates view holders into
 * a bare FrameLayout, binds two items and reads the holders' fields, with no RecyclerView around
 * them. A second adapter using the dark row layout shows that its last row's divider stays
 * visible.
 */
package au.com.norrafen.connect.help.presentation.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import au.com.norrafen.connect.common.ResourceMessage;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The help list rows: each row shows its label, only the light list hides the divider of its last
 * row, and a tap reports the row's help id (not its position) to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpListAdapterTest {

    @Test
    public void rowsShowTheirLabelAndReportTheirHelpId() {
        Application context = RuntimeEnvironment.getApplication();
        // The app theme is set on the context before any row is inflated.
        context.setTheme(R.style.AppTheme);
        // The help ids 1 and 10 differ from the positions 0 and 1, so the click check can tell the
        // two apart.
        List<ResourceMessage> items = Arrays.asList(
                new ResourceMessage(R.drawable.contact_us_icn, R.string.contact_option, "Contact us", 1),
                new ResourceMessage(R.drawable.about_icn, R.string.about_app_option, "About", 10));
        List<Integer> clicked = new ArrayList<>();
        FrameLayout parent = new FrameLayout(context);

        HelpListAdapter light = new HelpListAdapter(context);
        light.setItems(items);
        light.setOnItemClickListener(clicked::add);
        HelpListAdapter.HelpViewHolder first = light.onCreateViewHolder(parent, 0);
        light.onBindViewHolder(first, 0);
        HelpListAdapter.HelpViewHolder last = light.onCreateViewHolder(parent, 0);
        light.onBindViewHolder(last, 1);

        assertEquals(context.getString(R.string.contact_option), first.helpDisplay.getText().toString());
        assertEquals(View.VISIBLE, first.divider.getVisibility());
        assertEquals(View.GONE, last.divider.getVisibility());
        // Clicking the last row first and then the first row gives [10, 1]. An adapter that
        // reported positions would give [1, 0].
        last.itemView.performClick();
        first.itemView.performClick();
        assertEquals(Arrays.asList(10, 1), clicked);

        HelpListAdapter dark = new HelpListAdapter(context);
        dark.setLayoutRes(R.layout.view_help_item_dark);
        dark.setItems(items);
        dark.setOnItemClickListener(clicked::add);
        HelpListAdapter.HelpViewHolder darkLast = dark.onCreateViewHolder(parent, 0);
        // Only the last row is bound with the dark layout, since the divider is the only
        // difference checked.
        dark.onBindViewHolder(darkLast, 1);
        assertEquals(View.VISIBLE, darkLast.divider.getVisibility());
    }
}
