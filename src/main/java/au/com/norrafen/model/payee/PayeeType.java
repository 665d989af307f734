/*
 * Lists four payee kinds: payee, biller, beneficiary and UNKNOWN.
 */
package au.com.norrafen.model.payee;

public enum PayeeType {
    PAYEE,
    BILLER,
    BENEFICIARY,
    UNKNOWN
}
