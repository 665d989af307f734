/*
 * Portfolio account figures as BigDecimal, with version and last statement date kept as Strings;
 * every field starts null.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import java.math.BigDecimal;

public class PortfolioAccountDto {

    public String productVersion;
    public BigDecimal balance;
    public BigDecimal portfolioLimit;
    public BigDecimal availableLimit;
    public BigDecimal overdrawnAmount;
    public BigDecimal accruedCreditInterest;
    public BigDecimal accruedDebitInterest;
    public String lastStatementDate;
}
