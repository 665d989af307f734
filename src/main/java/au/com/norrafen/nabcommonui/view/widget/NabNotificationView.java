package au.com.norrafen.nabcommonui.view.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import au.com.norrafen.nabcommonui.AppResources.DrawableResources;
import au.com.norrafen.nabcommonui.AppResources.Id;
import butterknife.BindView;

/**
 * Allows to show a notification list item.

 * It shows an image on the left and a notification text with a chevron or an external link

 * image on the right.
 <p>
 *     ------------------------------------------------
 *     | [  Image ]    Notification Text   [chevron] |
 *     -----------------------------------------------
 * </p>
 * An OnNotificationClickListener can be registered through
 * {@link #setOnNotificationClickListener(OnNotificationClickListener)}.
 */
public class NabNotificationView extends LinearLayout {

    private OnNotificationClickListener listener;

    @BindView(Id.notif_layout) public LinearLayout parent;
    @BindView(Id.notif_frame) public LinearLayout mFrame;
    @BindView(Id.notif_image) public ImageView mImage;
    @BindView(Id.notif_text) public TextView mText;
    @BindView(Id.notification_image) public ImageView mNotificationImage;

    /**
     * Sets whether the notification layout and its frame are clickable.
     * @param enabled true to make them clickable
     */
    public void setActionClickable(boolean enabled) {
        // The outer layout and the inner frame are toggled together so both have the same click
        // state.
        parent.setClickable(enabled);
        mFrame.setClickable(enabled);
    }

    /**
     * Sets the type of notification image: 0 for a chevron, 1 for an external link, 2 to hide the image.
     * @param notificationImageType Type of image to display beside the notification text.
     */
    public void setImageType(int notificationImageType) {
        // -1 means no drawable to set. Any type other than 0, 1 or 2 leaves the image untouched.
        int resId = -1;

        switch(notificationImageType)
        {
            case 0:
                resId = DrawableResources.ic_chevron;
                break;
            case 1:
                resId = DrawableResources.ic_external_link_red;
                break;
            case 2:
                // Types 0 and 1 only change the drawable and do not set the view VISIBLE, so the
                // image stays hidden after type 2.
                mNotificationImage.setVisibility(GONE);
                break;
        }
        if(resId != -1)
            mNotificationImage.setImageResource(resId);
    }

    /**
     * Sets the notification text of the NabNotificationView Item.
     * @param text text to display in the view
     */
    public void setText(CharSequence text) {
        mText.setText(text);
    }

    /**
     * Method to set the text of the notification with a string resource.
     * @param resId resource ID of string
     */
    public void setText(@StringRes int resId) {
        mText.setText(resId);
    }

    /**
     * As the content description is set upon the text field of the notification, so as to align itself with the small size in the text of
     * the notification element.
     * @param description description of the text
     */
    @Override
    public void setContentDescription(CharSequence description) {
        // super is not called, so the description is set only on the text child and this layout
        // gets none.
        mText.setContentDescription(description);
    }

    /**
     * Registers a notification click listener for this view.
     * @param listener Listener to register
     */
    public void setOnNotificationClickListener(OnNotificationClickListener listener) {
        this.listener = listener;
    }

    // Creates the view without a context.
    protected NabNotificationView() {
        super(null);
    }

    /**
     * Holds no methods; the instance is only stored by setOnNotificationClickListener.
     */
    public interface OnNotificationClickListener {

    }

}
