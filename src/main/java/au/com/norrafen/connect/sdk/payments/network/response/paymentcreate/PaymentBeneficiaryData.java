/*
 * Immutable beneficiary details for a payment: name, bank account, alias type and short name,
 * reference and id, all final strings set once by the constructor. Every parameter is a String in
 * field order, so a swapped argument compiles without error.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentcreate;

public class PaymentBeneficiaryData {
    public final String beneficiaryName;
    public final String bsb;
    public final String accountNumber;
    public final String bankName;
    public final String accountName;
    public final String aliasType;
    public final String reference;
    public final String aliasShortname;
    public final String id;

    public PaymentBeneficiaryData(String beneficiaryName, String bsb, String accountNumber, String bankName, String accountName, String aliasType, String reference, String aliasShortname, String id) {
        this.beneficiaryName = beneficiaryName;
        this.bsb = bsb;
        this.accountNumber = accountNumber;
        this.bankName = bankName;
        this.accountName = accountName;
        this.aliasType = aliasType;
        this.reference = reference;
        this.aliasShortname = aliasShortname;
        this.id = id;
    }
}
