/*
 * Filters on one transaction type, measured against an optional template. With a template,
 * isUnchanged and reset use the template's type; without one, they use TransactionType.NONE.
 * getLabels builds one label provider lazily, and its summary reads the current type at each call.
 * TransactionType pairs each choice with its codes and a display name.
 */
package au.com.norrafen.connect.transactionfilter.type;

import android.content.Context;

import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

public class TransactionTypeFilter extends BaseFilterType {

    private TransactionType type;
    private FilterLabels labelProvider;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }


    /**
     * The constructor FilterSet reaches by reflection; the starting type comes from reset().
     */
    public TransactionTypeFilter() {
        reset();
    }

    /**
     * Keeps the given type without calling reset; copy uses this to carry the current type.
     */
    public TransactionTypeFilter(TransactionType type) {
        this.type = type;
    }

    /**
     * The cast requires any template to be a TransactionTypeFilter. Example: template CREDIT and
     * type CREDIT give true, although CREDIT is not NONE.
     */
    @Override
    public boolean isUnchanged() {
        if (template != null) {
            return type == ((TransactionTypeFilter) template).type;
        } else {
            return type == TransactionType.NONE;
        }
    }

    /**
     * Carries over type and order only; the template is not copied here.
     */
    @Override
    public FilterType copy() {
        return new TransactionTypeFilter(type).setOrder(order);
    }

    /**
     * Restores the template's type, or NONE without a template, so countActive then sees this
     * filter as unchanged.
     */
    @Override
    public void reset() {
        if (template != null) {
            type = ((TransactionTypeFilter) template).type;
        } else {
            type = TransactionType.NONE;
        }
    }

    /**
     * Built once and cached. The anonymous class reads the outer type field on each call, so
     * labels follow later setType calls without being rebuilt.
     */
    @Override
    public FilterLabels getLabels() {
        if (labelProvider == null) {
            labelProvider = new FilterLabels() {
                @Override
                public String getTitle(Context context) {
                    return context.getString(R.string.transaction_filter_mapping_title_type);
                }

                @Override
                public String getSubtitle(Context context) {
                    return null;
                }

                @Override
                public String getSummary(Context context) {
                    // Multi-code types such as BPAY show their label unchanged, others a
                    // capitalized label; NONE shows the "all" string resource.
                    if (type != TransactionType.NONE) {
                        return type.displayName;
                    } else {
                        return context.getString(R.string.transaction_filter_mapping_type_all);
                    }
                }

                @Override
                public String getAccessibilityLabel(Context context) {
                    // Puts the current summary into the accessibility format string, so it also
                    // changes with the type.
                    return context.getString(R.string.accessibility_filter_type, getSummary(context));
                }
            };
        }
        return labelProvider;
    }

    public TransactionType getType() {
        return type;
    }

    public void setType(TransactionType type) {
        this.type = type;
    }

    /**
     * Equality and hashCode depend on type alone, not on template or order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransactionTypeFilter that = (TransactionTypeFilter) o;

        return type == that.type;

    }

    @Override
    public int hashCode() {
        return type != null ? type.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "FilterTypeTransactionType{" +
                "type=" + type +
                '}';
    }

    @Override
    public int getMappingId() {
        return 4;
    }

    /**
     * Transaction types with their label, type codes and display name.
     */
    public static enum TransactionType {
        /**
         * The constructor takes label, then code, then multiCode; codes with several parts join
         * them with '+'.
         */
        NONE("none", "_", false),
        CREDIT("CREDIT", "CR", false),
        DEBIT("DEBIT", "DR", false),
        BPAY("BPAY", "291+457", true),
        CASH_ADVANCE("CASH ADVANCE", "964", false),
        CHEQUE("CHEQUE", "475+555", false),
        DEPOSIT("DEPOSIT", "108", false),
        DIRECT_DEBIT("DIRECT DEBIT", "501", false),
        DIVIDEND("DIVIDEND", "238", false),
        EFTPOS("EFTPOS", "922+963", true),
        FEES("FEES", "698", false),
        INCOME("INCOME", "373+921+923", false),
        INTEREST("INTEREST", "305+654", false),
        OTHER("OTHER", "357+512+631+961+975+977+981+984", false),
        PAYMENT("PAYMENT", "925+980", false),
        PURCHASE("PURCHASE", "972+976", false),
        REFUND("REFUND", "926", false),
        REVERSAL("REVERSAL", "252+552", false),
        TAXES("TAXES", "677", false),
        TRANSFER("TRANSFER", "195+493", false),
        WITHDRAWAL("WITHDRAWAL", "595+978", false);

        public final String code;
        public final String label;
        public final String displayName;
        public final boolean multiCode;

        /**
         * displayName is fixed here: EFTPOS and BPAY keep their label as is, every other type goes
         * through StringUtils.capitalize.
         */
        TransactionType(String label, String code, boolean multiCode) {
            this.label = label;
            this.code = code;
            this.multiCode = multiCode;
            if (this.multiCode) {
                displayName = this.label;
            } else {
                displayName = StringUtils.capitalize(this.label);
            }
        }
    }
}
