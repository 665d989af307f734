/*
 * Binds a footer disclaimer from a FooterRow's summary. It sets the footer text, uses the footer
 * hint as the description, and sets panel type 0.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.view.View;

import au.com.norrafen.connect.paymentsauthorisation.impl.AuthorisationSummary2;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.FooterRow;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.RowItem;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.BindView;

public class PaymentNppDisclaimerViewHolder extends PaymentDisclaimerViewHolder {
    /**
     * This field hides the parent's field of the same name. The binding sets both fields to the
     * same message_panel view, and this class's bind uses this one.
     */
    @BindView(R.id.message_panel)
    MessagePanelView mMessagePanelView;

    public PaymentNppDisclaimerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(RowItem item) {
        // This replaces the parent's bind completely, so it casts to FooterRow rather than
        // ActionRow.
        AuthorisationSummary2 authorisationSummary = ((FooterRow) item).getConfig();
        mMessagePanelView.setText(authorisationSummary.getFooterText());
        mMessagePanelView.setContentDescription(authorisationSummary.getFooterHint());
        mMessagePanelView.setType(0);
    }
}
