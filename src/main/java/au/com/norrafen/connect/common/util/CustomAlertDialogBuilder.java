package au.com.norrafen.connect.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import au.com.norrafen.connect.common.ui.MultiColorTextView;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Use to build an accessible alert dialog with an icon, title, content and up to three buttons.
 * The content can either be set to a string resource, text or a custom view.
 * Clients can also provide listeners for the positive and negative buttons.
 *
 */
public class CustomAlertDialogBuilder {

    private final Context context;
    private AlertDialog dialog;
    /**
     * Resource ids use 0 for "not set". create() tests each with > 0, and a set id wins over the
     * matching text.
     */
    private @DrawableRes
    int iconResId;
    private
    @StringRes
    int titleResId;
    private CharSequence titleText;
    private CharSequence headerText;
    private
    @StringRes
    int contentResId;
    private int contentLayoutResId;
    private View contentView;
    private
    @StringRes
    int positiveButtonResId;
    private CharSequence positiveButtonText;
    private
    @StringRes
    int negativeButtonResId;
    private CharSequence negativeButtonText;
    private CharSequence contentDescription;
    private
    @StringRes
    int neutralButtonResId;
    private CharSequence neutralButtonText;
    private
    @StringRes
    int positiveDescriptionResId;
    private CharSequence positiveDescription;
    private String titleContentDescription;
    private CharSequence contentText;
    /**
     * Defaults to true, as documented on setCancelable.
     */
    private boolean cancelable = true;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener neutralListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * These default to false. With a listener, the dialog stays open after a click unless
     * shouldDismiss was true. Without a listener, a click always dismisses it.
     */
    private boolean dismissOnPositiveClick;
    private boolean dismissOnNegativeClick;
    private boolean dismissOnNeutralClick;

    /**
     * These are bound in create() after the dialog is shown, so they are null before then.
     */
    @BindView(R.id.dialog_img_icon)
    ImageView mImageView;
    @BindView(R.id.txt_title)
    MultiColorTextView mTitleTextView;
    @BindView(R.id.txt_content)
    TextView mContentTextView;
    @BindView(R.id.txt_header)
    TextView mHeaderTextView;
    @BindView(R.id.layout_content)
    ViewGroup mContentLayout;
    @BindView(R.id.btn_negative)
    Button mNegativeButton;
    @BindView(R.id.btn_positive)
    Button mPositiveButton;
    @BindView(R.id.btn_neutral)
    Button mNeutralButton;
    @BindView(R.id.container_buttons)
    LinearLayout mButtonsLinearLayout;

    public CustomAlertDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Takes precedence over setTitle(CharSequence) in create().
     */
    public CustomAlertDialogBuilder setTitle(@StringRes int titleResId) {
        this.titleResId = titleResId;
        return CustomAlertDialogBuilder.this;
    }

    public CustomAlertDialogBuilder setTitle(CharSequence text) {
        this.titleText = text;
        return CustomAlertDialogBuilder.this;
    }

    public CustomAlertDialogBuilder setContent(@StringRes int contentResId) {
        this.contentResId = contentResId;
        return CustomAlertDialogBuilder.this;
    }

    public CustomAlertDialogBuilder setContent(CharSequence text) {
        this.contentText = text;
        return CustomAlertDialogBuilder.this;
    }

