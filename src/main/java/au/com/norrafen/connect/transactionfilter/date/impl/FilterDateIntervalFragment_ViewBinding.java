/*
 * Connects the fragment's annotated fields to views found under the given root. The constructor
 * looks up each required view, casts it to the field's type and stores it on the target. For the
 * three clickable views it also creates a DebouncingOnClickListener that forwards to the
 * fragment's handler and passes it to i.a. unbind reverses this once: it clears the fields and
 * passes each clickable view to i.a with a null listener.
 */
package au.com.norrafen.connect.transactionfilter.date.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.connect.transactionfilter.filters.view.TransactionFilterItemLayout;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class FilterDateIntervalFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, so null here means the bindings are already
     * gone.
     */
    private FilterDateIntervalFragment target;

    /**
     * The clickable views are kept only so unbind can pass them to i.a with a null listener.
     */
    private View resetBtnView;
    private View fromDateView;
    private View toDateView;

    @UiThread
    public FilterDateIntervalFragment_ViewBinding(final FilterDateIntervalFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field in the description when
        // the id is missing or has another type.
        target.parentLayout =
                Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'parentLayout'", ViewGroup.class);

        // One variable is reused for the three views that are both a field and a click target.
        // Each is looked up once, then cast for its field.
        View view1;
        view1 = Utils.findRequiredView(source, R.id.btn_filter_reset, "field 'resetBtn' and method 'onResetClick'");
        target.resetBtn = Utils.castView(view1, R.id.btn_filter_reset, "field 'resetBtn'", TextView.class);
        resetBtnView = view1;
        // doClick runs the fragment's handler. DebouncingOnClickListener drops repeat clicks
        // posted in the same frame.
        i.a(view1, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onResetClick();
            }
        });

        target.defaultRangeTextView =
                Utils.findRequiredViewAsType(source, R.id.txt_filter_default_range, "field 'defaultRangeTextView'",
                        NabTextView.class);
        target.selectedRangeTextView =
                Utils.findRequiredViewAsType(source, R.id.txt_filter_selected_range, "field 'selectedRangeTextView'",
                        NabTextView.class);

        view1 = Utils.findRequiredView(source, R.id.from_date_item,
                "field 'fromDateTransactionFilterItemLayout' and method 'onFromDateClick'");
        target.fromDateTransactionFilterItemLayout =
                Utils.castView(view1, R.id.from_date_item, "field 'fromDateTransactionFilterItemLayout'",
                        TransactionFilterItemLayout.class);
        fromDateView = view1;
        i.a(view1, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFromDateClick();
            }
        });

        view1 = Utils.findRequiredView(source, R.id.to_date_item,
                "field 'toDateTransactionFilterItemLayout' and method 'onToDateClick'");
        target.toDateTransactionFilterItemLayout =
                Utils.castView(view1, R.id.to_date_item, "field 'toDateTransactionFilterItemLayout'",
                        TransactionFilterItemLayout.class);
        toDateView = view1;
        i.a(view1, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onToDateClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FilterDateIntervalFragment target = this.target;
        // A second unbind throws instead of silently repeating.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the fragment's references to the old view tree.
        target.parentLayout = null;
        target.resetBtn = null;
        target.defaultRangeTextView = null;
        target.selectedRangeTextView = null;
        target.fromDateTransactionFilterItemLayout = null;
        target.toDateTransactionFilterItemLayout = null;

        i.a(resetBtnView, (View.OnClickListener) null);
        resetBtnView = null;
        i.a(fromDateView, (View.OnClickListener) null);
        fromDateView = null;
        i.a(toDateView, (View.OnClickListener) null);
        toDateView = null;
    }
}
