/*
 * Builds styled Material snackbars and ties them to the accessibility announcer. The builder
 * gathers the message, an optional content description, the success flag, a callback, the
 * accessibility mode and clickability. build() then creates the snackbar on the anchor and, when a
 * spoken-feedback service is on, schedules an announcement or a focus for one second later. It
 * then colours the bar, styles the text, turns the action into a close button and shows the
 * snackbar.
 */
package au.com.norrafen.connect.common.util;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.mobile.android.nabconnect.R;

import com.google.android.material.snackbar.Snackbar;

/**
 * Helper class for Snackbar related utilities.
 */
public class SnackbarHelper {

    /**
     * ANNOUNCE speaks the description or the message, FOCUS requests focus on the snackbar unless
     * touch exploration is active, and NONE falls into the empty default branch.
     */
    public enum AccessibilityMode {
        NONE,
        FOCUS,
        ANNOUNCE
    }

    public static void dismissSnackbar(Snackbar snackbar) {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }


    /**
     * Builder for building certain formats of snackbars.
     */
    public static class SnackbarBuilder {
        private String message;
        private String contentDescription;
        private boolean success;
        private Snackbar.Callback callback;
        // Indefinite duration
        private int duration = -2;
        private AccessibilityMode mode = AccessibilityMode.ANNOUNCE;
        private boolean clickable = true;
        private View anchor;

        private final AndroidResources resourceProvider;
        private final AccessibilityAnnouncer announcer;

        /**
         * build() reads the anchor's context for the font, so the anchor must not be null.
         */
        public SnackbarBuilder(View anchor, AndroidResources resourceProvider, AccessibilityAnnouncer announcer) {
            this.anchor = anchor;
            this.resourceProvider = resourceProvider;
            this.announcer = announcer;
        }

        public SnackbarBuilder withMessage(String message) {
            this.message = message;
            return this;
        }

        public SnackbarBuilder withMessageRes(@StringRes int resId, Object... formatArgs) {
            this.message = resourceProvider.getString(resId, formatArgs);
            return this;
        }

        /**
         * When set, this text is spoken instead of the message and becomes the message view's
         * content description.
         */
        public SnackbarBuilder withContentDescriptionRes(@StringRes int resId, Object... formatArgs) {
            this.contentDescription = resourceProvider.getString(resId, formatArgs);
            return this;
        }

        public SnackbarBuilder withSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public SnackbarBuilder withCallback(Snackbar.Callback callback) {
            this.callback = callback;
            return this;
        }

        public SnackbarBuilder withMode(AccessibilityMode mode) {
            this.mode = mode;
            return this;
        }

        public SnackbarBuilder withClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public Snackbar build() {
            final Snackbar snackbar = Snackbar.make(anchor, message, duration);

            // With no spoken-feedback service enabled, the mode is ignored and nothing is
            // announced or focused.
            if (announcer.isAccessibilityEnabled()) {

                switch (mode) {
                    case ANNOUNCE:
                        // The delay is posted on the snackbar's view, so it runs after show()
                        // below has been called.
                        announcer.announceTextAfter(snackbar.getView(), contentDescription != null ? contentDescription : message, 1000);
                        break;
                    case FOCUS:
                        announcer.focusIfNoTouchExplorationAfter(snackbar.getView(), 1000);
                        break;
                    default:
                }
            }

            if (callback != null) snackbar.addCallback(callback);

            View view = snackbar.getView();
            // The success flag only picks the background colour: success colour when true, red
            // otherwise.
            view.setBackgroundColor(resourceProvider.getColor(success ? R.color.settings_success : R.color.red_on_black));
            TextView tv = view.findViewById(R.id.snackbar_text);
            // The pixel size is applied in raw pixels, so it is not scaled a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resourceProvider.getDimensionPixelSize(R.dimen.font_size_body));
            tv.setTypeface(ResourcesCompat.getFont(anchor.getContext(), R.font.sourcesanspro_regular));
            tv.setTextColor(resourceProvider.getColor(R.color.white));

            if (contentDescription != null) {
                tv.setContentDescription(contentDescription);
            }

            view.setClickable(clickable);

            final TextView actionTextView = view.findViewById(R.id.snackbar_action);
            // No setAction call is made, so the action view is turned into a close icon, sized,
            // shown and wired up by hand.
            actionTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_status_close, 0);
            actionTextView.setContentDescription(resourceProvider.getString(R.string.accessibility_close_banner_message));

            ViewGroup.LayoutParams params = actionTextView.getLayoutParams();
            params.width = resourceProvider.getDimension(R.dimen.banner_action_button_width);
            // requestLayout makes the width changed above take effect.
            actionTextView.requestLayout();
            actionTextView.setVisibility(View.VISIBLE);

            actionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });

            // The snackbar is returned after show() so the caller can close it later, for example
            // with dismissSnackbar.
            snackbar.show();
            return snackbar;
        }
    }
}
