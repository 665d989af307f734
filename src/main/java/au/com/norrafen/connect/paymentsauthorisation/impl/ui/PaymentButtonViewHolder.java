/*
 * Shows a submit control in one list row. bind copies a StatusRow's title, subtitle and enabled
 * flag onto the bound TextView and attaches a click handler that forwards to a SubmitListener. The
 * listener is held only weakly and is looked up on each click, so it may be set before or after
 * binding.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.RowItem;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.StatusRow;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;

import com.appdynamics.eumagent.runtime.i;

import java.lang.ref.WeakReference;

/**
 * View holder for the payment authorisation submit button.
 */

public class PaymentButtonViewHolder extends PaymentItemViewHolder {
    @BindView(R.id.btn_submit)
    TextView mButtonView;

    /**
     * Starts as an empty weak reference, so clicks before setSubmitListener is called do nothing,
     * and the holder never keeps the listener alive.
     */
    private WeakReference<SubmitListener> submitListener = new WeakReference<>(null);

    public PaymentButtonViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(RowItem item) {
        // The cast throws ClassCastException if this holder is given any RowItem other than a
        // StatusRow.
        final StatusRow buttonRow = (StatusRow) item;

        mButtonView.setText(buttonRow.getTitle());
        // The subtitle is not shown on screen; it becomes the text that accessibility services
        // read for the button.
        mButtonView.setContentDescription(buttonRow.getSubtitle());
        mButtonView.setEnabled(buttonRow.isEnabled());

        // The handler given to i.a reads the weak reference at click time, so it uses the latest
        // listener set and skips one that has been collected.
        i.a(mButtonView,  new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubmitListener listener = submitListener.get();
                if (listener != null) {
                    listener.onSubmit();
                }
            }
        });
    }

    public void setSubmitListener(SubmitListener listener) {
        submitListener = new WeakReference<>(listener);
    }

    public interface SubmitListener {
        void onSubmit();
    }
}
