/*
 * Robolectric tests that drive the UI demo menu and each demo screen through their views, as a
 * user would. Before each test, a static gate in ButterKnife's DebouncingOnClickListener is
 * reopened by reflection so the first click of the test is not swallowed. After clicks, the tests
 * run the main looper, because dialogs, fragment transactions, delayed dismissals and animations
 * are all posted there. drawnArcs records the arcs a view draws by handing it a Canvas subclass
 * that logs drawArc calls instead of painting.
 */
package au.com.norrafen.nabcommonui.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.dialog.LoadingDialogFragment;
import au.com.norrafen.nabcommonui.view.swipe.SwipeableViewHolder;
import au.com.norrafen.nabcommonui.view.widget.InlineMessageView;
import au.com.norrafen.nabcommonui.view.widget.NabArcProgressView;
import au.com.norrafen.nabcommonui.view.widget.NabTabLayoutView;
import au.com.norrafen.nabcommonui.view.widget.NabTimePickerFragmentDialog;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The demo menu and each screen it opens, driven as a person would. */
@RunWith(RobolectricTestRunner.class)
public class UiDemoScreensTest {

    /** ButterKnife's debouncer waits for a main-looper post that Robolectric drops between tests. */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        // The field is static, so setBoolean takes a null receiver; setting it to true lets the
        // next click through.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void menuOpensEveryDemoScreen() {
        UiDemoActivity menu = Robolectric.setupActivity(UiDemoActivity.class);
        // buttons and screens are paired by index, so a new demo entry must go into both arrays at
        // the same position.
        int[] buttons = {R.id.demo_dialogs, R.id.demo_messages, R.id.demo_text, R.id.demo_input,
                R.id.demo_tablayout, R.id.demo_timepicker, R.id.demo_swipe_to_delete, R.id.demo_arc_progress_view};
        Class<?>[] screens = {UiDemoDialogsActivity.class, UiDemoMessagesActivity.class, TextWithImageActivity.class,
                UiDemoInputActivity.class, TabLayoutActivity.class, TimePickerActivity.class,
                SwipeToDeleteActivity.class, ArcProgressActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // Running a second of main-looper time lets the click's posted work run, including the
            // debouncer's re-enable. Each getNextStartedActivity call consumes one intent, so
            // every loop pass sees only the intent its own click started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void dialogsScreenShowsLoadingDialogForThreeSeconds() {
        UiDemoDialogsActivity activity = Robolectric.setupActivity(UiDemoDialogsActivity.class);
        activity.findViewById(R.id.demo_progress_spinner).performClick();
        // The loading dialog is shown through a fragment transaction, which commits only when the
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        LoadingDialogFragment dialog =
                (LoadingDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LOADING_DIALOG");
        assertTrue(dialog.isShowing());
        assertEquals("Loading for 3 seconds...",
                ((TextView) dialog.getView().findViewById(R.id.txt_progress_loading_message)).getText().toString());
        // Advancing three seconds runs the dismissal the screen scheduled; the dialog must then be
        // neither showing nor attached to the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void messagesScreenSwitchesThePanelBetweenItsSixTypes() {
        UiDemoMessagesActivity activity = Robolectric.setupActivity(UiDemoMessagesActivity.class);
        // The spinner field is read directly; its adapter must hold one entry for each of the six
        // panel types walked below.
        assertEquals(6, activity.mOptionSpinner.getAdapter().getCount());
        ImageView icon = activity.findViewById(R.id.ic_message_panel);
        assertEquals("The quick brown fox jumps over the lazy dog",
                ((TextView) activity.findViewById(R.id.txt_message_panel)).getText().toString());
        // The expected content description for each spinner index; types 0, 4 and 5 have none, and
        // only type 4 hides the icon, as checked in the loop.
        String[] descriptions = {"", "Alert", "Error", "Success", "", ""};
        for (int type = 0; type < 6; type++) {
            activity.mOptionSpinner.setSelection(type);
            // The spinner reports its selection through a posted callback, so the looper must run
            // before the panel reflects the new type.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(descriptions[type], icon.getContentDescription().toString());
            assertEquals(type == 4 ? View.GONE : View.VISIBLE, icon.getVisibility());
        }
        // Pins the generated resource ids to fixed integers; any change that renumbers them fails
        // these two assertions.
        assertEquals(R.id.dynamic_message_panel, 2131492991);
        assertEquals(R.id.option_spinner, 2131493111);
    }

    @Test
    public void textScreenPutsTheIconLeftAndRightOfTheText() {
        TextWithImageActivity activity = Robolectric.setupActivity(TextWithImageActivity.class);
        Spanned left = (Spanned) ((TextView) activity.findViewById(R.id.text_with_image_left)).getText();
        Spanned right = (Spanned) ((TextView) activity.findViewById(R.id.text_with_image_right)).getText();
        // Searching the whole text must find exactly one ImageSpan per view; the left one must
        // start at 0 and the right one must end at the text's length.
        ImageSpan[] leftIcons = left.getSpans(0, left.length(), ImageSpan.class);
        ImageSpan[] rightIcons = right.getSpans(0, right.length(), ImageSpan.class);
        assertEquals(1, leftIcons.length);
        assertEquals(1, rightIcons.length);
        assertEquals(0, left.getSpanStart(leftIcons[0]));
        assertEquals(right.length(), right.getSpanEnd(rightIcons[0]));
        assertTrue(left.toString().contains("Text with image on left"));
    }

    @Test
    public void inputScreenShowsAnErrorWhenDoneIsPressed() {
        UiDemoInputActivity activity = Robolectric.setupActivity(UiDemoInputActivity.class);
        assertEquals("Simple search hint", activity.mNabSearchView.getSearchHint().toString());
        assertEquals("Action search hint", activity.mNabSearchActionView.getNabSearchView().getSearchHint().toString());
        // Sending DONE from the keyboard makes the demo field show its error, and the inline error
        // layout must then be visible with the demo message.
        activity.formInputEditText.getEditTextView().onEditorAction(EditorInfo.IME_ACTION_DONE);
        InlineMessageView error = activity.formInputEditText.getErrorLayout();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("The quick brown fox jumps over the lazy dog", error.getError());
    }

    @Test
    public void tabLayoutScreenFillsThreeTabBarsWithWarningIcons() {
        TabLayoutActivity activity = Robolectric.setupActivity(TabLayoutActivity.class);
        NabTabLayoutView first = activity.findViewById(R.id.nabTabLayout0);
        NabTabLayoutView third = activity.findViewById(R.id.nabTabLayout2);
        // The first two bars get two tabs each and the third gets four.
        assertEquals(2, first.getTabCount());
        assertEquals(2, ((NabTabLayoutView) activity.findViewById(R.id.nabTabLayout)).getTabCount());
        assertEquals(4, third.getTabCount());
        // In the first bar, only the second tab ("Scheduled") shows its right-hand warning icon;
        // the first tab's icon is gone.
        View scheduled = first.getTabAt(1).getCustomView();
        assertEquals("Scheduled", ((TextView) scheduled.findViewById(R.id.nab_custom_tab_text)).getText().toString());
        assertEquals(View.VISIBLE, scheduled.findViewById(R.id.nab_custom_tab_right_icon).getVisibility());
        assertEquals(View.GONE, first.getTabAt(0).getCustomView().findViewById(R.id.nab_custom_tab_right_icon).getVisibility());
        // The unselected third tab of four must announce itself with this prefix; startsWith
        // leaves room for anything the widget appends.
        assertTrue(third.getTabAt(2).getCustomView().getContentDescription().toString()
                .startsWith("Not selected, Tab 3 , ( 3 of 4)"));
    }

    @Test
    public void timePickerScreenOpensTheTimePickerAndOkClosesIt() {
        TimePickerActivity activity = Robolectric.setupActivity(TimePickerActivity.class);
        activity.findViewById(R.id.open_timepicker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NabTimePickerFragmentDialog picker = null;
        // The picker has no tag to look it up by, so the fragment list is scanned by type, and the
        // last match wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NabTimePickerFragmentDialog) {
                picker = (NabTimePickerFragmentDialog) fragment;
            }
        }
        assertNotNull(picker);
        assertTrue(picker.getDialog().isShowing());
        picker.getView().findViewById(R.id.button_ok).performClick();
        // Pressing OK removes the dialog fragment, and the removal commits only after the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isAdded());
    }

