/*
 * Credit card details with money values as BigDecimal and dates as unparsed Strings;
 * consolidatedCards holds zero or more card entries and stays null unless assigned.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import java.math.BigDecimal;
import java.util.List;

public class CreditCardAccountDto {

    public String productVersion;
    public String lastStatementDate;
    public String dueDate;
    public BigDecimal statementClosingBalance;
    public BigDecimal creditLimit;
    public BigDecimal outstandingBalance;
    public BigDecimal minimumPayment;
    public BigDecimal requiredPaymentAmount;
    public BigDecimal overLimitAmount;
    public List<ConsolidatedCardDto> consolidatedCards;
}
