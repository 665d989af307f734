/*
 * Invoice type enum parsed case-insensitively from short codes; blank input yields null, and any
 * other unmatched text throws.
 */
package au.com.norrafen.accountssdk.domain.invoicematching;

import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.TextUtils;

public enum PartnerInvoiceType {
    ACCOUNTS_RECEIVABLES("ACCREC"),
    ACCOUNTS_PAYABLES("ACCPAY"),
    ;

    public final String value;

    PartnerInvoiceType(String value) {
        this.value = value;
    }

    @Nullable
    public static PartnerInvoiceType parse(String s) throws IllegalArgumentException {
        if (TextUtils.isBlank(s)) {
            return null;
        }

        for (PartnerInvoiceType type : values()) {
            if (type.value.equalsIgnoreCase(s)) {
                return type;
            }
        }

        // For example, "accpay" returns ACCOUNTS_PAYABLES, while "ACCX" reaches this line and
        // throws IllegalArgumentException naming the input.
        throw new IllegalArgumentException("Cannot parse '" + s + "' as a PartnerInvoiceType");
    }
}
