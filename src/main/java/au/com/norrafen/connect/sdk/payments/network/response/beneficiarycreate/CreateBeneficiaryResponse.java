/*
 * Immutable result of creating a beneficiary: every field is final and set once by the
 * constructor, whose parameters follow the field order. The numeric beneficiaryId and the string
 * id are separate values, and the account and alias details come back as plain strings.
 */
package au.com.norrafen.connect.sdk.payments.network.response.beneficiarycreate;

public class CreateBeneficiaryResponse {
    /**
     * A primitive long, so unlike every other field it can never be null.
     */
    public final long beneficiaryId;
    public final String beneficiaryName;
    public final String accountName;
    public final String bsb;
    public final String paymentType;
    public final String accountNumber;
    public final String aliasType;
    public final String aliasIdentifier;
    public final String aliasShortname;
    public final String id;

    public CreateBeneficiaryResponse(long beneficiaryId, String beneficiaryName, String accountName, String bsb, String paymentType, String accountNumber, String aliasType, String aliasIdentifier, String aliasShortname, String id) {
        this.beneficiaryId = beneficiaryId;
        this.beneficiaryName = beneficiaryName;
        this.accountName = accountName;
        this.bsb = bsb;
        this.paymentType = paymentType;
        this.accountNumber = accountNumber;
        this.aliasType = aliasType;
        this.aliasIdentifier = aliasIdentifier;
        this.aliasShortname = aliasShortname;
        this.id = id;
    }
}
