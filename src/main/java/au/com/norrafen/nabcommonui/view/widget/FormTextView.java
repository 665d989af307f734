/*
 * Shows a title with either a value line or an error layout, one visible at a time. Each value or
 * error setter writes its text, then rebuilds the container's content description from the title
 * and that text. By default it also switches which part is visible, while the two-argument forms
 * let the caller update text without switching. Its view fields are filled by
 * FormTextView_ViewBinding.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;

import au.com.norrafen.nabcommonui.R2;

/**
 * Text view implementation for reuse in input forms
 */
public class FormTextView extends RelativeLayout {

    @BindView(R2.id.text_title)
    TextView mTextTitle;

    @BindView(R2.id.text_value)
    TextView mTextValue;

    @BindView(R2.id.text_error)
    TextView mTextError;

    @BindView(R2.id.layout_error)
    View mLayoutError;

    public void setTitle(@Nullable CharSequence title) {
        mTextTitle.setText(title);
    }

    public void setTitle(@StringRes int title) {
        mTextTitle.setText(title);
    }

    public void setValue(@Nullable CharSequence value) {
        setValueText(value, true);
    }

    public void setValue(@StringRes int value) {
        setValueRes(value, true);
    }

    /**
     * With switchToValueView false, the text and description change, but the error layout stays
     * shown if it was.
     */
    public void setValueText(@Nullable CharSequence value, boolean switchToValueView) {
        mTextValue.setText(value);
        updateContentDescription(false);
        if (switchToValueView) {
            showValueView();
        }
    }

    public void setValueRes(@StringRes int value, boolean switchToValueView) {
        mTextValue.setText(value);
        updateContentDescription(false);
        if (switchToValueView) {
            showValueView();
        }
    }

    public void setError(@Nullable CharSequence error) {
        setErrorText(error, true);
    }

    public void setError(@StringRes int error) {
        setErrorRes(error, true);
    }

    public void setErrorText(@Nullable CharSequence error, boolean switchToErrorView) {
        mTextError.setText(error);
        updateContentDescription(true);
        if (switchToErrorView) {
            showErrorView();
        }
    }

    public void setErrorRes(@StringRes int error, boolean switchToErrorView) {
        mTextError.setText(error);
        updateContentDescription(true);
        if (switchToErrorView) {
            showErrorView();
        }
    }

    /**
     * Shows the value and hides the whole error layout; showErrorView does the reverse.
     */
    public void showValueView() {
        mTextValue.setVisibility(VISIBLE);
        mLayoutError.setVisibility(GONE);
    }

    public void showErrorView() {
        mLayoutError.setVisibility(VISIBLE);
        mTextValue.setVisibility(GONE);
    }

    /**
     * Title "Account" and value "1234" give "Account, 1234". The description follows the last
     * setter called, not what is visible, so setErrorText(e, false) describes the error while the
     * value is still shown.
     */
    private void updateContentDescription(boolean isError) {
        if (isError) {
            setContentDescription( mTextTitle.getText() + ", " + mTextError.getText());
        } else {
            setContentDescription( mTextTitle.getText() + ", " + mTextValue.getText());
        }
    }

    protected FormTextView() {
        super(null);
    }

}
