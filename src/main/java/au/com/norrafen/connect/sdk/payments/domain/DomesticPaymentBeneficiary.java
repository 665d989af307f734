/*
 * Immutable domestic payee holding bank details (bsb, account number) and alias details
 * (identifier, short name, AliasType) side by side.
 */
package au.com.norrafen.connect.sdk.payments.domain;

public class DomesticPaymentBeneficiary extends PaymentBeneficiary {

    public final String beneficiaryId;
    public final String beneficiaryName;
    public final String accountName;
    public final String bsb;
    public final String accountNumber;
    public final String aliasIdentifier;
    public final String aliasShortname;
    public final AliasType aliasType;

    /**
     * The aliasShortName parameter fills the field spelled aliasShortname; arguments are stored as
     * given with no checks, so any of them may be null.
     */
    public DomesticPaymentBeneficiary(String beneficiaryId, String beneficiaryName, String accountName, String bsb, String accountNumber, String aliasIdentifier, String aliasShortName, AliasType aliasType) {
        this.beneficiaryId = beneficiaryId;
        this.beneficiaryName = beneficiaryName;
        this.accountName = accountName;
        this.bsb = bsb;
        this.accountNumber = accountNumber;
        this.aliasIdentifier = aliasIdentifier;
        this.aliasShortname = aliasShortName;
        this.aliasType = aliasType;
    }

    /**
     * A beneficiary's nickname is its beneficiaryName, not its accountName.
     */
    @Override
    public String getAccountNickName() {
        return this.beneficiaryName;
    }
}
