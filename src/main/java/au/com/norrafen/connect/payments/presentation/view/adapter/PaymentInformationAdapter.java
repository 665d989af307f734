/*
 * Turns a list of payment-information ListItems into RecyclerView rows. RecyclerView asks
 * getItemViewType for each position, and that method returns the item's own type id.
 * onCreateViewHolder passes the id to createItemViewHolder, which inflates the matching layout and
 * wraps it in the matching PaymentInformationViewHolder subclass. onBindViewHolder then hands the
 * item at that position to the holder's bind. The items list set through setItems is the one piece
 * of state shared by counting, typing and binding, so an item's type id must agree with the
 * ListItem class its holder casts it to.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.List;

public class PaymentInformationAdapter extends RecyclerView.Adapter {

  /**
   * Null until setItems is called. getItemCount reads it through CollectionUtils.safeSizeOf, while
   * getItemViewType and bindItemViewHolder index it directly, and only for positions below that
   * count.
   */
  private List<ListItem> items;

  /**
   * Stores the given list reference as it is; every later count, type and bind call reads from it.
   */
  public void setItems(List<ListItem> items) {
    this.items = items;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    // The cast holds because createItemViewHolder only creates PaymentInformationViewHolder
    // subclasses.
    bindItemViewHolder((PaymentInformationViewHolder) holder, position);
  }

  public PaymentInformationViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    PaymentInformationViewHolder viewholder = null;
    // Inflating with attachToRoot false takes layout params from parent but leaves attaching the
    // row to RecyclerView, which adds it itself.
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view;

    // View type ids as returned by ListItem#getItemType; unknown ids yield no holder
    switch (viewType) {
      // Types 2 and 3 inflate the same layout but bind it through different holder classes.
      case 2:
        view = inflater.inflate(R.layout.view_payment_info_from_account_a, parent, false);
        viewholder = new DomesticOvernightPaymentInformationItemViewHolder(view);
        break;
      case 3:
        view = inflater.inflate(R.layout.view_payment_info_from_account_a, parent, false);
        viewholder = new FromAccountAPaymentInformationItemViewHolder(view);
        break;
      case 4:
        view = inflater.inflate(R.layout.view_payment_info_from_account_b, parent, false);
        viewholder = new FromAccountBPaymentInformationItemViewHolder(view);
        break;
      case 5:
        view = inflater.inflate(R.layout.view_payment_info_to_account_a, parent, false);
        viewholder = new ToAccountAPaymentInformationItemViewHolder(view);
        break;
      case 6:
        view = inflater.inflate(R.layout.view_payment_info_to_account_b, parent, false);
        viewholder = new ToAccountBPaymentInformationItemViewHolder(view);
        break;
      case 7:
        view = inflater.inflate(R.layout.view_payment_info_additional_details, parent, false);
        viewholder = new AdditionalDetailsPaymentInformationItemViewHolder(view);
        break;
      case 8:
        view = inflater.inflate(R.layout.view_payment_info_to_biller, parent, false);
        viewholder = new BillerPaymentInformationItemViewHolder(view);
        break;
      case 9:
        view = inflater.inflate(R.layout.view_payment_info_transfer_details, parent, false);
        viewholder = new TransferDetailsPaymentInformationItemViewHolder(view);
        break;
      case 10:
        view = inflater.inflate(R.layout.view_payment_info_beneficiary_details, parent, false);
        viewholder = new BeneficiaryDetailsPaymentInformationItemViewHolder(view);
        break;
      case 11:
        view = inflater.inflate(R.layout.view_payment_info_beneficiary_bank_details, parent, false);
        viewholder = new BeneficiaryBankDetailsPaymentInformationItemViewHolder(view);
        break;
      case 12:
        view = inflater.inflate(R.layout.view_payment_info_settlement_item, parent, false);
        viewholder = new SettlementLegDetailsPaymentInformationItemViewHolder(view);
        break;
      case 13:
        view = inflater.inflate(R.layout.view_payment_info_refinance_details, parent, false);
        viewholder = new RefinancePaymentInformationItemViewHolder(view);
        break;
      case 14:
        view = inflater.inflate(R.layout.view_payment_info_transaction_item, parent, false);
        viewholder = new TransactionPaymentInformationItemViewHolder(view);
        break;
      case 15:
        view = inflater.inflate(R.layout.view_payment_info_header, parent, false);
        viewholder = new HeaderTitlePaymentInformationItemViewHolder(view);
        break;
      case 16:
        view = inflater.inflate(R.layout.view_recycler_loading, parent, false);
        viewholder = new LoadingSpinnerPaymentInformationItemViewHolder(view);
        break;
      // Type 17 creates the footer holder, whose bind casts its item to TypedLabelItem. An item
      // reporting 17 must therefore be of that class, or binding throws ClassCastException.
      case 17:
        view = inflater.inflate(R.layout.view_payment_info_transactions_footer, parent, false);
        viewholder = new TransactionsFooterPaymentInformationItemViewHolder(view);
        break;
      case 18:
        view = inflater.inflate(R.layout.view_payment_info_to_account_npp, parent, false);
        viewholder = new ToAccountNppPaymentInformationItemViewHolder(view);
        break;
      case 1:
        view = inflater.inflate(R.layout.view_payment_info_warning, parent, false);
        viewholder = new WarningPaymentInformationItemViewHolder(view);
        break;
    }

    return viewholder;
  }

  /**
   * Looks the item up by adapter position and lets the holder fill its views; the holder's bind
   * does the cast to the concrete ListItem subtype.
   */
  public void bindItemViewHolder(PaymentInformationViewHolder holder, int position) {
    ListItem item = items.get(position);
    holder.bind(item);
  }

  @Override
  public int getItemViewType(final int position) {
    // The returned id is the viewType later passed to onCreateViewHolder, so a holder is only
    // given items whose getItemType selected its class.
    return items.get(position).getItemType();
  }

  @Override
  public int getItemCount() {
    return CollectionUtils.safeSizeOf(items);
  }
}
