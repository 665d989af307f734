package au.com.norrafen.connect.sdk.payments.domain.paymentinfo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The class Payment information transfer details.
 */
public class PaymentInformationTransferDetails implements Serializable
{
    /**
     * rate source
     */
    public String rateSource;

    /**
     * transaction exchange rate
     */
    public double transactionExchangeRate;

    /**
     * credit amount
     */
    public BigDecimal creditAmount;

    /**
     * credit amount currency
     */
    public String creditAmountCurrency;

    /**
     * debit amount
     */
    public BigDecimal debitAmount;

    /**
     * debit amount currency
     */
    public String debitAmountCurrency;

    /**
     * exchange rate contract id
     */
    public String exchangeRateContractId;
}
