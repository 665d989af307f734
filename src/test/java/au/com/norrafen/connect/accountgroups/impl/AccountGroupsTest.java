/*
 * Binds AccountGroupsAdapter to a RecyclerView under Robolectric and checks the rows after a
 * manual measure and layout, since no window lays them out. The adapter gets its groups, the
 * selected id and a click listener before it is attached. The selection is held by id, so changing
 * it needs notifyDataSetChanged and a fresh layout before the rows show it.
 */
package au.com.norrafen.connect.accountgroups.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Choosing the account group: the groups are listed under a header, the current one is ticked and
 * a tap hands the tapped group on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountGroupsTest {

    @Test
    public void listsGroupsTicksTheSelectedOneAndHandsOnTheTappedOne() {
        Application app = RuntimeEnvironment.getApplication();
        AccountGroup all = new AccountGroup("ACCOUNT_GROUP_ID_ALL", "All accounts", null, null);
        AccountGroup cards = new AccountGroup("ACCOUNT_GROUP_ID_CREDIT_CARDS", "Credit cards", null, null);
        AccountGroupsAdapter adapter = new AccountGroupsAdapter();
        adapter.setAccountGroups(Arrays.asList(all, cards));
        adapter.setSelectedGroupId("ACCOUNT_GROUP_ID_CREDIT_CARDS");
        // A one-slot array lets the anonymous listener record the tapped group while the local
        // variable stays effectively final.
        final AccountGroup[] chosen = {null};
        adapter.setItemClickListener(new AccountGroupsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(AccountGroup accountGroup) {
                chosen[0] = accountGroup;
            }
        });
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // Exact specs of 1080 × 4000 pixels leave room for the header and both groups, so all
        // three are laid out as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // Position 0 is the header, so the groups sit at children 1 and 2 in list order.
        assertEquals(3, list.getChildCount());
        View allRow = list.getChildAt(1);
        View cardsRow = list.getChildAt(2);
        assertEquals("All accounts", ((TextView) allRow.findViewById(R.id.txt_account_group_name)).getText().toString());
        // The unticked row's tick is INVISIBLE rather than GONE, so it keeps its space in the row.
        assertEquals(View.INVISIBLE, allRow.findViewById(R.id.tick_iv).getVisibility());
        assertEquals(View.VISIBLE, cardsRow.findViewById(R.id.tick_iv).getVisibility());
        assertEquals(app.getString(R.string.account_group_accessibility_selected_format, "Credit cards"),
                cardsRow.getContentDescription());

        allRow.performClick();
        // assertSame requires the listener to receive the very AccountGroup that was handed to the
        // adapter.
        assertSame(all, chosen[0]);

        // Choosing another group rebinds the rows: the one no longer ticked is not announced as selected.
        adapter.setSelectedGroupId("ACCOUNT_GROUP_ID_ALL");
        adapter.notifyDataSetChanged();
        // Without another measure and layout, the rebind requested by notifyDataSetChanged would
        // not reach the children read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(app.getString(R.string.account_group_accessibility_selected_format, "All accounts"),
                list.getChildAt(1).getContentDescription());
        // Null rather than the earlier text means binding clears the description on a row that is
        // no longer selected.
        assertNull(list.getChildAt(2).getContentDescription());
    }
}
