/*
 * Describes a portfolio account's limits, balance and accrued interest. The limits are marked
 * NonNull, while the balance, overdrawn amount and interest may be absent.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class PortfolioAccountDto {
    @NonNull
    public String productVersion;
    @NonNull
    public BigDecimal portfolioLimit;
    @NonNull
    public BigDecimal availableLimit;
    @Nullable
    public BigDecimal balance;
    @Nullable
    public BigDecimal overdrawnAmount;
    @Nullable
    public BigDecimal accruedDebitInterest;
    @Nullable
    public BigDecimal accruedCreditInterest;
    @Nullable
    public String lastStatementDate;

}
