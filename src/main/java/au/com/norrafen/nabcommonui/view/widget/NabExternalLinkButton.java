/*
 * Shows a link label and keeps the button's accessibility description in step with it. Both
 * setText overloads write the label first and then rebuild the description from it. mLabel is
 * filled by NabExternalLinkButton_ViewBinding.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import au.com.norrafen.nabcommonui.AppResources.Id;
import au.com.norrafen.nabcommonui.AppResources.StringRes2;
import butterknife.BindView;

public class NabExternalLinkButton extends LinearLayout {
    @BindView(Id.text_label) TextView mLabel;

    public void setText(@Nullable CharSequence charSequence) {
        mLabel.setText(charSequence);
        updateContentDescription();
    }

    public void setText(@StringRes int resId) {
        mLabel.setText(resId);
        updateContentDescription();
    }

    private void updateContentDescription() {
        // Reads the label back instead of using the argument, so the resource-id overload also
        // gets the resolved string.
        setContentDescription(getContext().getString(StringRes2.nab_accessibility_external_link_button, mLabel.getText()));
    }

    // Creates the view without a context.
    protected NabExternalLinkButton() {
        super(null);
    }
}