    /**
     * Set whether the dialog should be canceled when Back key pressed or the user touches
     * outside of the dialog.
     * Defaults to true.
     *
     * @param cancelable Whether the dialog should be canceled when Back key pressed or
     *                   the user touches outside the dialog.
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public CustomAlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return CustomAlertDialogBuilder.this;
    }

    /**
     * Set description for the content field which will be used for accessibility text.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public CustomAlertDialogBuilder setContentDescription(CharSequence contentDescription) {
        this.contentDescription = contentDescription;
        return CustomAlertDialogBuilder.this;
    }

    /**
     * Set custom view for the content area of the dialog
     */
    public CustomAlertDialogBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return CustomAlertDialogBuilder.this;
    }

    public CustomAlertDialogBuilder setIcon(@DrawableRes int iconResId) {
        this.iconResId = iconResId;
        return CustomAlertDialogBuilder.this;
    }

    public CustomAlertDialogBuilder setPositiveButton(@StringRes int positiveButtonResId) {
        this.positiveButtonResId = positiveButtonResId;
        return CustomAlertDialogBuilder.this;
    }

    public CustomAlertDialogBuilder setPositiveButton(CharSequence positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        return CustomAlertDialogBuilder.this;
    }

    /**
     * Set listener for the positive button
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public CustomAlertDialogBuilder setPositiveListener(
            DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        return CustomAlertDialogBuilder.this;
    }

    /**
     * Set listener for the positive button
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public CustomAlertDialogBuilder setPositiveListener(
            DialogInterface.OnClickListener listener, boolean shouldDismiss) {
        // When shouldDismiss is true, the dialog is dismissed after the listener returns.
        positiveListener = listener;
        dismissOnPositiveClick = shouldDismiss;
        return CustomAlertDialogBuilder.this;
    }

    public CustomAlertDialogBuilder setPositiveDescription(
            @StringRes int positiveDescription) {
        this.positiveDescriptionResId = positiveDescription;
        return CustomAlertDialogBuilder.this;
    }

    public CustomAlertDialogBuilder setNegativeButton(@StringRes int negativeButtonResId) {
        this.negativeButtonResId = negativeButtonResId;
        return CustomAlertDialogBuilder.this;
    }

    /**
     * Set listener for the negative button
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public CustomAlertDialogBuilder setNegativeListener(
            DialogInterface.OnClickListener listener) {
        negativeListener = listener;
        return CustomAlertDialogBuilder.this;
    }

    /**
     * Set listener for the negative button
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public CustomAlertDialogBuilder setNegativeListener(
            DialogInterface.OnClickListener listener, boolean shouldDismiss) {
        negativeListener = listener;
        dismissOnNegativeClick = shouldDismiss;
        return CustomAlertDialogBuilder.this;
    }

    /**
     * Set contentDescription for the title text view to be used for content description text.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public CustomAlertDialogBuilder setTitleContentDescription(String contentDescription) {
        titleContentDescription = contentDescription;
        return CustomAlertDialogBuilder.this;
    }

    /**
     * Set listener for dialog dismiss
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public CustomAlertDialogBuilder setDismissListener(
            DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        return CustomAlertDialogBuilder.this;
    }

    /**
     * Set listener for dialog cancel
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public CustomAlertDialogBuilder setCancelListener(
            DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
        return CustomAlertDialogBuilder.this;
    }

    // The same settings under the other names the screens call them by.
    public CustomAlertDialogBuilder icon(@DrawableRes int res) { return setIcon(res); }
    public CustomAlertDialogBuilder title(@StringRes int res) { return setTitle(res); }
    public CustomAlertDialogBuilder message(@StringRes int res) { return setContent(res); }
    public CustomAlertDialogBuilder cancelable(boolean cancelable) { return setCancelable(cancelable); }
    public CustomAlertDialogBuilder positiveButton(@StringRes int res) { return setPositiveButton(res); }
    public CustomAlertDialogBuilder positiveListener(DialogInterface.OnClickListener listener, boolean dismiss) { return setPositiveListener(listener, dismiss); }
    public CustomAlertDialogBuilder negativeButton(@StringRes int res) { return setNegativeButton(res); }
    public CustomAlertDialogBuilder negativeListener(DialogInterface.OnClickListener listener, boolean dismiss) { return setNegativeListener(listener, dismiss); }
    public CustomAlertDialogBuilder setIconRes(@DrawableRes int res) { return setIcon(res); }
    public CustomAlertDialogBuilder setTitleRes(@StringRes int res) { return setTitle(res); }
    public CustomAlertDialogBuilder setMessage(@StringRes int res) { return setContent(res); }
    public CustomAlertDialogBuilder setMessageRes(@StringRes int res) { return setContent(res); }
    public CustomAlertDialogBuilder setPositiveButtonRes(@StringRes int res) { return setPositiveButton(res); }
    public CustomAlertDialogBuilder setPositiveButtonText(@StringRes int res) { return setPositiveButton(res); }
    public CustomAlertDialogBuilder setPositiveButtonListener(DialogInterface.OnClickListener listener, boolean dismiss) { return setPositiveListener(listener, dismiss); }
    public CustomAlertDialogBuilder setPositiveAction(DialogInterface.OnClickListener listener, boolean dismiss) { return setPositiveListener(listener, dismiss); }
    public CustomAlertDialogBuilder withIcon(@DrawableRes int res) { return setIcon(res); }
    public CustomAlertDialogBuilder withTitle(@StringRes int res) { return setTitle(res); }
    public CustomAlertDialogBuilder withMessage(@StringRes int res) { return setContent(res); }
    public CustomAlertDialogBuilder withMessageDescription(CharSequence description) { return setContentDescription(description); }
    public CustomAlertDialogBuilder withCancelable(boolean cancelable) { return setCancelable(cancelable); }
    public CustomAlertDialogBuilder withPositiveButton(@StringRes int res) { return setPositiveButton(res); }
    public CustomAlertDialogBuilder withPositiveListener(DialogInterface.OnClickListener listener, boolean dismiss) { return setPositiveListener(listener, dismiss); }
    public CustomAlertDialogBuilder withNegativeButton(@StringRes int res) { return setNegativeButton(res); }
    public CustomAlertDialogBuilder withNegativeListener(DialogInterface.OnClickListener listener, boolean dismiss) { return setNegativeListener(listener, dismiss); }
    public CustomAlertDialogBuilder withDismissListener(DialogInterface.OnDismissListener listener) { return setDismissListener(listener); }
    public CustomAlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) { return setDismissListener(listener); }
    public AlertDialog build() { return create(); }

    /**
     * On positive button click notify the listener, or dismiss the dialog if there is none
     */
    @OnClick(R.id.btn_positive)
    public void onPositiveButtonClick() {
        // Runs only after create() has bound the buttons, so dialog is set by then.
        if (positiveListener != null) {
            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            if (dismissOnPositiveClick) {
                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }

    /**
     * On negative button click notify the listener, or dismiss the dialog if there is none
     */
    @OnClick(R.id.btn_negative)
    public void onNegativeButtonClick() {
        if (negativeListener != null) {
            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            if (dismissOnNegativeClick) {
                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }

    /**
     * On neutral button click notify the listener, or dismiss the dialog if there is none
     */
    @OnClick(R.id.btn_neutral)
    public void onNeutralButtonClick() {
        if (neutralListener != null) {
            neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
            if (dismissOnNeutralClick) {
                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }

    public AlertDialog create() {
        AccessibleAlertDialog.Builder builder = new AccessibleAlertDialog.Builder(context);

        // Inflated without attaching; the builder takes the view through setView.
        final ScrollView scrollView = (ScrollView) LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, mContentLayout, false);
        builder.setView(scrollView);
        builder.setViewId(R.id.txt_title);

        // Views are looked up in the shown dialog, so binding must come after buildAndShow.
        // Binding throws if any required id is missing from the layout.
        dialog = builder.buildAndShow();
        ButterKnife.bind(this, dialog);

        // With 0, the layout's default icon is left in place.
        if (iconResId > 0) {
            mImageView.setImageResource(iconResId);
        }

        // no part of the title is highlighted
        mTitleTextView.setHighlightLength(0);

        // if a specific title content description was provided, set it.
        if (titleContentDescription != null) {
            mTitleTextView.setContentDescription(titleContentDescription);
        }

        // Resource id first, then text; with neither, the title is hidden.
        if (titleResId > 0) {
            mTitleTextView.setText(titleResId);
        } else if (titleText != null) {
            mTitleTextView.setText(titleText);
        } else {
            // hide the title when none is set
            mTitleTextView.setVisibility(View.GONE);
        }

        if (contentResId > 0) {
            mContentTextView.setText(contentResId);
        } else if (contentText != null) {
            mContentTextView.setText(contentText);
        } else {
            mContentTextView.setVisibility(View.GONE);
        }

        if (contentDescription != null) {
            mContentTextView.setContentDescription(contentDescription);
        }
        // A layout resource wins over contentView. Either one first removes all existing children
        // of the content layout.
        if (contentLayoutResId > 0) {
            mContentLayout.removeAllViews();
            mContentLayout.addView(LayoutInflater.from(context).inflate(contentLayoutResId, mContentLayout, false));
        } else if (contentView != null) {
            mContentLayout.removeAllViews();
            mContentLayout.addView(contentView);
        }
        if (headerText != null) {
            mHeaderTextView.setText(headerText);
        } else {
            mHeaderTextView.setVisibility(View.GONE);
        }

        // A button with neither a resource nor text is hidden. The single-button check below
        // relies on that visibility.
        if (positiveButtonResId > 0) {
            mPositiveButton.setText(positiveButtonResId);
        } else if (positiveButtonText != null) {
            mPositiveButton.setText(positiveButtonText);
        } else {
            mPositiveButton.setVisibility(View.GONE);
        }

        if (positiveDescriptionResId > 0) {
            mPositiveButton.setContentDescription(context.getString(positiveDescriptionResId));
        } else if (positiveDescription != null) {
            mPositiveButton.setContentDescription(positiveDescription);
        }

        if (negativeButtonResId > 0) {
            mNegativeButton.setText(negativeButtonResId);
        } else if (negativeButtonText != null) {
            mNegativeButton.setText(negativeButtonText);
        } else {
            mNegativeButton.setVisibility(View.GONE);
        }

        if (neutralButtonResId > 0) {
            mNeutralButton.setText(neutralButtonResId);
        } else if (neutralButtonText != null) {
            mNeutralButton.setText(neutralButtonText);
        } else {
            mNeutralButton.setVisibility(View.GONE);
        }

        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }

        dialog.setCancelable(cancelable);

        // When the positive button is the only one visible, it gets weight 0 and wrap_content so
        // it does not stretch across the row. It is still held to the min-width dimension.
        if (mPositiveButton.getVisibility() == View.VISIBLE && mNegativeButton.getVisibility() == View.GONE && mNeutralButton.getVisibility() == View.GONE) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 0f;
            mPositiveButton.setLayoutParams(params);

            // force set minimum width if there's only positive button
            mPositiveButton.setMinimumWidth((int) context.getResources().getDimension(R.dimen.sec_btn_min_width));
        }

        // When the positive or negative button gains accessibility focus, the content scrolls to
        // the bottom so the button is on screen. The neutral button is not included. ScrollView
        // clamps a scroll position past the end.
        mButtonsLinearLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean onRequestSendAccessibilityEvent(
                    ViewGroup host,
                    View child,
                    AccessibilityEvent event) {

                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    if ((child == mNegativeButton) || (child == mPositiveButton)) {
                        scrollView.scrollTo(0, scrollView.getHeight());
                    }
                }

                // The event is still passed on, so focus announcements go ahead.
                return super.onRequestSendAccessibilityEvent(host, child, event);
            }
        });

        return dialog;
    }
}
