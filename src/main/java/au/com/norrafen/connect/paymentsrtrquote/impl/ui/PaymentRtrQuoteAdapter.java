/*
 * Feeds a RecyclerView from a list of quote view states and picks one of three row layouts from
 * each item's view type code. setItems stores the list and redraws every row, while refreshSummary
 * redraws only the summary row. getItemViewType reads the code off the item, createHolder turns
 * that code into a holder, and bindHolder passes the item at that position to the holder. The
 * action listener is held weakly and is given only to summary holders.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuoteViewState;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class PaymentRtrQuoteAdapter extends RecyclerView.Adapter<PaymentRtrQuoteBaseViewHolder> {

  /**
   * Holds the caller's list reference, so changes the caller makes to that list show only after a
   * refresh.
   */
  private List<RtrQuoteViewState> items;
  /**
   * Weak so the adapter does not keep the listener alive; the constructor always replaces this
   * empty default.
   */
  private WeakReference<PaymentRtrQuoteBaseViewHolder.QuoteActionListener> listener =
      new WeakReference<>(null);

  public PaymentRtrQuoteAdapter(PaymentRtrQuoteBaseViewHolder.QuoteActionListener listener) {
    this.listener = new WeakReference<>(listener);
  }

  public void refresh() {
    notifyDataSetChanged();
  }

  /**
   * Scans from position 0 and stops at the first summary row, so only that row is redrawn, and
   * nothing happens if there is none. For example, items [ITEM, ITEM, SUMMARY] notify position 2
   * only.
   */
  public void refreshSummary() {

    int itemCount = getItemCount();
    for (int i = 0; i < itemCount; i++) {
      if (getItemViewType(i) == RtrQuoteViewState.ViewType.SUMMARY.getCode()) {
        notifyItemRangeChanged(i, 1);
        break;
      }
    }
  }

  public void setItems(List<RtrQuoteViewState> items) {
    this.items = items;
    refresh();
  }

  @Override
  public int getItemCount() {
    return CollectionUtils.safeSizeOf(items);
  }

  @Override
  public int getItemViewType(int position) {
    // Reads items directly, so setItems must have been given a list before the RecyclerView asks
    // about any position.
    return items.get(position).getViewType().getCode();
  }

  @Override public PaymentRtrQuoteBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public PaymentRtrQuoteBaseViewHolder createHolder(ViewGroup parent, int viewType) {
    if (viewType == RtrQuoteViewState.ViewType.ITEM.getCode()) {
      return new PaymentRTRQuoteItemViewHolder(inflate(R.layout.view_payment_rtr_quote_item, parent));
    } else if (viewType == RtrQuoteViewState.ViewType.ITEM_WITHOUT_DESCRIPTION.getCode()) {
      return new PaymentRTRQuoteItemWODesciptionViewHolder(inflate(R.layout.view_payment_rtr_quote_item_without_description, parent));
    } else if (viewType == RtrQuoteViewState.ViewType.SUMMARY.getCode()) {
      // The listener is read when the holder is made; if it has already been collected, the holder
      // gets null.
      return new PaymentRTRQuoteSummaryViewHolder(inflate(R.layout.view_payment_rtr_quote_summary, parent), listener.get());
    }
    // Reached for any view type code other than the three handled above.
    throw new IllegalStateException();
  }

  @Override
  public void onBindViewHolder(PaymentRtrQuoteBaseViewHolder holder, int position) {
    bindHolder(holder, position);
  }

  public void bindHolder(PaymentRtrQuoteBaseViewHolder holder, int position) {
    holder.bind(items.get(position));
  }

  private View inflate(@LayoutRes int res, ViewGroup parent) {
    // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
    // layout params are built for it.
    return LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
  }
}
