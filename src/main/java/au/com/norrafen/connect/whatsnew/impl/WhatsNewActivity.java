/*
 * Shows a swipeable series of what's-new pages built from three parallel resource arrays and lets
 * the user close it. The overrides below build a Dagger component and use it both to inject this
 * activity and to supply its presenter. When the presenter binds, it calls showPosition with its
 * stored page index; that builds the pager. Each page selection is reported back to the presenter
 * and announced for accessibility. Both the close icon and a page's action button end the screen
 * with RESULT_OK.
 */
package au.com.norrafen.connect.whatsnew.impl;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.whatsnew.WhatsNewContract;
import au.com.norrafen.connect.whatsnew.di.DaggerWhatsNewComponent;
import au.com.norrafen.connect.whatsnew.di.WhatsNewComponent;
import au.com.norrafen.connect.whatsnew.di.WhatsNewModule;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;

import java.util.Locale;

public class WhatsNewActivity extends MvpActivity
    implements WhatsNewContract.View2, WhatsNewFragment.PageActionListener {

    @BindView(R.id.content_layout)
    View mContentLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Gets the ViewPager only when the pager has more than one page; otherwise it gets null.
     */
    @BindView(R.id.page_indicator)
    com.viewpagerindicator.a_2 mPageIndicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_whats_new;
    }

    /**
     * Builds a new component on every call, from a fresh WhatsNewModule and the app-wide
     * ConnectApplication.appComponent, so that static field must be set before this activity is
     * created.
     */
    @NonNull
    protected WhatsNewComponent showLoading() {
        return DaggerWhatsNewComponent.builder()
            .setWhatsNewModule(new WhatsNewModule())
            .setApplicationComponent(ConnectApplication.appComponent)
            .build();
    }

    @NonNull
    @Override
    protected Object createComponent() {
        return showLoading();
    }

    /**
     * The injector is the object returned by createComponent, so these casts to WhatsNewComponent
     * hold only while createComponent keeps returning one.
     */
    @NonNull
    @Override
    protected MvpContracts.Presenter createPresenter(@NonNull Object injector) {
        return getPresenter((WhatsNewComponent) injector);
    }

    @Override
    protected void injectComponent(@NonNull Object injector) {
        inject((WhatsNewComponent) injector);
    }

    @NonNull
    protected WhatsNewContract.Presenter getPresenter(@NonNull WhatsNewComponent injector) {
        return injector.getPresenter();
    }

    protected void inject(@NonNull WhatsNewComponent injector) {
        injector.inject(this);
    }

    @Override
    protected void onCreateComplete(@Nullable Bundle savedInstanceState) {
        // The action bar setup runs after the base class has finished its own creation steps.
        super.onCreateComplete(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // The title is hidden, and the up arrow is replaced by a close icon with its own
        // accessibility description; the step is skipped when the theme provides no action bar.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(),
                R.drawable.close_icn, null));
            actionBar.setHomeActionContentDescription(R.string.whats_new_accessibility_close);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the close icon set up in onCreateComplete, so tapping it closes the
        // screen with RESULT_OK and does not navigate up.
        if (item.getItemId() == android.R.id.home) {
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The page count comes from the titles array, and getItem reads the other two arrays at the
     * same index. imageIds and bodyTexts must therefore be at least as long as titles, or building
     * a later page throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void showPosition(int position) {
        Resources res = getResources();
        String[] titles = res.getStringArray(R.array.whats_new_titles);
        String[] bodyTexts = res.getStringArray(R.array.whats_new_body_texts);
        TypedArray imageIdsTypedArray = res.obtainTypedArray(R.array.whats_new_image_ids);
        int[] imageIds = new int[imageIdsTypedArray.length()];
        for (int i = 0; i < imageIdsTypedArray.length(); i++) {
            // An entry that is not a resource reference becomes 0 here, the default passed to
            // getResourceId.
            imageIds[i] = imageIdsTypedArray.getResourceId(i, 0);
        }
        // The ids have already been copied into a plain int array, so the TypedArray can be
        // recycled and must not be read after this.
        imageIdsTypedArray.recycle();

        // The extra defaults to true, so the last page shows its action button unless the caller
        // passes false.
        WhatsNewPagerAdapter adapter = new WhatsNewPagerAdapter(getSupportFragmentManager(), titles,
            imageIds,
            bodyTexts, getIntent().getBooleanExtra("intent.extra.ENABLE_ACTION_BUTTON", true));
        mViewPager.setAdapter(adapter);
        // This runs after setAdapter so that the pager has pages to move to when the presenter
        // restores a page index.
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ((WhatsNewContract.Presenter) getPresenter()).onPositionSelected(position);
                announcePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // only show indicator if more than one page
        mPageIndicator.setViewPager(adapter.getCount() > 1 ? mViewPager : null);
        // Posting to the view's queue delays the first announcement until after the current layout
        // work. It always announces page 0.
        mContentLayout.post(new Runnable() {
            @Override
            public void run() {
                announcePage(0);
            }
        });
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Reads the title again by index and counts from 1. For example, position 2 in a 5-page
     * adapter passes 3 and 5 to the page format string, and the announcement is the title, a
     * period, and that string.
     */
    private void announcePage(int position) {
        String title = getResources().getStringArray(R.array.whats_new_titles)[position];
        String pageString = getString(R.string.whats_new_accessibility_page_format, position + 1,
            mViewPager.getAdapter().getCount());
        mContentLayout.announceForAccessibility(
            String.format(Locale.getDefault(), "%s. %s", title, pageString));
    }

    @Override
    public void onActionClicked() {
        finishWithResult();
    }

    /**
     * Each page fragment gets its slice of the arrays by position.
     */
    private class WhatsNewPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;
        private int[] imageIds;
        private String[] bodyTexts;
        private boolean showActionButton;

        WhatsNewPagerAdapter(FragmentManager fm, String[] titles, int[] imageIds,
                             String[]
                                 bodyTexts,
                             boolean showActionButton) {
            super(fm);
            this.titles = titles;
            this.imageIds = imageIds;
            this.bodyTexts = bodyTexts;
            this.showActionButton = showActionButton;
        }

        @Override
        public Fragment getItem(int position) {
            // Only the final page can show the action button. With 4 titles, position 3 gets true
            // when showActionButton is set, and positions 0 to 2 always get false.
            return WhatsNewFragment
                .newInstance(WhatsNewActivity.this, titles[position], imageIds[position],
                    bodyTexts[position], position == getCount() - 1 && showActionButton);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
