/*
 * Holder for one filter row that copies the filter's labels into the row layout.
 */
package au.com.norrafen.connect.transactionfilter.filters.view;

import android.content.Context;
import android.view.View;

import au.com.norrafen.connect.transactionfilter.type.FilterLabels;
import au.com.norrafen.connect.transactionfilter.type.FilterType;

public class TransactionFilterItemViewHolder extends FilterViewHolder {

  private TransactionFilterItemLayout layout;
  private FilterType filter;

  public TransactionFilterItemViewHolder(View view, Context context) {
    super(view, context);
    this.layout = (TransactionFilterItemLayout) view;
  }

  /**
   * The filter is kept so that refresh can run again later without rebinding; calling refresh
   * before any bind fails on the null filter.
   */
  public void bind(FilterType filter) {
    this.filter = filter;
    refresh();
  }

  public void refresh() {
    final FilterLabels labels = this.filter.getLabels();

    layout.setTitle(labels.getTitle(context));
    layout.setValue(labels.getSummary(context));

    // A null subtitle hides the details line, which also leaves it out of the combined
    // description.
    if (labels.getSubtitle(context) != null) {
      layout.setDetails(labels.getSubtitle(context));
      layout.setDetailsVisibility(View.VISIBLE);
    } else {
      layout.setDetailsVisibility(View.GONE);
    }

    // This runs after the texts and visibility are set because updateContentDescription reads
    // them. A label supplied by the filter replaces the combined description.
    final String desc = labels.getAccessibilityLabel(context);
    if (desc != null) {
      layout.setContentDescription(desc);
    } else {
      layout.updateContentDescription();
    }
  }

}
