/*
 * Checks the common UI widgets under Robolectric, mostly by building activities or views and
 * driving them from code. Each test then reads back visibility, text, layout params or
 * accessibility descriptions. Listener callbacks append to the events list and its string form is
 * asserted, so the order of calls inside a test matters. Main looper time is advanced by hand
 * where a widget acts after a delay. The swipe test lays out a list at a fixed pixel size and
 * records drawing through an overridden Canvas.
 */
package au.com.norrafen.nabcommonui.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.adapter.DelayedVisibilityAdapter;
import au.com.norrafen.nabcommonui.adapter.ViewVisibilityAdapter;
import au.com.norrafen.nabcommonui.demo.SwipeToDeleteActivity;
import au.com.norrafen.nabcommonui.demo.UiDemoInputActivity;
import au.com.norrafen.nabcommonui.view.swipe.SwipeActionDecorator;
import au.com.norrafen.nabcommonui.view.swipe.SwipeCallback;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search views, tabs with badges, two-column rows, accessible swipe-refresh and swipe to delete. */
@RunWith(RobolectricTestRunner.class)
public class ListAndSearchWidgetsTest {

    /**
     * Callbacks append here in call order; JUnit builds a new instance per test, so each test
     * starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void searchViewsReportQueriesSubmitsCancelsAndActions() {
        UiDemoInputActivity activity = Robolectric.setupActivity(UiDemoInputActivity.class);
        NabSearchView search = activity.findViewById(R.id.nab_search_view);
        search.setOnNabQueryTextListener(new NabSearchViewBehaviour.QueryListener() {
            @Override
            public void onQueryChanged(String query) {
                events.add("changed " + query);
            }

            @Override
            public void onQuerySubmitted(String query) {
                events.add("submitted " + query);
            }
        });
        search.setOnNabSearchCancelledListener(() -> events.add("cancelled"));
        // Setting the text fires changed and shows the cancel button, and the search editor action
        // submits. Cancel clears the text, which fires changed with an empty query before
        // cancelled, giving the four events in that order.
        search.getSearchEditText().setText("bob");
        assertEquals(View.VISIBLE, search.mSearchCancel.getVisibility());
        search.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.mSearchCancel.performClick();
        assertEquals("", search.getSearchEditText().getText().toString());
        assertEquals(View.GONE, search.mSearchCancel.getVisibility());
        assertEquals("[changed bob, submitted bob, changed , cancelled]", events.toString());

        NabSearchActionView withAction = activity.findViewById(R.id.nab_search_action_view);
        withAction.setOnSearchActionButtonClickedListener(() -> events.add("action"));
        withAction.getActionButton().performClick();
        assertTrue(events.contains("action"));

        // Built in code, with no attributes; a digits-only filter drops the letters typed.
        assertEquals(View.GONE, new NabSearchActionView(activity).getActionButton().getVisibility());
        // The regex names the characters to remove, so [^0-9] drops anything that is not a digit:
        // 12k3 becomes 123.
        search.setInputFilterRegex("[^0-9]");
        search.getSearchEditText().setText("12k3");
        assertEquals("123", search.getSearchEditText().getText().toString());

        // The accessible variant joins the hint and the information text with a comma and a space
        // in the text read for accessibility.
        NabAccessibleSearchView accessible = new NabAccessibleSearchView(activity);
        accessible.setSearchHint("Search payees");
        accessible.setInputInformationText("3 results");
        assertEquals("Search payees, 3 results", ((NabAccessibleInputInformationEditText) accessible.getSearchEditText())
                .getTextForAccessibility().toString());
    }

    @Test
    public void listAdaptersShowTheirEmptyViewOnlyWhileTheyHaveNoData() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array, so the anonymous adapters read a count that the test changes later.
        int[] count = {0};
        // This adapter shows its empty view only after time passes, so 100 ms of main looper time
        // is run before the check. Setting the count to 1 then hides the view at once, with no
        // idling.
        DelayedVisibilityAdapter delayed = new DelayedVisibilityAdapter(false, false) {
            public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) { return null; }
            public int getDataCount() { return count[0]; }
        };
        View delayedEmpty = new View(context);
        delayedEmpty.setVisibility(View.GONE);
        delayed.setEmptyView(delayedEmpty);
        delayed.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, delayedEmpty.getVisibility());
        count[0] = 1;
        delayed.notifyDataSetChanged();
        assertEquals(View.GONE, delayedEmpty.getVisibility());

        // getItemCount is count minus one, so with count at 1 it is 0 and this adapter shows its
        // empty view straight after notify, with no looper time.
        ViewVisibilityAdapter<RecyclerView.ViewHolder> plain = new ViewVisibilityAdapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return count[0] - 1; }
        };
        View plainEmpty = new View(context);
        plainEmpty.setVisibility(View.GONE);
        plain.setEmptyView(plainEmpty);
        plain.notifyDataSetChanged();
        assertEquals(View.VISIBLE, plainEmpty.getVisibility());
    }

    @Test
    public void tabLayoutShowsBadgesAndSaysWhichTabIsSelected() {
        // The row list is the tab data source: each row becomes a tab, and a row's label content
        // description shows as that tab's badge, while a row without one gets a hidden badge.
        NabTabLayoutView tabs = new NabTabLayoutView(Robolectric.setupActivity(AppCompatActivity.class));
        TwoColumnRowList rows = new TwoColumnRowList();
        rows.addRow(new TwoColumnRowList.TwoColumnRow.Builder().setLabel("Payments").build());
        TwoColumnRowList.TwoColumnRow pending = new TwoColumnRowList.TwoColumnRow.Builder().setLabel("Pending").build();
        pending.setLabelContentDescription("3");
        rows.addRow(pending);
        tabs.setTabDataSource(rows);

        TextView badge = tabs.getTabAt(1).getCustomView().findViewById(R.id.nab_custom_bubble_text);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        assertEquals(View.GONE, tabs.getTabAt(0).getCustomView().findViewById(R.id.nab_custom_bubble_text).getVisibility());
        // Each description holds the label and the position as n of total; a tab that is not
        // selected gets a leading Not selected. Tab 0 has no prefix here because TabLayout selects
        // the first tab added.
        assertEquals("Payments , ( 1 of 2) ", tabs.getTabAt(0).getCustomView().getContentDescription().toString());
        tabs.getTabAt(1).select();
        assertEquals("Pending , ( 2 of 2) ", tabs.getTabAt(1).getCustomView().getContentDescription().toString());
        assertEquals("Not selected, Payments , ( 1 of 2) ", tabs.getTabAt(0).getCustomView().getContentDescription().toString());
    }

    @Test
    public void twoColumnRowTakesLabelValueAndLayoutFromItsAttributes() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // Attributes are built in code: label_layout_weight 0.4 goes to the label and the value
        // layout gets the rest, 1 - 0.4 = 0.6, while right_justify_value gives the value right
        // gravity.
        NabTwoColumnLabelValueRow row = new NabTwoColumnLabelValueRow(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.label, "Amount")
                .addAttribute(R.attr.value, "$10.00")
                .addAttribute(R.attr.right_justify_value, "true")
                .addAttribute(R.attr.label_layout_weight, "0.4")
                .build());
        assertEquals("Amount", row.getLabelView().getText().toString());
        assertEquals("$10.00", row.getValueView().getText().toString());
        assertEquals(0.4f, ((LinearLayout.LayoutParams) row.getLabelView().getLayoutParams()).weight, 0.001f);
        assertEquals(0.6f, ((LinearLayout.LayoutParams) row.mValueLayout.getLayoutParams()).weight, 0.001f);
        assertEquals(Gravity.RIGHT, row.mValueLayout.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void swipeRefreshOffersARefreshButtonUnderTouchExploration() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // Touch exploration is switched on first, as a screen reader would do, so the layout
        // offers its refresh button.
        shadowOf((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setTouchExplorationEnabled(true);
        AccessibilitySwipeRefreshLayout refresh = new AccessibilitySwipeRefreshLayout(activity);
        refresh.addView(new TextView(activity));
        // Called by hand because no inflater runs for a view built in code; afterwards child 0 is
        // a LinearLayout whose first child is the button.
        refresh.onFinishInflate();
        refresh.setOnRefreshListener(() -> events.add("refresh"));
        refresh.setAccessibilityRefreshButtonLabel("Refresh");
        // The layout keeps its own spinner as a child, beside the container of the button and the content.
        assertEquals(2, refresh.getChildCount());
        View button = ((LinearLayout) refresh.getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Refresh", refresh.getAccessibilityRefreshButtonText().toString());
        // Clicking the button must reach the refresh listener, which records a single refresh
        // event.
        button.performClick();
        assertEquals("[refresh]", events.toString());
    }

    @Test
    public void swipeLeftReportsTheRowAndDrawsTheActionBehindIt() {
        SwipeToDeleteActivity activity = Robolectric.setupActivity(SwipeToDeleteActivity.class);
        RecyclerView list = activity.findViewById(R.id.swipe_to_delete_list);
        // A fixed 1080 by 1920 pixel layout, so that the rows exist, position 2 has a view holder,
        // and the decorator's drawing can be checked in pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);

        // No drag directions and left swipe only, so the flags must equal makeMovementFlags(0,
        // LEFT); onSwiped passes the row's adapter position, 2, to the listener.
        SwipeCallback callback = new SwipeCallback(0, ItemTouchHelper.LEFT);
        callback.setListener(position -> events.add("swiped " + position));
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT),
                callback.getMovementFlags(list, row));
        callback.onSwiped(row, ItemTouchHelper.LEFT);
        assertEquals("[swiped 2]", events.toString());

        final List<String> drawn = new ArrayList<>();
        // This canvas records drawRect and drawText calls without painting, so the test can read
        // what the decorator draws and in what order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(Rect rect, Paint paint) {
                drawn.add("rect " + rect.left + ".." + rect.right + " " + Integer.toHexString(paint.getColor()));
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.add("text " + text.subSequence(start, end));
            }
        };
        // A dX of -300 is a 300 px swipe to the left, so the red background is expected from 1080
        // - 300 = 780 to the right edge at 1080. It should be drawn first, in opaque red ffff0000,
        // and the Action label should follow.
        new SwipeActionDecorator.Builder(activity, canvas, row, -300f, ItemTouchHelper.ACTION_STATE_SWIPE)
                .backgroundColor(Color.RED)
                .icon(R.drawable.ic_alert_outline)
                .text("Action")
                .textColorId(R.color.white)
                .textSize(40f)
                .font(R.font.sourcesanspro_semibold)
                .build().decorate();
        assertEquals("rect 780..1080 ffff0000", drawn.get(0));
        assertTrue(drawn.toString(), drawn.contains("text Action"));
    }
}
