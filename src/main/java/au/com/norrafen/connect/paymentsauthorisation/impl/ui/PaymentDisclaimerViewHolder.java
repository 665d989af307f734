/*
 * Binds a disclaimer message panel from an ActionRow's summary, using the header title as the text
 * and the header hint as its accessibility description.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.view.View;

import au.com.norrafen.connect.paymentsauthorisation.impl.AuthorisationSummary2;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.ActionRow;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.RowItem;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.BindView;

public class PaymentDisclaimerViewHolder extends PaymentItemViewHolder {

    @BindView(R.id.message_panel)
    MessagePanelView mMessagePanelView;

    public PaymentDisclaimerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(RowItem item) {
        // Only ActionRow items can be bound here; any other row class throws ClassCastException at
        // this cast.
        AuthorisationSummary2 authorisationSummary = ((ActionRow) item).getConfig();
        mMessagePanelView.setText(authorisationSummary.getHeaderTitle());
        mMessagePanelView.setContentDescription(authorisationSummary.getHeaderHint());
    }

}
