/*
 * Collects payment transaction details through chained setters and turns them into a Transaction
 * in build(). Each setter only stores its argument and returns this, so calls can come in any
 * order and a repeated call overwrites the earlier value. build() copies most fields across as
 * they are. It converts the amount to a plain decimal string and reduces AliasType and
 * SelectedBeneficiaryType to their type field, skipping any of those three that are null. Nothing
 * is validated here, so any required fields are left to the caller.
 */
package au.com.norrafen.connect.sdk.payments.network.request.payments;

import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.SelectedBeneficiaryType;

import java.math.BigDecimal;

public class TransactionBuilder {

    private String mAccountName;

    private String mAccountNumber;

    private AliasType mAliasType;

    private Transaction.Alias mAlias;

    private String mBankName;

    private String mBsb;

    private BigDecimal mInstructedAmount;

    private Long mTransactionId;

    private String mTransactionReference;

    private String mBeneficiaryId;

    private Boolean mNewBeneficiary;

    private SelectedBeneficiaryType mSelectedBeneficiaryType;

    private String mBeneficiaryName;

    public TransactionBuilder setTransactionId(Long transactionId) {
        this.mTransactionId = transactionId;
        return this;
    }

    public TransactionBuilder setInstructedAmount(BigDecimal instructedAmount) {
        this.mInstructedAmount = instructedAmount;
        return this;
    }

    public TransactionBuilder setTransactionReference(String transactionReference) {
        this.mTransactionReference = transactionReference;
        return this;
    }

    public TransactionBuilder setAliasType(AliasType aliasType) {
        this.mAliasType = aliasType;
        return this;
    }

    public TransactionBuilder setAlias(Transaction.Alias alias) {
        this.mAlias = alias;
        return this;
    }

    public TransactionBuilder setBsb(String bsb) {
        this.mBsb = bsb;
        return this;
    }

    public TransactionBuilder setAccountName(String accountName) {
        this.mAccountName = accountName;
        return this;
    }

    public TransactionBuilder setAccountNumber(String accountNumber) {
        this.mAccountNumber = accountNumber;
        return this;
    }

    public TransactionBuilder setBankName(String bankName) {
        this.mBankName = bankName;
        return this;
    }

    public TransactionBuilder setBeneficiaryId(String beneficiaryId) {
        this.mBeneficiaryId = beneficiaryId;
        return this;
    }

    public TransactionBuilder setNewBeneficiary(Boolean newBeneficiary) {
        this.mNewBeneficiary = newBeneficiary;
        return this;
    }

    public TransactionBuilder setSelectedBeneficiaryType(SelectedBeneficiaryType selectedBeneficiaryType) {
        this.mSelectedBeneficiaryType = selectedBeneficiaryType;
        return this;
    }

    public TransactionBuilder setBeneficiaryName(String beneficiaryName) {
        this.mBeneficiaryName = beneficiaryName;
        return this;
    }

    public Transaction build() {

        // A new Transaction is created on every call, so one builder can produce several, and
        // setters called afterwards don't reassign fields of a Transaction already built.
        Transaction transaction = new Transaction();

        transaction.accountName = mAccountName;
        transaction.accountNumber = mAccountNumber;

        // Only the type value is carried over; with no alias type set, aliasType is simply not
        // assigned instead of failing on a null dereference.
        if (mAliasType != null) {
            transaction.aliasType = mAliasType.type;
        }
        transaction.alias = mAlias;
        transaction.bankName = mBankName;
        transaction.bsb = mBsb;

        // toPlainString avoids exponent notation: new BigDecimal("1E+3") is written as "1000", and
        // 12.50 keeps its scale as "12.50".
        if (mInstructedAmount != null) {
            transaction.instructedAmount = mInstructedAmount.toPlainString();
        }

        transaction.transactionId = mTransactionId;
        transaction.transactionReference = mTransactionReference;
        transaction.beneficiaryId = mBeneficiaryId;
        transaction.newBeneficiary = mNewBeneficiary;

        // Same null guard as the alias type: an unset selection leaves selectedBeneficiaryType
        // unassigned.
        if (mSelectedBeneficiaryType != null) {
            transaction.selectedBeneficiaryType = mSelectedBeneficiaryType.type;
        }

        transaction.beneficiaryName = mBeneficiaryName;


        return transaction;
    }
}
