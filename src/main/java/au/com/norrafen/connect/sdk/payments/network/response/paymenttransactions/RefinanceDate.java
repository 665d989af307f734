/*
 * Wraps one date string; TransactionFormPayment.refinanceEndDate uses this type.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymenttransactions;

public class RefinanceDate {

    public String date;

}
