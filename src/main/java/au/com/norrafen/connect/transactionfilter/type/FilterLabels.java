package au.com.norrafen.connect.transactionfilter.type;

import android.content.Context;

/**
 * This is to indicate the labels that is corresponding to the filter type
 */

public interface FilterLabels {
    /**
     * Title of the filter row. Implementations may return null from getSubtitle, as
     * AmountFilterType does, so callers must check for it.
     */
    String getTitle(Context context);

    /**
     * To get the summary of the filter value
     *
     * @param context App context
     * @return summary
     */
    String getSummary(Context context);

    /**
     * To get the subtitle shown after the title
     *
     * @param context App context
     * @return subtitle
     */
    String getSubtitle(Context context);

    /**
     * To get the complete accessibility label for the feature. It is not the appendix of subtitle.
     *
     * @param context App context
     * @return accessibility label
     */
    String getAccessibilityLabel(final Context context);
}
