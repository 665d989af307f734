/*
 * Holds a minimum and a maximum transaction amount for the transaction filter, with the Limits
 * bounds as defaults. A template of the same class, set through BaseFilterType, takes the place of
 * those defaults for both reset and isUnchanged. Default, template and label checks go through
 * amountsEqual, which ignores BigDecimal scale; equals and hashCode do not. The labels object is
 * built once and reads the current amounts on each call, so it follows later setter calls.
 */
package au.com.norrafen.connect.transactionfilter.type;

import android.content.Context;

import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.Limits;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.math.BigDecimal;

public class AmountFilterType extends BaseFilterType {
    /**
     * maxAmount may be null: the two-argument constructor, and so copy, keeps a null maximum
     * instead of replacing it with the default.
     */
    private BigDecimal minAmount, maxAmount;

    private FilterLabels labels;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public AmountFilterType() {
        super();
        // There is no template yet, so reset fills in the Limits defaults.
        reset();
    }

    public AmountFilterType(final BigDecimal minAmount, final BigDecimal maxAmount) {
        // This path skips reset and sets no template, so a null minimum becomes the default but a
        // null maximum stays null.
        setMinAmount(minAmount);
        setMaxAmountInternal(maxAmount, false);
    }

    @Override
    public boolean isUnchanged() {
        // The cast relies on setTemplate storing only a template whose class name matches this
        // one.
        if (template != null) {
            return amountsEqual(minAmount, ((AmountFilterType) template).minAmount) &&
                    amountsEqual(maxAmount, ((AmountFilterType) template).maxAmount);
        } else {
            return amountsEqual(minAmount, defaultMinAmount()) && amountsEqual(maxAmount, defaultMaxAmount());
        }
    }

    @Override
    public FilterType copy() {
        // The copy keeps the amounts and order but not the template, so its isUnchanged and reset
        // work against the defaults.
        return new AmountFilterType(minAmount, maxAmount).setOrder(order);
    }

    @Override
    public void reset() {
        if (template != null) {
            minAmount = ((AmountFilterType) template).minAmount;
            maxAmount = ((AmountFilterType) template).maxAmount;
        } else {
            minAmount = defaultMinAmount();
            maxAmount = defaultMaxAmount();
        }
    }

    @Override
    public FilterLabels getLabels() {
        if (labels == null) {
            labels = new FilterLabels() {
                @Override
                public String getTitle(final Context context) {
                    return context.getString(R.string.transaction_filter_mapping_title_amount);
                }

                @Override
                public String getSummary(final Context context) {
                    final String formattedMinAmount = CurrencyFormatter.formatWholeDollarAmount(minAmount);
                    final String formattedMaxAmount = CurrencyFormatter.formatWholeDollarAmount(maxAmount);

                    // The branches are tried in order. A default minimum with a null or default
                    // maximum gives the any-amount text. A default minimum with maximum 500 gives
                    // the below text and the formatted 500. Minimum 50 with a null or default
                    // maximum gives the above text and 50. A range of 50 to 50 gives the equals
                    // text, and 50 to 200 gives both formatted amounts joined by a dash.
                    if (amountsEqual(minAmount, defaultMinAmount()) && (maxAmount == null || amountsEqual(maxAmount, defaultMaxAmount()))) {
                        return context.getString(R.string.transaction_filter_mapping_amount_any);
                    } else if (amountsEqual(minAmount, defaultMinAmount()) && !amountsEqual(maxAmount, defaultMaxAmount())) {
                        return context.getString(R.string.transaction_filter_mapping_amount_below) + " " + formattedMaxAmount;
                    } else if (!amountsEqual(minAmount, defaultMinAmount()) && (maxAmount == null || amountsEqual(maxAmount, defaultMaxAmount()))) {
                        return context.getString(R.string.transaction_filter_mapping_amount_above) + " " + formattedMinAmount;
                    } else if (amountsEqual(minAmount, maxAmount)) {
                        return context.getString(R.string.transaction_filter_mapping_amount_equals) + " " + formattedMaxAmount;
                    } else {
                        return formattedMinAmount + " - " + formattedMaxAmount;
                    }
                }

                @Override
                public String getAccessibilityLabel(final Context context) {
                    final String formattedMinAmount = CurrencyFormatter.formatWholeDollarAmount(minAmount);
                    final String formattedMaxAmount = CurrencyFormatter.formatWholeDollarAmount(maxAmount);

                    final String baseLabel;
                    if (amountsEqual(minAmount, defaultMinAmount()) && (maxAmount == null || amountsEqual(maxAmount, defaultMaxAmount()))) {
                        baseLabel = context.getString(R.string.accessibility_filter_value_of_any_amount);
                    } else if (amountsEqual(minAmount, defaultMinAmount()) && !amountsEqual(maxAmount, defaultMaxAmount())) {
                        baseLabel = context.getString(R.string.transaction_filter_mapping_amount_below) + " " + formattedMaxAmount;
                    } else if (!amountsEqual(minAmount, defaultMinAmount()) && (maxAmount == null || amountsEqual(maxAmount, defaultMaxAmount()))) {
                        baseLabel = context.getString(R.string.transaction_filter_mapping_amount_above) + " " + formattedMinAmount;
                    } else if (minAmount.equals(maxAmount)) {
                        baseLabel = context.getString(R.string.accessibility_filter_value_equal_to) + " " + formattedMaxAmount;
                    } else {
                        baseLabel = context.getString(R.string.accessibility_filter_amount_range, formattedMinAmount, formattedMaxAmount);
                    }

                    // The chosen phrase is placed into the accessibility_filter_amount format
                    // string.
                    return context.getString(R.string.accessibility_filter_amount, baseLabel);
                }

                @Override
                public String getSubtitle(final Context context) {
                    return null;
                }
            };
        }
        return labels;
    }