    @Test
    public void swipeToDeleteScreenListsFiveSwipeableRows() {
        SwipeToDeleteActivity activity = Robolectric.setupActivity(SwipeToDeleteActivity.class);
        RecyclerView list = activity.findViewById(R.id.swipe_to_delete_list);
        // Until the RecyclerView is measured and laid out it creates no view holders, so
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(5, list.getAdapter().getItemCount());
        // The screen adds exactly one item decoration, which the swipe-to-delete drawing relies
        // on.
        assertEquals(1, list.getItemDecorationCount());
        SwipeableViewHolder row = (SwipeableViewHolder) list.findViewHolderForAdapterPosition(0);
        assertTrue(row.isSwipeEnabled());
        assertEquals("TEST TEXT", ((TextView) row.itemView).getText().toString());
    }

    @Test
    public void arcProgressScreenAnimatesBothArcsToTheirValues() {
        ArcProgressActivity activity = Robolectric.setupActivity(ArcProgressActivity.class);
        NabArcProgressView arcs = activity.findViewById(R.id.arc_progress_view);
        // Gives the view a 200 by 200 size, so that drawing it produces real arcs.
        arcs.layout(0, 0, 200, 200);
        // The screen starts the animation on resume; a restart draws both arcs from 0 again.
        arcs.startProgressAnimation();
        // Each record reads "color/sweep". Right after the restart, the second arc drawn (the
        // outer progress arc) sweeps 0 degrees.
        assertEquals("0", drawnArcs(arcs).get(1).split("/")[1]);
        // Two seconds of looper time finish the animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int track = ContextCompat.getColor(activity, R.color.model_bg_color);
        // After the animation, each progress arc follows its grey track: the tracks sweep 270
        // degrees, the outer progress 216 (0.8 of 270) and the inner progress 162 (0.6 of 270).
        assertEquals(Arrays.asList(track + "/270", ContextCompat.getColor(activity, R.color.outer_progress_color) + "/216",
                track + "/270", ContextCompat.getColor(activity, R.color.inner_progress_color) + "/162"), drawnArcs(arcs));
    }

    /**
     * The override does not call super, so nothing reaches the bitmap, and calls other than
     * drawArc are drawn normally but not recorded. Rounding the sweep to whole degrees keeps float
     * noise out of the string comparisons.
     */
    private static List<String> drawnArcs(View view) {
        final List<String> drawn = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                drawn.add(paint.getColor() + "/" + Math.round(sweepAngle));
            }
        });
        return drawn;
    }
}
