/*
 * Lets users with touch exploration (such as TalkBack) refresh with a button instead of the pull
 * gesture. Once XML inflation finishes, it moves its own children into a vertical container that
 * has the button at the top, then chooses swipe or button mode from the current touch exploration
 * state. A touch exploration listener switches the mode as that state changes. Both the swipe and
 * the button reach the caller's listener through onRefresh. The shared refreshMethod field records
 * the mode; NONE, set by setEnabled(false), disables both ways and stops touch exploration changes
 * from re-enabling either.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appdynamics.eumagent.runtime.i;

import au.com.norrafen.nabcommonui.AppResources;

/**
 * Specialised {@link SwipeRefreshLayout} which supports different
 * refresh mechanisms for users with touch exploration (such as TalkBack) enabled.
 * Currently the only other refresh method supported is via a button. When in
 * this mode, AccessibilitySwipeRefreshLayout will automatically insert
 * a linked 'Refresh' button above the contents of the
 * AccessibilitySwipeRefreshLayout.
 */
public class AccessibilitySwipeRefreshLayout extends SwipeRefreshLayout implements View.OnClickListener,
                                                                                   SwipeRefreshLayout.OnRefreshListener {

    private final Context context;
    @Nullable
    private final AttributeSet attributeSet;
    private final AccessibilityManager accessibilityManager;
    // Number of children the superclass adds itself (its progress spinner) before inflation.
    private final int internalChildCount;

    // If the refresh button is not visible, refreshes will occur via the existing swipe-ptr-refresh pattern.
    @NonNull
    private RefreshMethod refreshMethod = RefreshMethod.SWIPE;

    @Nullable
    private OnRefreshListener refreshListener;
    private Button refreshButton;

    @Nullable
    private AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener;

    public AccessibilitySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public AccessibilitySwipeRefreshLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        // Read straight after super, before any XML children are attached, so only the
        // superclass's own children are counted and left in place by moveChildrenInto.
        this.internalChildCount = getChildCount();
        this.context = context;
        this.accessibilityManager = (AccessibilityManager) this.context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.attributeSet = attributeSet;

        initAccessibility();
    }

    private void initAccessibility() {
        registerTouchExplorationListener();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void registerTouchExplorationListener() {
        // In the layout editor no listener is registered, which is why unregistering also skips
        // edit mode.
        if (!isInEditMode()) {
            touchExplorationListener = new AccessibilityManager.TouchExplorationStateChangeListener() {

                @Override
                public void onTouchExplorationStateChanged(boolean usingTouchExploration) {
                    // A disabled layout stays disabled; only setEnabled(true) brings back a
                    // refresh method.
                    if (refreshMethod != RefreshMethod.NONE) {
                        setRefreshMethod(usingTouchExploration ? RefreshMethod.BUTTON : RefreshMethod.SWIPE);
                    }
                }

            };
            accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationListener);
        }
    }


    @Override
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        // The layout registers itself as the real listener so that swipes and button clicks both
        // go through onRefresh; the caller's listener is only stored.
        super.setOnRefreshListener(this);
        refreshListener = onRefreshListener;
    }

    @Override
    protected void onFinishInflate() {
        // By now the XML children are attached, so they can be wrapped, leaving the layout with a
        // single content child beneath the button.
        super.onFinishInflate();

        final LinearLayout container = createContainer();

        container.addView(createRefreshButton());

        moveChildrenInto(container);

        addView(container);

        // In edit mode the swipe method is always used.
        if (isInEditMode()) {
            setRefreshMethod(RefreshMethod.SWIPE);
        } else {
            // Picks the starting mode, because the listener only reports later changes.
            setRefreshMethod(isTouchExplorationOn() ? RefreshMethod.BUTTON : RefreshMethod.SWIPE);
        }
    }

    private boolean isTouchExplorationOn() {
        return accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled();
    }

    private void moveChildrenInto(LinearLayout container) {
        // Always taking the child at internalChildCount keeps their order. Example: with one
        // internal child and children [spinner, A, B], A is moved and then B, so the container
        // holds [button, A, B].
        while (getChildCount() > internalChildCount) {
            View child = getChildAt(internalChildCount);
            removeViewAt(internalChildCount);
            container.addView(child);
        }
    }

    private LinearLayout createContainer() {
        // The container also receives the layout's XML attributes, but its layout params are then
        // replaced with MATCH_PARENT in both directions.
        LinearLayout container = new LinearLayout(context, attributeSet);
        container.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        return container;
    }

    @SuppressLint("SetTextI18n")
    private Button createRefreshButton() {

        refreshButton = new Button(context, attributeSet);

        int padding = context.getResources().getDimensionPixelSize(AppResources.DimenResources.default_layout_padding);
        refreshButton.setPadding(padding, padding, padding, padding);
        refreshButton.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        // ORs in the underline flag so the paint flags already set are kept.
        refreshButton.setPaintFlags(refreshButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // This label shows until a caller sets one with setAccessibilityRefreshButtonLabel.
        refreshButton.setText("Set Refresh Text");
        i.a(refreshButton, this);

        return refreshButton;
    }

    /**
     * Before onFinishInflate the button does not exist and the label is ignored; the int overload
     * below behaves the same.
     */
    public void setAccessibilityRefreshButtonLabel(String text) {

        if (refreshButton != null) {
            refreshButton.setText(text);
        }
    }

    public void setAccessibilityRefreshButtonLabel(@StringRes int textId) {

        if (refreshButton != null) {
            refreshButton.setText(textId);
        }
    }

    /**
     * Expects onFinishInflate to have run, since that is where refreshButton is created; the same
     * holds for the all-caps setter.
     */
    public CharSequence getAccessibilityRefreshButtonText() {
        return refreshButton.getText();
    }

    public void setAccessibilityRefreshButtonAllCaps(boolean allCaps) {
        refreshButton.setAllCaps(allCaps);
    }

    @Override
    public void onRefresh() {
        // With no listener set, a refresh request is dropped.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void unregisterTouchExplorationListener() {
        if (!isInEditMode() && touchExplorationListener != null) {
            accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener);
        }
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the refresh button start a refresh.
        if (view == refreshButton) {
            onRefresh();
        }
    }

    private void setRefreshMethod(@NonNull RefreshMethod refreshMethod) {

        boolean isSwipeRefreshMethodEnabled = false;
        boolean isRefreshButtonRefreshMethodEnabled = false;

        this.refreshMethod = refreshMethod;

        switch (this.refreshMethod) {
            case NONE:
                break;
            case SWIPE:
                isSwipeRefreshMethodEnabled = true;
                break;
            case BUTTON:
                isRefreshButtonRefreshMethodEnabled = true;
                break;
        }

        // Calls super directly: the overridden setEnabled calls back into this method and would
        // recurse.
        super.setEnabled(isSwipeRefreshMethodEnabled);

        // When this runs before inflation, only the swipe state is set.
        if (refreshButton != null) {
            refreshButton.setVisibility(isRefreshButtonRefreshMethodEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Example: setEnabled(true) while TalkBack is on selects BUTTON, so swiping is disabled
        // and the button is shown; setEnabled(false) selects NONE, which hides the button and
        // disables swiping.
        if (enabled) {
            setRefreshMethod(isTouchExplorationOn() ? RefreshMethod.BUTTON : RefreshMethod.SWIPE);
        } else {
            setRefreshMethod(RefreshMethod.NONE);
        }
    }

    private enum RefreshMethod {

        SWIPE,
        BUTTON,
        NONE
    }
}
