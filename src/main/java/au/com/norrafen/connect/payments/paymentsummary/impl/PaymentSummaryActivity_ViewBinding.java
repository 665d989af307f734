/*
 * Connects the payment summary layout to a PaymentSummaryActivity. The constructor looks up each
 * required view by id, stores it in the activity's fields and reads one padding dimension. It also
 * gives four clickable views (authorise, delete, information card, history card) to i.a, each with
 * a DebouncingOnClickListener that calls the matching activity method. Those four views are kept
 * here so unbind can pass each to i.a with a null listener after the activity fields are cleared.
 * The activity reference doubles as the bound flag: unbind nulls it, and a second unbind throws.
 */
package au.com.norrafen.connect.payments.paymentsummary.impl;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class PaymentSummaryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentSummaryActivity activity;

  /**
   * Kept so unbind can still reach the clickable views after it has nulled the activity's fields.
   */
  private View authoriseButtonView;

  private View deleteButtonView;

  private View informationCardView;

  /**
   * The history card is bound only for its click handler, so this is the only reference this class
   * holds to it.
   */
  private View historyCardView;

  @UiThread
  public PaymentSummaryActivity_ViewBinding(final PaymentSummaryActivity activity, View source) {
    // The base binding runs first and binds the views it owns before this class adds the summary
    // screen's views.
    super(activity, source);

    this.activity = activity;

    View view;
    // findRequiredView fails with this description when the layout has no view with the id, so a
    // missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.authorise_button, "field 'mAuthoriseButton' and method 'onAuthoriseClicked'");
    // castView checks that the found view is a Button; the same View is then kept for unbind.
    activity.mAuthoriseButton = Utils.castView(view, R.id.authorise_button, "field 'mAuthoriseButton'", Button.class);
    authoriseButtonView = view;
    // The debouncing listener drops clicks until its posted re-enable runs, so a fast double tap
    // calls onAuthoriseClicked once.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onAuthoriseClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onDeleteClicked'");
    activity.mDeleteButton = Utils.castView(view, R.id.delete_button, "field 'mDeleteButton'", Button.class);
    deleteButtonView = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onDeleteClicked(p0);
      }
    });
    // These views only display data, so they are bound by type with no listener.
    activity.mPaymentIdTextView = Utils.findRequiredViewAsType(source, R.id.payment_id, "field 'mPaymentIdTextView'", TextView.class);
    activity.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusTextView'", TextView.class);
    activity.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeTextView'", TextView.class);
    activity.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTextView'", TextView.class);
    activity.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmountTextView'", TextView.class);
    activity.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", TextView.class);
    activity.mItemsTextView = Utils.findRequiredViewAsType(source, R.id.items, "field 'mItemsTextView'", TextView.class);
    activity.mFooterMessagePanelView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterMessagePanelView'", MessagePanelView.class);
    // The information card is stored as a plain View, with no cast, and is also clickable.
    view = Utils.findRequiredView(source, R.id.information_card, "field 'mInformationCardView' and method 'viewPaymentInformation'");
    activity.mInformationCardView = view;
    informationCardView = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.viewPaymentInformation(p0);
      }
    });
    activity.mPaymentWarningLayout = Utils.findRequiredView(source, R.id.payment_warning_layout, "field 'mPaymentWarningLayout'");
    activity.mPaymentSuccessPanelView = Utils.findRequiredViewAsType(source, R.id.payment_success, "field 'mPaymentSuccessPanelView'", MessagePanelView.class);
    activity.mPaymentStatusProgressBar = Utils.findRequiredViewAsType(source, R.id.status_progress, "field 'mPaymentStatusProgressBar'", ProgressBar.class);
    activity.mBusinessErrorsLayout = Utils.findRequiredViewAsType(source, R.id.business_errors_layout, "field 'mBusinessErrorsLayout'", LinearLayout.class);
    activity.mContentScrollView = Utils.findRequiredViewAsType(source, R.id.content_scroll_view, "field 'mContentScrollView'", ScrollView.class);
    // Only the click handler is named for this id; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.history_card, "method 'viewPaymentHistory'");
    historyCardView = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.viewPaymentHistory(p0);
      }
    });

    // getDimensionPixelSize converts the dimension to whole pixels for the device density, for
    // example 4dp at density 2.0 becomes 8 pixels.
    Resources res = source.getContext().getResources();
    activity.mErrorLayoutPadding = res.getDimensionPixelSize(R.dimen.extra_small_layout_padding);
  }

  @Override
  public void unbind() {
    PaymentSummaryActivity activity = this.activity;
    // A second unbind throws here instead of clearing the fields twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling this first marks the binding cleared before any field is touched.
    this.activity = null;

    // After this the activity keeps no references to the bound views.
    activity.mAuthoriseButton = null;
    activity.mDeleteButton = null;
    activity.mPaymentIdTextView = null;
    activity.mStatusTextView = null;
    activity.mTypeTextView = null;
    activity.mDateTextView = null;
    activity.mAmountTextView = null;
    activity.mDescriptionTextView = null;
    activity.mItemsTextView = null;
    activity.mFooterMessagePanelView = null;
    activity.mInformationCardView = null;
    activity.mPaymentWarningLayout = null;
    activity.mPaymentSuccessPanelView = null;
    activity.mPaymentStatusProgressBar = null;
    activity.mBusinessErrorsLayout = null;
    activity.mContentScrollView = null;

    // Each clickable view is passed to i.a with a null listener and then dropped, matching the
    // constructor's i.a calls.
    i.a(authoriseButtonView, (View.OnClickListener) null);
    authoriseButtonView = null;
    i.a(deleteButtonView, (View.OnClickListener) null);
    deleteButtonView = null;
    i.a(informationCardView, (View.OnClickListener) null);
    informationCardView = null;
    i.a(historyCardView, (View.OnClickListener) null);
    historyCardView = null;

    // Base unbind runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
