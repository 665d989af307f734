package au.com.norrafen.nabcommonui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.R2;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A component for showing important messages to users.
 * <p>
 * Message panel layout with icon and text body. Where it is applicable, the panel is grouped into
 * sections with the following information:
 * <ul>
 * <li>An icon indicating the message type (if applicable)</li>
 * <li>A text body with an optional background highlighting it</li>
 * </ul>
 * <p>
 * Message types ({@code app:messageType} or {@link #setType(int)}):
 * <ul>
 * <li>{@code 0}: info (default)</li>
 * <li>{@code 1}: alert</li>
 * <li>{@code 2}: error</li>
 * <li>{@code 3}: success</li>
 * <li>{@code 4}: info background without an icon</li>
 * <li>{@code 5}: info with a white icon</li>
 * </ul>
 * <p>
 * To make links in the text clickable, set {@code app:textIsLinkified}="true" or invoke {@link
 * #setTextIsLinkified(boolean)} with a value of {@code true}
 */
public class MessagePanelView extends LinearLayout {

    @BindView(R2.id.ic_message_panel)
    ImageView mImageView;

    @BindView(R2.id.message_panel_container)
    View textPanelContainerView;

    @BindView(R2.id.txt_message_panel)
    TextView mTextView;

    @BindView(R2.id.text_info_link)
    TextView textInfoLink;

    public MessagePanelView(@NonNull Context context) {
        this(context, null);
    }

    public MessagePanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagePanelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    @TargetApi(21)
    public MessagePanelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr,
                            @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs);
    }

    /**
     * Runs from every constructor. The layout is always inflated and bound, but when attrs is null
     * no message type, text or focus setting is applied, so the panel keeps what the layout
     * defines.
     */
    private void applyAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Inflate the layout.
        View rootView = inflate(context, R.layout.view_message_panel, this);

        // Butterknife
        ButterKnife.bind(this, rootView);

        if (attrs != null) {
            // Apply custom attributes
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessagePanelView);
            //Apply message type
            int messageType = a.getInt(R.styleable.MessagePanelView_messageType, 0);
            // messageType falls back to 0 (info) when the attribute is absent.
            applyMessageType(messageType);
            //Enable focusable and focusable in touch mode
            setFocusable(a.getBoolean(R.styleable.MessagePanelView_android_focusable, true));
            // Both focus flags default to true when the attributes are not given.
            setFocusableInTouchMode(a.getBoolean(R.styleable.MessagePanelView_android_focusableInTouchMode, true));
            //Enable clickable links in the text
            setTextIsLinkified(a.getBoolean(R.styleable.MessagePanelView_textIsLinkified, false));
            setText(a.getText(R.styleable.MessagePanelView_text));

            // This goes through the overridden setContentDescription, so the description lands on
            // the text view rather than on the panel itself.
            setContentDescription(a.getText(R.styleable.MessagePanelView_contentDescription));
            // The TypedArray must not be read after recycle, so every attribute is read above this
            // line.
            a.recycle();
        }
    }

    /**
     * -1 means "not set for this type", and unset values are handled in two ways. The icon and its
     * background are only replaced when set, so they keep the previous type's values. The image
     * description, text background and outer background are cleared when unset. For example,
     * switching from 1 to 4 leaves the alert icon in place but hidden, and an unknown type keeps
     * the old icon visible with both backgrounds removed.
     */
    private void applyMessageType(int messageType) {
        @DrawableRes int imageDrawable = -1;
        @DrawableRes int imageDrawableBackground = -1;
        @DrawableRes int panelTextBackgroundDrawable = -1;
        @DrawableRes int panelOuterBackgroundDrawable = -1;
        int messageTypeDescription = -1;

        switch (messageType) {
            // Alert
            case 1:
                imageDrawable = R.drawable.ic_alert_outline;
                imageDrawableBackground = R.drawable.bg_message_panel_alert_icon;
                panelTextBackgroundDrawable = R.drawable.bg_message_panel_alert_text;
                messageTypeDescription = R.string.accessibility_message_panel_type_alert;
                break;
            // Error
            case 2:
                imageDrawable = R.drawable.ic_error_outline;
                imageDrawableBackground = R.drawable.bg_message_panel_error_icon;
                panelTextBackgroundDrawable = R.drawable.bg_message_panel_error_text;
                messageTypeDescription = R.string.accessibility_message_panel_type_error;
                break;
            // Success
            case 3:
                imageDrawable = R.drawable.ic_success_outline;
                imageDrawableBackground = R.drawable.bg_message_panel_success_icon;
                panelTextBackgroundDrawable = R.drawable.bg_message_panel_success_text;
                messageTypeDescription = R.string.accessibility_message_panel_type_success;
                break;
            // Info background without an icon
            case 4:
                panelOuterBackgroundDrawable = R.drawable.bg_message_panel_info;
                break;
            // Info with a white icon
            case 5:
                imageDrawable = R.drawable.ic_info_outline_white;
                panelOuterBackgroundDrawable = R.drawable.bg_message_panel_info;
                imageDrawableBackground = R.drawable.bg_message_panel_info_icon;
                break;
            // Info
            case 0:
                imageDrawable = R.drawable.ic_info_outline;
                // Transparent rather than -1, so a coloured icon background left by an earlier
                // type is replaced.
                imageDrawableBackground = android.R.color.transparent;
                panelOuterBackgroundDrawable = R.drawable.bg_message_panel_info;
                break;
            default:
                break;
        }
        if (imageDrawable != -1) {
            mImageView.setImageResource(imageDrawable);
        }

        if (imageDrawableBackground != -1) {
            mImageView.setBackgroundResource(imageDrawableBackground);
        }

        if (messageTypeDescription != -1) {
            mImageView.setContentDescription(getContext().getString(messageTypeDescription));
        } else {
            // Types 0, 4, 5 and unknown values get an empty description instead of keeping one
            // from an earlier type.
            mImageView.setContentDescription("");
        }

        if (panelTextBackgroundDrawable != -1) {
            textPanelContainerView.setBackgroundResource(panelTextBackgroundDrawable);
        } else {
            textPanelContainerView.setBackground(null);
        }

        if (panelOuterBackgroundDrawable != -1) {
            setBackgroundResource(panelOuterBackgroundDrawable);
        } else {
            setBackground(null);
        }

        // Update padding if necessary
        if (messageType == 0) {
            // Info drops the left padding of the text to 0. Every other type copies the right
            // padding to the left, so a right padding of 16 gives a left padding of 16. The right
            // padding is therefore the source that lets a later type restore the left side after
            // info zeroed it.
            mTextView.setPadding(0, mTextView.getPaddingTop(), mTextView.getPaddingRight(), mTextView.getPaddingBottom());
        } else {
            mTextView.setPadding(mTextView.getPaddingRight(), mTextView.getPaddingTop(), mTextView.getPaddingRight()
                    , mTextView.getPaddingBottom());
        }

        // Message type 4 has no icon
        if (messageType == 4) {
            // Only type 4 hides the icon. Every other value, including unknown ones, shows it.
            mImageView.setVisibility(GONE);
        } else {
            mImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the style based on the provided int.
     *
     * @param type The message type to apply, as listed in the class documentation.
     */
    public void setType(int type) {
        applyMessageType(type);
    }

    /**
     * Sets the message text to be the specified string.
     *
     * @param text The text to be displayed.
     */
    public void setText(final CharSequence text) {
        mTextView.setText(text);
    }

    /**
     * Sets the text to be that of the {@code stringResId} string resource.
     *
     * @param stringResId The resource Id for the string.
     */
    public void setText(@StringRes int stringResId) {
        mTextView.setText(stringResId);
    }

    @Override
    public void setContentDescription(final CharSequence contentDescription) {
        // The description goes to the text view, not the panel, so it stays separate from the type
        // description set on the icon.
        if (mTextView != null) {
            mTextView.setContentDescription(contentDescription);
        }
    }

    /**
     * Enables/Disables clickable links in the message text.
     *
     * @param linkify {@code true} to make links clickable
     */
    public void setTextIsLinkified(boolean linkify) {
        // LinkMovementMethod makes link spans in the text respond to clicks. Passing null removes
        // that handling.
        if (linkify) {
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mTextView.setMovementMethod(null);
        }
    }

    /**
     * Sets the color used to display links in the message text.
     *
     * @param color the color used to display any hyperlinks in this view
     */
    public void setAutoLinkColor(@ColorInt int color) {
        mTextView.setLinkTextColor(color);
    }
}
