/*
 * Connects the activity's view fields to the inflated layout and routes taps on the information
 * and history cards to its handlers. The constructor looks each view up by id as a required view,
 * with a description naming the field or method. unbind nulls the same fields, passes null for
 * each stored card view to i.a, and then lets the base class unbind. unbind can run only once per
 * binding.
 */
package au.com.norrafen.connect.payments.presentation.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.connect.common.ui.MultiColorTextView;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class PaymentCannotAuthoriseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses this to detect a second call.
   */
  private PaymentCannotAuthoriseActivity target;

  /**
   * Kept so unbind can reach the card views after the activity's fields are cleared. The history
   * card has no field on the activity, so it is stored only here.
   */
  private View informationCardView;

  private View historyCardView;

  @UiThread
  public PaymentCannotAuthoriseActivity_ViewBinding(PaymentCannotAuthoriseActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.paymentId = Utils.findRequiredViewAsType(source, R.id.payment_id, "field 'paymentId'", MultiColorTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", TextView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
    // One lookup serves both the informationCard field and the viewPaymentInformation handler, so
    // its description names both.
    view = Utils.findRequiredView(source, R.id.information_card, "field 'informationCard' and method 'viewPaymentInformation'");
    target.informationCard = view;
    informationCardView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap does not ask the
    // presenter twice.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPaymentInformation(p0);
      }
    });
    target.issuesContainer = Utils.findRequiredView(source, R.id.issues_container, "field 'issuesContainer'");
    target.issuesStatusBar = Utils.findRequiredView(source, R.id.status_bar_vertical, "field 'issuesStatusBar'");
    target.issuesTextsContainer = Utils.findRequiredViewAsType(source, R.id.issues_txt_container, "field 'issuesTextsContainer'", ViewGroup.class);
    // The history card is wired only to its handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.history_card, "method 'viewPaymentHistory'");
    historyCardView = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPaymentHistory(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentCannotAuthoriseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentId = null;
    target.status = null;
    target.type = null;
    target.date = null;
    target.amount = null;
    target.description = null;
    target.items = null;
    target.footer = null;
    target.informationCard = null;
    target.issuesContainer = null;
    target.issuesStatusBar = null;
    target.issuesTextsContainer = null;

    // null is passed for each stored card view before the reference to it is dropped.
    i.a(informationCardView, (View.OnClickListener) null);
    informationCardView = null;

    i.a(historyCardView, (View.OnClickListener) null);
    historyCardView = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
