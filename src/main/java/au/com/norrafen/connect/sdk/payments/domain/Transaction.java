/*
 * Serialisable single transaction within a payment, holding reference numbers, status, bank
 * details, amount and currency, a debit flag and whether the beneficiary is new.
 */
package au.com.norrafen.connect.sdk.payments.domain;

import java.io.Serializable;
import java.math.BigDecimal;

public class Transaction implements Serializable {
    public String reference;
    public String transactionNo;
    public String status;
    public String bsb;
    public String accountNumber;
    public String accountName;
    public String currency;
    public BigDecimal amount;
    public boolean isDebit;
    public boolean newBeneficiary;
}
