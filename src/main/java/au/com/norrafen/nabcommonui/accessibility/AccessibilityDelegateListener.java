/*
 * Callback contract for AccessibilityDelegateDispatcher, with one method for each delegate hook it
 * forwards. Two enums turn raw integer event types and action codes into named constants. The
 * dispatcher converts codes with fromValue before calling onSendEventType and onPerformAction, so
 * those two get a null constant when a code has no matching entry. The other methods receive the
 * framework objects as they are.
 */
package au.com.norrafen.nabcommonui.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AccessibilityDelegateListener {

    /**
     * Named event types, each holding its integer code in value; every code here is a single power
     * of two except TYPES_ALL_MASK, which is -1, with all bits set.
     */
    public enum AccessibilityEventType {
        TYPES_ALL_MASK(-1),
        TYPE_ANNOUNCEMENT(16384),
        TYPE_ASSIST_READING_CONTEXT(16777216),
        TYPE_GESTURE_DETECTION_END(524288),
        TYPE_GESTURE_DETECTION_START(262144),
        TYPE_NOTIFICATION_STATE_CHANGED(64),
        TYPE_TOUCH_EXPLORATION_GESTURE_END(1024),
        TYPE_TOUCH_EXPLORATION_GESTURE_START(512),
        TYPE_TOUCH_INTERACTION_END(2097152),
        TYPE_TOUCH_INTERACTION_START(1048576),
        TYPE_VIEW_ACCESSIBILITY_FOCUSED(32768),
        TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED(65536),
        TYPE_VIEW_CLICKED(1),
        TYPE_VIEW_CONTEXT_CLICKED(8388608),
        TYPE_VIEW_FOCUSED(8),
        TYPE_VIEW_HOVER_ENTER(128),
        TYPE_VIEW_HOVER_EXIT(256),
        TYPE_VIEW_LONG_CLICKED(2),
        TYPE_VIEW_SCROLLED(4096),
        TYPE_VIEW_SELECTED(4),
        TYPE_VIEW_TEXT_CHANGED(16),
        TYPE_VIEW_TEXT_SELECTION_CHANGED(8192),
        TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY(131072),
        TYPE_WINDOWS_CHANGED(4194304),
        TYPE_WINDOW_CONTENT_CHANGED(2048),
        TYPE_WINDOW_STATE_CHANGED(32);
        
        public final int value;

        private AccessibilityEventType(int value2) {
            this.value = value2;
        }

        @Nullable
        public static AccessibilityEventType fromValue(int actionValue) {
            for (AccessibilityEventType event : values()) {
                if (event.value == actionValue) {
                    return event;
                }
            }
            return null;
        }
    }

    /**
     * Named accessibility actions, each holding its integer action code in value; the codes here
     * are distinct single powers of two.
     */
    public enum AccessibilityAction {
        ACTION_ACCESSIBILITY_FOCUS(64),
        ACTION_CLEAR_ACCESSIBILITY_FOCUS(128),
        ACTION_CLEAR_FOCUS(2),
        ACTION_CLEAR_SELECTION(8),
        ACTION_CLICK(16),
        ACTION_COLLAPSE(524288),
        ACTION_COPY(16384),
        ACTION_CUT(65536),
        ACTION_DISMISS(1048576),
        ACTION_EXPAND(262144),
        ACTION_FOCUS(1),
        ACTION_LONG_CLICK(32),
        ACTION_NEXT_AT_MOVEMENT_GRANULARITY(256),
        ACTION_NEXT_HTML_ELEMENT(1024),
        ACTION_PASTE(32768),
        ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY(512),
        ACTION_PREVIOUS_HTML_ELEMENT(2048),
        ACTION_SCROLL_BACKWARD(8192),
        ACTION_SCROLL_FORWARD(4096),
        ACTION_SELECT(4),
        ACTION_SET_SELECTION(131072),
        ACTION_SET_TEXT(2097152);
        
        public final int value;

        private AccessibilityAction(int value2) {
            this.value = value2;
        }

        @Nullable
        public static AccessibilityAction fromValue(int actionValue) {
            for (AccessibilityAction event : values()) {
                if (event.value == actionValue) {
                    return event;
                }
            }
            return null;
        }
    }

    void onDispatchPopulateAccessibilityEvent(@NonNull View view, @NonNull AccessibilityEvent accessibilityEvent);

    void onInitializeAccessibilityEvent(@NonNull View view, @NonNull AccessibilityEvent accessibilityEvent);

    void onInitializeNodeInfo(@NonNull View view, @NonNull AccessibilityNodeInfo accessibilityNodeInfo);

    /**
     * The action is null when its code has no AccessibilityAction entry; the bundle is passed on
     * unchanged from the framework call.
     */
    void onPerformAction(@NonNull View view, AccessibilityAction accessibilityAction, Bundle bundle);

    void onPopulateAccessibilityEvent(@NonNull View view, @NonNull AccessibilityEvent accessibilityEvent);

    void onRequestSendAccessibilityEvent(@NonNull ViewGroup viewGroup, @NonNull View view, @NonNull AccessibilityEvent accessibilityEvent);

    void onSendAccessibilityEvent(@NonNull View view, @NonNull AccessibilityEvent accessibilityEvent);

    /**
     * The type is null when the raw code has no AccessibilityEventType entry.
     */
    void onSendEventType(@NonNull View view, AccessibilityEventType accessibilityEventType);
}
