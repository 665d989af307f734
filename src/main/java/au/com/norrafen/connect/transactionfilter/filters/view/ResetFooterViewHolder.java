/*
 * Footer row of the filter list, whose text and clickability depend on how many filters are
 * active.
 */
package au.com.norrafen.connect.transactionfilter.filters.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import au.com.norrafen.mobile.android.nabconnect.R;

public class ResetFooterViewHolder extends FilterViewHolder {

  private TextView footerText;

  public ResetFooterViewHolder(View view, Context context) {
    super(view, context);
    this.footerText = (TextView) view;
  }

  /**
   * A count of 0 shows the all-defaults text and turns clicks off; any other count turns clicks on
   * and shows the reset text, parsed as HTML, with the reset word filled into it.
   */
  public void bind(int activeFilters) {
    if (activeFilters == 0) {
      footerText.setClickable(false);
      footerText.setText(context.getString(R.string.transaction_filter_all_defaults));
    } else {
      footerText.setClickable(true);
      footerText.setText(Html.fromHtml(context.getString(R.string.reset_all_filters, context.getString(R.string.transaction_filter_reset))));
    }
  }

}