    public BigDecimal getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(final BigDecimal minAmount) {
        if (minAmount == null) {
            this.minAmount = defaultMinAmount();
        } else {
            this.minAmount = minAmount;
        }
    }

    public BigDecimal getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(final BigDecimal maxAmount) {
        setMaxAmountInternal(maxAmount, true);
    }

    private void setMaxAmountInternal(final BigDecimal maxAmount, final boolean useDefault) {
        if (maxAmount == null) {
            if (useDefault) {
                // Only the public setter turns a null maximum into the default; the constructor
                // passes false and leaves the field null.
                this.maxAmount = defaultMaxAmount();
            }
        } else {
            this.maxAmount = maxAmount;
        }
    }

    public boolean isMaxDefault() {
        // Returns false when maxAmount is null, since amountsEqual matches null only with null.
        return amountsEqual(maxAmount, defaultMaxAmount());
    }

    public boolean isMinDefault() {
        return amountsEqual(minAmount, defaultMinAmount());
    }

    public static BigDecimal defaultMinAmount() {
        return Limits.MINIMUM_AMOUNT;
    }

    public static BigDecimal defaultMaxAmount() {
        return Limits.MAXIMUM_AMOUNT;
    }

    private boolean amountsEqual(final BigDecimal one, final BigDecimal other) {
        // compareTo ignores scale, so 10 and 10.00 count as equal; two nulls are equal, and a
        // single null is not.
        return one == null && other == null || one != null && other != null && one.compareTo(other) == 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final AmountFilterType that = (AmountFilterType) o;

        // BigDecimal.equals also compares scale, so 10 and 10.00 differ here; hashCode agrees with
        // that.
        if (minAmount != null ? !minAmount.equals(that.minAmount) : that.minAmount != null) {
            return false;
        }
        return maxAmount != null ? maxAmount.equals(that.maxAmount) : that.maxAmount == null;
    }

    @Override
    public int hashCode() {
        int result = minAmount != null ? minAmount.hashCode() : 0;
        result = 31 * result + (maxAmount != null ? maxAmount.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FilterTypeAmountInterval{" +
                "minAmount=" + minAmount +
                ", maxAmount=" + maxAmount +
                '}';
    }

    @Override
    public int getMappingId() {
        // Matches MAPPING_FRAGMENT_AMOUNT, so FilterMapping.fragmentForId(2) yields
        // FilterAmountIntervalFragment.
        return 2;
    }
}
