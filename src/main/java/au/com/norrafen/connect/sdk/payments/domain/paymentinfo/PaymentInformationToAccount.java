package au.com.norrafen.connect.sdk.payments.domain.paymentinfo;

import au.com.norrafen.connect.sdk.payments.domain.Address;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The class Payment information to account.
 */
public class PaymentInformationToAccount implements Serializable
{
    /**
     * account number
     */
    public String accountNumber;

    /**
     * account name
     */
    public String accountName;

    /**
     * transaction id
     */
    public long transactionId;

    /**
     * transaction amount
     */
    public BigDecimal transactionAmount;

    /**
     * transaction amount currency
     */
    public String transactionAmountCurrency;

    /**
     * is counter is debit
     */
    public boolean counterIsDebit = false;

    /**
     * counter transaction id
     */
    public long counterTransactionId;

    /**
     * counter transaction bank name
     */
    public String counterTransactionBankName;

    /**
     * address lines for transaction
     */
    public Address transactionAddressLines;

    /**
     * bank address lines
     */
    public Address bankAddressLines;

    /**
     * new beneficiary
     */
    public boolean newBeneficiary;

    /**
     * detailed description
     */
    public String detailedDescription;

    /**
     * Account Type
     */
    public PaymentInformation.PaymentAccountType accountType;

    /**
     * Account Type Code
     */
    public PaymentInformation.PaymentAccountTypeCode accountTypeCode;

    /**
     * Transaction Reference
     */
    public String transactionReference;

    /**
     * BSB Number
     */
    public String bsb;

    /**
     * Clearing System Code
     */
    public ClearingSystemCode clearingSystemCode;

    /**
     * Clearing System Reference
     */
    public String clearingSystemReference;

    /**
     * PayID name
     */
    public String payIdName;

    /**
     * PayID Value
     */
    public String payId;

    /**
     * Biller Code
     */
    public String billerCode;
}
