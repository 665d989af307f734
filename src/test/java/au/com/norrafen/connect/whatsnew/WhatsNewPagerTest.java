package au.com.norrafen.connect.whatsnew;

import au.com.norrafen.connect.identity.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import au.com.norrafen.connect.whatsnew.impl.WhatsNewActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

/** The What's New pager: one page per entry, and the last page's button closes it with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewPagerTest {

    /** A phone has a device id and the installed app a signing certificate: the secure stores key off both. */
    @Before
    public void installedOnAPhone() {
        Screens.device();
    }

    @Test
    public void pagesThroughTheEntriesAndTheLastPageCloses() {
        Activity activity = Robolectric.buildActivity(WhatsNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WhatsNewActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        String[] titles = activity.getResources().getStringArray(R.array.whats_new_titles);
        assertEquals(titles.length, pager.getAdapter().getCount());

        pager.setCurrentItem(titles.length - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View lastPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView title = pager.getChildAt(i).findViewById(R.id.title_tv);
            if (titles[titles.length - 1].contentEquals(title.getText())) {
                lastPage = pager.getChildAt(i);
            }
        }
        View button = lastPage.findViewById(R.id.action_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
