/*
 * Sets up keyboard dismissal and screen-reader focus for a search field above a list, like
 * AccessibilityFocusHelper. Unlike it, this class installs the partly transparent hint and the
 * accessibility-scroll listener whether or not touch exploration is on; only the change-animation
 * switch stays conditional. One touch listener is shared by the list and the root view, and every
 * keyboard-hiding path goes through activity.hideKeyboard. announceFocus and focusSearchIfEnabled
 * do nothing unless touch exploration is active when they are called.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.labels;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchActionView;

public class AccessibilitySearchHelper {

    private BaseActivity activity;
    private View rootView;
    private NabSearchActionView searchView;
    private NabAccessibilityRecyclerView recyclerView;
    private TextView titleView;

    /**
     * Returns false so the list and root view still get the touch for scrolling and clicks. Only
     * an ACTION_DOWN outside the search view hides the keyboard; moves and ups in the same gesture
     * do nothing.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            boolean isSearchClicked = view.getId() == searchView.getNabSearchView().getId();

            // A touch down on any view other than the search view hides the keyboard.
            if (!isSearchClicked && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                activity.hideKeyboard(view);
            }

            return false;
        }
    };


    public AccessibilitySearchHelper(@NonNull BaseActivity activity,
                                     @NonNull View rootView,
                                     @NonNull NabSearchActionView searchView,
                                     @NonNull NabAccessibilityRecyclerView recyclerView,
                                     @NonNull TextView titleView,
                                     @NonNull String searchHintPrimary,
                                     @NonNull String searchHintSecondary) {

        this.activity = activity;
        this.rootView = rootView;
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;

        // Used only to resolve the transparent colour for the hint span.
        Context context = this.searchView.getContext();

        // Set search hint text
         // The text after the separator is drawn transparent, so only the screen reader reads it.
        EditText editText = (EditText) this.searchView.getNabSearchView().findViewById(R.id.edit_search_view);
        // For primary "Find" and secondary "Enter a nickname" the hint becomes "Find. Enter a
        // nickname". The span starts at index 4, so sighted users see only "Find" while the full
        // text stays in the hint for screen readers.
        SpannableStringBuilder hintText = new SpannableStringBuilder();
         hintText.append(searchHintPrimary).append(". ").append(searchHintSecondary);
         hintText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.transparent)), searchHintPrimary.length(), hintText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
         editText.setHint(hintText);

        // Installed regardless of touch exploration, so every accessibility scroll callback from
        // the list hides the keyboard.
        this.recyclerView.setAccessibilityEventListener(new NabAccessibilityRecyclerView.AccessibilityEventListener() {
            @Override
            public void onAccessibilityScroll(
                    @NonNull NabAccessibilityRecyclerView.AccessibilityEventListener.ScrollEvent scrollEvent,
                    @NonNull Rect firstLastVisiblePositions) {

                // Dismiss keyboard on accessibility swipe
                activity.hideKeyboard(AccessibilitySearchHelper.this.recyclerView);
            }
        });

        // Only the change into DRAGGING hides the keyboard; settling and returning to idle leave
        // it as is.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activity.hideKeyboard(recyclerView);
                }
            }
        });

        recyclerView.setOnTouchListener(touchListener);

        // The cast requires a SimpleItemAnimator, which the default RecyclerView animator is; a
        // null or other animator makes it throw.
        if (isTouchExplorationActive()) {
            // In accessibility mode, disable change animations of the list items
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
            // Hide keyboard when the root view is touched.
        rootView.setOnTouchListener(touchListener);
    }

    /**
     * Focuses the first item when touch exploration is enabled.
     */
    public void announceFocus() {
        if (isTouchExplorationActive()) {
            // Targets the whole first row (position 0, no child id) one second later, after the
            // list has had time to lay out rows.
            focusItemAfterDelay(0, 0, 1000);
        }
    }

    /**
     * Focuses on search view if touch exploration is enabled.
     */
    public void focusSearchIfEnabled() {
        if (isTouchExplorationActive()) {
            focusSearchView();
        }
    }

    /**
     * All checks happen when the runnable fires. A visible list fetches the row at position and,
     * if childView is non-zero, that child; a row or child not laid out gives null and no event is
     * sent. A list that is not VISIBLE sends focus to the title.
     */
    private void focusItemAfterDelay(final int position,
                                     @IdRes final int childView,
                                     int delayMillis) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // If there are matching items in the search
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    View view = recyclerView.getLayoutManager().findViewByPosition(position);

                    if (view != null && childView != 0) {
                        view = view.findViewById(childView);
                    }

                    // Focus event
                    if (view != null)
                        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

                } else // If no matching items in search then focus on title.
                    titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

            }
        };

        recyclerView.postDelayed(runnable, delayMillis);
    }

    private void focusSearchView() {
        // Send a focus event for the search view.
        searchView.getNabSearchView().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        // Allow the view to be focusable when click to enter text.
        searchView.getNabSearchView().setFocusableInTouchMode(true);
    }

    private boolean isTouchExplorationActive() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A null manager, accessibility turned off, or an enabled service without touch
        // exploration all make this false, so both focus methods do nothing.
        return accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }
}
