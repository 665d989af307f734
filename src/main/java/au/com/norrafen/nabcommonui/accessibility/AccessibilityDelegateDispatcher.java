/*
 * Accessibility delegate that fans each framework callback out to registered listeners, so several
 * observers can watch one view's accessibility traffic. The default framework handling always
 * runs, and its result is returned unchanged, so listeners only observe. For send, initialize and
 * populate callbacks the default work runs before the listeners. For actions, dispatch-populate
 * and child send requests the listeners run first and see the event before the default handling.
 */
package au.com.norrafen.nabcommonui.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityDelegateDispatcher extends View.AccessibilityDelegate {
    /**
     * Listeners are called in the order they were added; a listener added twice is called twice,
     * and none can be removed.
     */
    private List<AccessibilityDelegateListener> listeners = new ArrayList<>();

    public void addListener(@Nullable AccessibilityDelegateListener listener) {
        // Null listeners are dropped, so the loops never meet a null entry.
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    /**
     * Every override is final, so a subclass cannot bypass the listener fan-out.
     */
    @Override
    public final void sendAccessibilityEvent(View host, int eventType) {
        super.sendAccessibilityEvent(host, eventType);
        for (AccessibilityDelegateListener listener : this.listeners) {
            // fromValue returns null for an event type not listed in the enum, so listeners must
            // accept a null type.
            listener.onSendEventType(host, AccessibilityDelegateListener.AccessibilityEventType.fromValue(eventType));
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        for (AccessibilityDelegateListener listener : this.listeners) {
            // Listeners see the action before the default handling performs it; an action code
            // missing from the enum reaches them as null.
            listener.onPerformAction(host, AccessibilityDelegateListener.AccessibilityAction.fromValue(action), args);
        }
        return super.performAccessibilityAction(host, action, args);
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        super.sendAccessibilityEventUnchecked(host, event);
        for (AccessibilityDelegateListener listener : this.listeners) {
            listener.onSendAccessibilityEvent(host, event);
        }
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        for (AccessibilityDelegateListener listener : this.listeners) {
            listener.onDispatchPopulateAccessibilityEvent(host, event);
        }
        return super.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        for (AccessibilityDelegateListener listener : this.listeners) {
            listener.onPopulateAccessibilityEvent(host, event);
        }
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        for (AccessibilityDelegateListener listener : this.listeners) {
            listener.onInitializeAccessibilityEvent(host, event);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        for (AccessibilityDelegateListener listener : this.listeners) {
            listener.onInitializeNodeInfo(host, info);
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        for (AccessibilityDelegateListener listener : this.listeners) {
            listener.onRequestSendAccessibilityEvent(host, child, event);
        }
        return super.onRequestSendAccessibilityEvent(host, child, event);
    }
}
