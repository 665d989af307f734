/*
 * Shows a finish-date selector whose visible parts depend on whether a date string has been given.
 * setFinishDateText switches four text views between a "date shown" state and a "please select"
 * state, and getFinishDateText reads the shown value back. The view fields are filled by
 * NabDateSelectButton_ViewBinding, so binding must happen before either method is called.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.norrafen.nabcommonui.AppResources.Id;
import butterknife.BindView;

public class NabDateSelectButton extends FrameLayout {

    @BindView(Id.txt_view_finish_date) TextView txtFinishDate;
    @BindView(Id.txt_view_date_value) TextView txtDateValue;
    @BindView(Id.txt_view_no_date_value) TextView txtNoDateValue;
    @BindView(Id.txt_view_please_select) TextView txtPleaseSelect;
    @BindView(Id.image_chevron) ImageView imageChevron;

    public void setFinishDateText(String text) {
        // TextUtils.isEmpty counts both null and "" as no date selected.
        boolean noFinishDateSelected = TextUtils.isEmpty(text);
        // INVISIBLE rather than GONE keeps the label's layout space when no date is set.
        txtFinishDate.setVisibility(noFinishDateSelected ? View.INVISIBLE : View.VISIBLE);
        txtDateValue.setVisibility(noFinishDateSelected ? View.GONE : View.VISIBLE);
        txtNoDateValue.setVisibility(noFinishDateSelected ? View.VISIBLE : View.GONE);
        txtPleaseSelect.setVisibility(noFinishDateSelected ? View.VISIBLE : View.GONE);

        // On empty input the old text is left in txtDateValue, so getFinishDateText still returns
        // the last date even while that view is hidden.
        if (!noFinishDateSelected)
            txtDateValue.setText(text);
    }

    public String getFinishDateText() {
        return txtDateValue.getText().toString();
    }

    // Creates the view without a context.
    protected NabDateSelectButton() {
        super(null);
    }
}
