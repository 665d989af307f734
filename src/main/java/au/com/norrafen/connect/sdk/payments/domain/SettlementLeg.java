/*
 * Serialisable settlement leg pairing a debit amount and currency with a settlement amount and
 * currency. It also holds the exchange rate, its source text and the debit account details.
 */
package au.com.norrafen.connect.sdk.payments.domain;

import java.io.Serializable;
import java.math.BigDecimal;

public class SettlementLeg implements Serializable {

    public boolean isDebit;
    public String debitAmountCurrency;
    public BigDecimal debitAmount;
    public String settlementAmountCurrency;
    public BigDecimal settlementAmount;
    public BigDecimal fxRate;
    public String rateSourceStr;
    public String debitAccountName;
    public String bsb;
    public String accountNumber;
    public String efxNumber;
}
