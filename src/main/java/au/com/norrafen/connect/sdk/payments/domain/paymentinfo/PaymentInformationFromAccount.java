package au.com.norrafen.connect.sdk.payments.domain.paymentinfo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The class Payment information from account.
 */
public class PaymentInformationFromAccount implements Serializable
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
     * debit amount
     */
    public BigDecimal debitAmount;

    /**
     * debit amount currency
     */
    public String debitAmountCurrency;

    /**
     * description of from account
     */
    public String description;

    /**
     * transaction status
     */
    public boolean transactionStatusIsValid = false;

    /**
     * is debit
     */
    public boolean isDebit = false;

    /**
     * transaction id
     */
    public long transactionId;

    /**
     * From account type
     */
    public PaymentInformation.PaymentAccountType accountType;

    /**
     * From account type code
     */
    public PaymentInformation.PaymentAccountTypeCode accountTypeCode;

    /**
     * DE User Id
     */
    public String deUserId;

    /**
     * DE User Name
     */
    public String deUserName;

    /**
     * Payment total, held apart from debitAmount; read it together with totalAmountCurrency.
     */
    public BigDecimal totalAmount;

    /**
     * Currency for totalAmount, kept as plain text; nothing here checks it.
     */
    public String totalAmountCurrency;

    //bsb
    public String bsb;
}
