/*
 * Carries credit card figures as BigDecimal amounts, with dates kept as unparsed strings and an
 * optional list of related cards.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.List;

public class CreditCardAccountDto {
    @NonNull
    public BigDecimal creditLimit;
    @NonNull
    public BigDecimal statementClosingBalance;
    @NonNull
    public BigDecimal minimumPayment;
    @NonNull
    public BigDecimal overLimitAmount;
    @NonNull
    public BigDecimal requiredPaymentAmount;
    @NonNull
    public BigDecimal outstandingBalance;
    @Nullable
    public String productVersion;
    @Nullable
    public String dueDate;
    @Nullable
    public String lastStatementDate;
    /**
     * Can be null rather than empty, so check it before iterating.
     */
    @Nullable
    public List<ConsolidatedCardDto> consolidatedCards;

}
