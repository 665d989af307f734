/*
 * Changes what accessibility services announce when the dialog window appears. On a
 * window-state-changed event the dialog adds its fixed message to the event text if one is set.
 * Otherwise, if a view id is set, it schedules that child view to take focus so the view announces
 * itself. The Builder copies its settings into the dialog's two fields in build().
 */
package au.com.norrafen.connect.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.app.AlertDialog;

import au.com.norrafen.coreSdk.util.TextUtils;

public class AccessibleAlertDialog extends AlertDialog {

    /**
     * Takes priority over accessibilityViewId whenever it is non-empty.
     */
    private String accessibilityMessage;
    /**
     * Used only when it is positive and no message is set; zero, the Builder default, turns view
     * focusing off.
     */
    private int accessibilityViewId;

    protected AccessibleAlertDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {

        // Window-state-changed events return true without calling super, so the dialog's own text
        // is not added to them; with neither field set, the event carries no dialog text.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            if (!TextUtils.isEmpty(accessibilityMessage)) {
                timber.log.Timber.tag("CustomViewAccessibilityAlertDialog").d("Setting a custom accessibility message");
                event.getText().add(accessibilityMessage);
            }
            else if (accessibilityViewId > 0) {
                timber.log.Timber.tag("CustomViewAccessibilityAlertDialog").d("Setting a custom accessibility message based on View");
                // Let the view announce itself by taking focus shortly after the dialog appears
                final View view = AccessibleAlertDialog.this.findViewById(accessibilityViewId);
                if (view != null) {
                    // Runs 400 ms later on the view's queue. setFocusableInTouchMode comes before
                    // requestFocus because a view that is not focusable in touch mode cannot take
                    // focus while the device is in touch mode.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                view.setFocusableInTouchMode(true);
                                view.requestFocus();
                            }
                        }
                    }, 400);

                }
            }

            return true;
        }
        else {
            return super.dispatchPopulateAccessibilityEvent(event);
        }
    }

    @SuppressWarnings("unused")
    public void setAccessibilityMessage(String accessibilityMessage) {
        this.accessibilityMessage = accessibilityMessage;
    }

    public static class Builder {
        private Context context;
        private String message;
        private int viewId;
        private View view;
        private DialogInterface.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setViewId(int viewId) {
            this.viewId = viewId;
            return this;
        }

        /**
         * The dialog closes on back but not on a touch outside it; a null view or listener leaves
         * the AlertDialog defaults in place.
         */
        public AccessibleAlertDialog build() {
            AccessibleAlertDialog dialog = new AccessibleAlertDialog(context);
            if (view != null) {
                dialog.setView(view);
            }
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            if (onDismissListener != null) {
                dialog.setOnDismissListener(onDismissListener);
            }
            dialog.accessibilityMessage = message;
            dialog.accessibilityViewId = viewId;
            return dialog;
        }

        public AccessibleAlertDialog buildAndShow() {
            AccessibleAlertDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
