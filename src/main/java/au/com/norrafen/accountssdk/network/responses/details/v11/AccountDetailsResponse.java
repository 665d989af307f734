/*
 * Flat account-details record: shared identity and balance fields first, then one nested DTO field
 * per account kind. Every field defaults to null, so readers should null-check each nested section
 * before use.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import java.math.BigDecimal;

public class AccountDetailsResponse {

    public String accountToken;
    public String apiStructType;
    public String accountIdDisplay;
    public String productCode;
    public String productName;
    public String nickname;
    public String openingDate;
    public BigDecimal currentBalance;
    public CurrentAccountDto currentAccount;
    public CreditCardAccountDto creditCardAccount;
    public LoanAccountDto loanAccount;
    public DepositAccountDto depositAccount;
    public TravelCardAccountDto travelCardAccount;
    public PortfolioAccountDto portfolioAccount;
    public InvestmentAccountDto investmentFundsAccount;
}
