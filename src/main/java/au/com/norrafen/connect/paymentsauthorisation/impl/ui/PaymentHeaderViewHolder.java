/*
 * Shows a status header's text in a message panel and picks the panel style from the row's view
 * type: green (2) sets type 3, amber (3) sets type 1 and red (4) sets type 2.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.view.View;

import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.HeaderItem;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.RowItem;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.BindView;

public class PaymentHeaderViewHolder extends PaymentItemViewHolder {
    @BindView(R.id.layout_instruction_text)
    MessagePanelView mMessagePanelView;

    public PaymentHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(RowItem item) {
        HeaderItem headerItem = (HeaderItem) item;
        // There is no default case, so any view type other than 2 to 4 leaves the panel type as it
        // was.
        switch (item.getViewType()) {
            // green header
            case 2:
                mMessagePanelView.setType(3);
                break;

            // amber header
            case 3:
                mMessagePanelView.setType(1);
                break;

            // red header
            case 4:
                mMessagePanelView.setType(2);
                break;
        }

        // The text and the description come from the HeaderItem that the adapter built from the
        // summary's status title and status message.
        mMessagePanelView.setText(headerItem.getText());
        mMessagePanelView.setContentDescription(headerItem.getContentDescription());
    }
}
