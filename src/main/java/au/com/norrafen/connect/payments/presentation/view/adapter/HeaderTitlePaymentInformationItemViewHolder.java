/*
 * Shows a section title from a ColorCodedItem. The text is the item's code, and the content
 * description is the string resource named by the item's group. An optional highlight colour and
 * length are then applied to the MultiColorTextView.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import au.com.norrafen.connect.common.ui.MultiColorTextView;
import au.com.norrafen.connect.payments.model.items.ColorCodedItem;
import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * This is the "View" part of the view-model for presenting a section title.
 */

class HeaderTitlePaymentInformationItemViewHolder extends PaymentInformationViewHolder {
    @BindView(R.id.txt_text)
    MultiColorTextView mTextView;

    HeaderTitlePaymentInformationItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void bind(ListItem item) {
        // Any ListItem that is not a ColorCodedItem throws ClassCastException here.
        ColorCodedItem colorCodedItem = (ColorCodedItem) item;

        mTextView.setText(colorCodedItem.getCode());
        mTextView.setContentDescription(itemView.getContext().getString(colorCodedItem.getGroup()));

        // Highlighting runs when selected is positive or a colour resource is set. For example,
        // selected 3 with colorRes 0 sets length 3 and applies the default colour, while both 0
        // skip highlighting.
        boolean needToApplyHighlight =
                colorCodedItem.getSelected() > 0 || colorCodedItem.getColorRes() != 0;

        if (needToApplyHighlight) {
            if (colorCodedItem.getColorRes() != 0) {
                mTextView.setHighlightColor(ContextCompat.getColor(context, colorCodedItem.getColorRes()));
            }

            // This test is != 0 rather than > 0, so when a colour is set a negative selected value
            // still reaches setHighlightLength.
            if (colorCodedItem.getSelected() != 0) {
                mTextView.setHighlightLength(colorCodedItem.getSelected());
            }

            mTextView.applyHighlight();
        }
    }
}
