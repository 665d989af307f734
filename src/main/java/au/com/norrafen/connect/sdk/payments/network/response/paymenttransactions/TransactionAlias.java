/*
 * Alias record nested in PaymentTransaction.alias and TransactionFormData.counterTransactionAlias;
 * all five fields are Strings.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymenttransactions;

public class TransactionAlias {

    public String registeredTime;
    public String type;
    public String lastUpdatedTime;
    public String value;
    public String shortName;

}
