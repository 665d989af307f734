/*
 * Helps views work with screen readers: it moves focus to a view and sends spoken messages, either
 * as a view announcement or as a toast-style notification event. Both message paths first check
 * that the system accessibility manager is enabled, so nothing is sent while accessibility is off;
 * focus requests are not gated.
 */
package au.com.norrafen.nabcommonui.accessibility;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class AccessibilityAnnouncer {
    private final AccessibilityManager accessibilityManager;

    public AccessibilityAnnouncer(@NonNull Context context) {
        // Fetched once per instance; each message call reads its enabled state at the time of the
        // call.
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public void requestAccessibilityFocus(@Nullable View view) {
        if (view != null) {
            // Making the view focusable in touch mode lets requestFocus take effect even while the
            // device is in touch mode.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            // TYPE_VIEW_FOCUSED prompts a screen reader to move to the view.
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    public void announce(@NonNull View view, @NonNull CharSequence message) {
        if (this.accessibilityManager.isEnabled()) {
            view.announceForAccessibility(message);
        }
    }

    public void announceResource(@NonNull View view, @StringRes int resId) {
        // Resolves the string through the view's context, then uses the toast-event route rather
        // than announceForAccessibility.
        announceAsToast(view, view.getContext().getText(resId));
    }

    public void announceAsToast(@NonNull View view, @NonNull CharSequence message) {
        if (this.accessibilityManager.isEnabled()) {
            // Sent as a notification-state event from the toast class so screen readers read it out.
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
            event.setClassName("android.widget.Toast$TN");
            event.setPackageName(view.getContext().getPackageName());
            event.setContentDescription(message);
            this.accessibilityManager.sendAccessibilityEvent(event);
        }
    }
}
