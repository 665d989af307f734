package au.com.norrafen.nabcommonui.view.widget;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView.AccessibilityEventListener.ScrollEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that moves the scroll position so the accessibility focused item view is in the
 * center of the list and reports scroll events to a listener as TalkBack focus moves through the
 * list, including reaching the very beginning/end of the list.
 */
public class NabAccessibilityRecyclerView extends ItemScrollRecyclerView {

    private AccessibilityEventListener accessibilityEventListener;

    /**
     * Stays NO_POSITION until the first scroll event is dispatched, which is how that first event
     * becomes INITIAL_FOCUS_ENTERED or INITIAL_FOCUS_ENTERED_TOP.
     */
    private int lastScrollPosition = NO_POSITION;
    /**
     * Updated on every item focus event, even when no spoken-feedback service is enabled.
     */
    private int lastAccessibleFocusAdapterPosition = NO_POSITION;

    // By default we handle the a11y focus on the parent view.
    private boolean focusChildViews = false;

    public NabAccessibilityRecyclerView(final Context context) {
        this(context, null);
    }

    public NabAccessibilityRecyclerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NabAccessibilityRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NabAccessibilityRecyclerView);

            focusChildViews = typedArray.getBoolean(R.styleable.NabAccessibilityRecyclerView_focusChildViews,
                    false);

            typedArray.recycle();
        }

        setupAccessibilityDelegate();
    }

    /**
     * True only when at least one spoken-feedback service, such as TalkBack, is enabled. Other
     * kinds of accessibility service do not count.
     */
    protected static boolean isAccessibilityEnabled(@NonNull final Context context) {
        final AccessibilityManager manager = (AccessibilityManager) context
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> enabledServices =
                manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
        return !enabledServices.isEmpty();
    }

    public void setAccessibilityEventListener(@Nullable final AccessibilityEventListener listener) {
        accessibilityEventListener = listener;
    }

    /**
     * Returns the adapter position of the item that most recently received accessibility focus, or
     * NO_POSITION if there is none.
     */
    public int getLastAccessibleFocusAdapterPosition() {
        return lastAccessibleFocusAdapterPosition;
    }

    /**
     * Clears the last accessibility focused adapter position.
     */
    public void attachScrollListener() {
        // Resets only the focus position. lastScrollPosition is kept, so the next dispatched event
        // is not treated as initial.
        lastAccessibleFocusAdapterPosition = NO_POSITION;
    }

    /**
     * If true then, on API 21+, the accessibility focused view inside the focused item is looked up
     * and centered instead of the item itself.
     *
     * By default we handle the a11y focus on the parent view.
     */
    public void setFocusChildViews(final boolean focusChildViews) {
        this.focusChildViews = focusChildViews;
    }

    /**
     * Sets the accessibility delegate which notifies of list scroll events (also handles initial
     * focus).
     */
    private void setupAccessibilityDelegate() {
        setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public boolean onRequestSendAccessibilityEvent(final ViewGroup group, final View view,
                                                           final AccessibilityEvent event) {
                // Only focus events are intercepted. Every event, these included, is still passed
                // on to the default handling.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    lastAccessibleFocusAdapterPosition = getChildAdapterPosition(view);
                    scheduleFocusAnnouncement(group, view, event);
                }
                return super.onRequestSendAccessibilityEvent(group, view, event);
            }
        });
    }

    /**
     * Delays the focus announcement so it occurs after the list has scrolled to view the entire item.
     */
    private void scheduleFocusAnnouncement(@NonNull final ViewGroup group, @NonNull final View originalView,
                                           @NonNull final AccessibilityEvent event) {
        if (isAccessibilityEnabled(getContext())) {
            final View view = resolveFocusTarget(originalView);
            // The first call starts the scroll and only gates the delayed step: a view not visible
            // at focus time gets nothing scheduled. The delayed call measures the view again after
            // the smooth scroll has moved it, and reports only if it is still visible.
            final Rect positionRect = scrollViewToCenter(group, view);
            if (positionRect != null) {
                group.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Rect positionRect = scrollViewToCenter(group, view);
                        if (positionRect != null) {
                            // The item position comes from the view's tag, so items without an
                            // Integer tag never produce a scroll event. The item count is read
                            // when the delayed call runs, not when focus arrived.
                            notifyListener(originalView.getTag(),
                                    ((NabAccessibilityRecyclerView) group).getAdapter().getItemCount(),
                                    positionRect);
                        }
                    }
                }, 150);
            }
        }
    }

    /**
     * Will resolve the accessibility focused view using {@link #findAccessibilityFocusedView(View)}
     * if we are 21+ and {@link #focusChildViews} is true. Returns the parameter otherwise.
     */
    @NonNull
    private View resolveFocusTarget(@NonNull final View originalView) {
        // isAccessibilityFocused needs API 21. Below that, or when focusChildViews is false, the
        // whole item view is centered.
        if (focusChildViews && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return findAccessibilityFocusedView(originalView);
        }
        // no need to search for it.
        return originalView;
    }

    /**
     * Scrolls the view to the center of the list.
     *
     * @param group The RecyclerView.
     * @param view  The focused view to center.
     *
     * @return The visible position of the view prior to scrolling, or null if the list or the view is
     * not visible.
     */
    @Nullable
    private Rect scrollViewToCenter(@NonNull final ViewGroup group, @NonNull final View view) {
        final Rect holderRect = new Rect();
        if (group.getGlobalVisibleRect(holderRect)) {
            final Rect viewRect = new Rect();
            if (view.getGlobalVisibleRect(viewRect)) {
                // centre the item relative to the recycler view
                final int yScrollTo = viewRect.centerY() - holderRect.centerY();
                smoothScrollBy(0, yScrollTo);
                // The returned rectangle is measured before this scroll has moved anything.
                return viewRect;
            }
        }
        return null;
    }

    private void notifyListener(final Object position, final int itemCount, final Rect positionRect) {
        if (accessibilityEventListener != null) {
            dispatchScrollEvent(position, itemCount, positionRect);
        }
    }

    private void dispatchScrollEvent(Object position, int itemCount, Rect positionRect) {
        if (position != null && (position instanceof Integer)) {
            int adapterPosition = (int) position;
            ScrollEvent scrollEvent = ScrollEvent.NO_ACTION;

            // Checks run in order: first event, then start, then end, then direction. With 10
            // items, moving from 8 to 9 gives REACHED_END rather than SCROLLED_DOWN. With a single
            // item, position 0 gives REACHED_START. Focusing the same position again gives
            // NO_ACTION.
            if (lastScrollPosition == NO_POSITION) {
                // first time viewing this list
                scrollEvent = adapterPosition == 0 ? ScrollEvent.INITIAL_FOCUS_ENTERED_TOP
                        : ScrollEvent.INITIAL_FOCUS_ENTERED;
            } else if (adapterPosition == 0) {
                scrollEvent = ScrollEvent.REACHED_START;
            } else if (adapterPosition == (itemCount - 1)) {
                scrollEvent = ScrollEvent.REACHED_END;
            } else if (lastScrollPosition > adapterPosition) {
                scrollEvent = ScrollEvent.SCROLLED_UP;
            } else if (lastScrollPosition < adapterPosition) {
                scrollEvent = ScrollEvent.SCROLLED_DOWN;
            }

            lastScrollPosition = adapterPosition;
            // Reached only through notifyListener, which has already checked that the listener is
            // not null.
            accessibilityEventListener.onAccessibilityScroll(scrollEvent, positionRect);
        }
    }

    /**
     * Finds the accessibility focused view with a breadth first search of the view hierarchy.
     *
     * @param view Root view of the view tree we want to traverse.
     *
     * @return The accessibility focused view, or the root view if none is focused.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    protected static View findAccessibilityFocusedView(@NonNull final View view) {
        // Removing from the front makes this a queue, so shallower views are checked before deeper
        // ones and the first focused view found wins.
        List<View> searchCandidates = new ArrayList<>();

        searchCandidates.add(view);

        while (!searchCandidates.isEmpty()) {
            View currentView = searchCandidates.remove(0);

            if (currentView.isAccessibilityFocused()) {
                return currentView;
            } else if (currentView instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) currentView;

                for (int i = 0; i < parent.getChildCount(); i++) {
                    searchCandidates.add(parent.getChildAt(i));
                }
            }
        }
        // If we've not found anything, we return the root
        return view;
    }

    public interface AccessibilityEventListener {

        enum ScrollEvent {
            REACHED_START,
            REACHED_END,
            SCROLLED_UP,
            SCROLLED_DOWN,
            INITIAL_FOCUS_ENTERED_TOP,
            INITIAL_FOCUS_ENTERED,
            NO_ACTION
        }

        /**
         * @param scrollEvent The scrolling event that took place.
         * @param visibleBounds The global coordinates of the visible region, (TalkBack focused region).
         */
        void onAccessibilityScroll(ScrollEvent scrollEvent, Rect visibleBounds);
    }
}
