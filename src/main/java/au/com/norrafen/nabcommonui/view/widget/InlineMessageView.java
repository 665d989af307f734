/*
 * Shows one of three inline messages (info, error or status) beside a matching icon in a
 * horizontal row. initView inflates the layout, binds the icon and three text views, then hides
 * every section so the whole view starts GONE. Each show method sets its text and calls
 * showSection, which hides all sections, reveals the chosen one, sets the icon from the matching
 * drawable field and makes the view VISIBLE. The update methods hide one section and collapse the
 * view when no section is left visible. The drawable setters only change which icon the next show
 * call uses.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.R2;

import butterknife.BindView;
import butterknife.ButterKnife;

public class InlineMessageView extends LinearLayout {

    /**
     * Assigned by the binding class when ButterKnife.bind runs in initView; these are null before
     * that and after unbind clears them.
     */
    @BindView(R2.id.img_inline_icon)
    public ImageView imageView;

    @BindView(R2.id.txt_inline_error)
    public TextView errorTextView;

    @BindView(R2.id.txt_inline_info)
    public TextView infoTextView;

    @BindView(R2.id.txt_inline_status)
    public TextView statusTextView;

    /**
     * Read only by showSection, so a setter call leaves an icon that is already on screen
     * unchanged until the next show call.
     */
    private int infoDrawableRes = R.drawable.ic_inline_info_black;
    private int errorDrawableRes = R.drawable.ic_form_error;
    private int statusDrawableRes = R.drawable.ic_inline_tick_green;

    public InlineMessageView(Context context) {
        super(context);
        initView();
    }

    public InlineMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InlineMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InlineMessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every constructor runs this. The order is required: the layout must be inflated before bind
     * can find the views, and bind must come before the update calls, which read the bound text
     * views. Once all three updates have run, no section is VISIBLE, so the view itself ends up
     * GONE.
     */
    private void initView() {
        setOrientation(HORIZONTAL);

        inflate(getContext(), R.layout.view_inline_message, this);

        ButterKnife.bind(this);

        updateErrorState();
        updateInfoState();
        updateStatusState();
    }

    /**
     * formatArgs go to Context.getString, so a placeholder such as %1$d in the resource is filled
     * from them, e.g. with 3.
     */
    public void showErrorRes(@StringRes int errorMessageRes, Object... formatArgs) {
        errorTextView.setText(getContext().getString(errorMessageRes, formatArgs));
        showSection(1);
    }

    public void showError(String errorMessage) {
        errorTextView.setText(errorMessage);
        showSection(1);
    }

    /**
     * The description is set on the error text view, and nothing in this class clears it, so it
     * remains for later showError calls.
     */
    public void showErrorWithDescription(final String errorMessage, final String errorDescription) {
        errorTextView.setContentDescription(errorDescription);
        showError(errorMessage);
    }

    public void showInfo(String infoMessage) {
        infoTextView.setText(infoMessage);
        showSection(0);
    }

    /**
     * 0 shows info, 1 shows error and 2 shows status. Any other value leaves every section hidden
     * and the icon unchanged, yet the whole view is still made VISIBLE.
     */
    private void showSection(int section) {
        hideAllSections();

        switch (section) {
            case 0:
                setInfoVisible(true);
                setImageViewIcon(infoDrawableRes);
                break;
            case 1:
                setErrorVisible(true);
                setImageViewIcon(errorDrawableRes);
                break;
            case 2:
                setStatusVisible(true);
                setImageViewIcon(statusDrawableRes);
                break;
        }

        setVisibility(VISIBLE);
    }

    private void hideAllSections() {
        setErrorVisible(false);
        setInfoVisible(false);
        setStatusVisible(false);
    }

    private void setImageViewIcon(@DrawableRes int iconRes) {
        imageView.setImageDrawable(getResources().getDrawable(iconRes));
    }

    private void setErrorVisible(boolean visible) {
        errorTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    private void setInfoVisible(boolean visible) {
        infoTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    private void setStatusVisible(boolean visible) {
        statusTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Returns the last error text even while the error section is hidden.
     */
    public String getError() {
        return errorTextView.getText().toString();
    }

    /**
     * Hides only the error text. The whole view turns GONE only if info and status are hidden as
     * well; otherwise it stays VISIBLE.
     */
    public void updateErrorState() {
        setErrorVisible(false);
        setVisibility(hasVisibleSection() ? VISIBLE : GONE);
    }

    public void updateInfoState() {
        setInfoVisible(false);
        setVisibility(hasVisibleSection() ? VISIBLE : GONE);
    }

    public void updateStatusState() {
        setStatusVisible(false);
        setVisibility(hasVisibleSection() ? VISIBLE : GONE);
    }

    private boolean hasVisibleSection() {
        return errorTextView.getVisibility() == VISIBLE
                || infoTextView.getVisibility() == VISIBLE
                || statusTextView.getVisibility() == VISIBLE;
    }

    public void setInfoDrawable(@DrawableRes int infoDrawableRes) {
        this.infoDrawableRes = infoDrawableRes;
    }

    public void setErrorDrawable(@DrawableRes int errorDrawableRes) {
        this.errorDrawableRes = errorDrawableRes;
    }

    public void setStatusDrawable(@DrawableRes int statusDrawableRes) {
        this.statusDrawableRes = statusDrawableRes;
    }
}
