/*
 * Clearing systems a payment's to-account can name. Each constant carries a code string equal to
 * its own name, and fromCode turns that string back into the constant.
 */
package au.com.norrafen.connect.sdk.payments.domain.paymentinfo;

public enum ClearingSystemCode
{
    /**
     * Clearing House Interbank Payment System
     */
    CHIPS("CHIPS"),

    /**
     * Federal Reserve Wire Network
     */
    FEDWIRE("FEDWIRE"),

    /**
     * Sort Code
     */
    SORT_CODE("SORT_CODE");

    public final String code;

    ClearingSystemCode(final String code)
    {
        this.code = code;
    }

    /**
     * Case-sensitive linear scan over all constants: "FEDWIRE" gives FEDWIRE, but "fedwire", an
     * unknown code or null all return null rather than a default.
     */
    public static ClearingSystemCode fromCode(final String code)
    {
        for (final ClearingSystemCode clearingSystemCode : ClearingSystemCode.values())
        {
            if (clearingSystemCode.code.equals(code))
            {
                return clearingSystemCode;
            }
        }
        return null;
    }
}
