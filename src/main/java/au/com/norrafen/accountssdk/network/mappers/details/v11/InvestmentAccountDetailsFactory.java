/*
 * Turns a v11 account-details response for an investment funds account into an InvestmentAccount.
 * createAccount returns an empty account and createAccountIdentifier wraps the response's account
 * token. mapAccount runs the superclass mapping first, then copies top-level response fields and
 * those of the nested investment funds section onto the account. Fund items pass through
 * mapFundItems, which converts each DTO and replaces missing numeric fields with zero.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v11;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.InvestmentAccount;
import au.com.norrafen.accountssdk.domain.InvestmentAccountIdentifier;
import au.com.norrafen.accountssdk.domain.InvestmentAccountStatus;
import au.com.norrafen.accountssdk.domain.InvestmentFundItem;
import au.com.norrafen.accountssdk.domain.InvestmentFundItemType;
import au.com.norrafen.accountssdk.network.responses.details.v11.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v11.InvestmentAccountDto;
import au.com.norrafen.accountssdk.network.responses.details.v11.InvestmentFundItemDto;
import au.com.norrafen.accountssdk.util.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InvestmentAccountDetailsFactory extends AbstractAccountDetailsFactoryV11<InvestmentAccount, InvestmentAccountIdentifier> {

  @NonNull
  @Override
  public InvestmentAccount createAccount(@NonNull AccountDetailsApiOutput output) {
    return new InvestmentAccount();
  }

  @NonNull
  @Override
  public InvestmentAccountIdentifier createAccountIdentifier(@NonNull AccountDetailsApiOutput output) {
    return new InvestmentAccountIdentifier(output.accountDetailsResponse.accountToken);
  }

  @Override
  public void mapAccount(@NonNull InvestmentAccount account, @NonNull AccountDetailsApiOutput output) {
    super.mapAccount(account, output);

    // The nested investment section is read without a null check, so the response must carry
    // investmentFundsAccount; if it is null, the status line below throws NullPointerException.
    final InvestmentAccountDto investmentAccount = output.accountDetailsResponse.investmentFundsAccount;

    // The single-argument AccountBalance is built from the top-level currentBalance, not from a
    // field of the investment section.
    account.setAccountBalance(new AccountBalance(output.accountDetailsResponse.currentBalance));
    account.setNickname(output.accountDetailsResponse.nickname);
    account.setOpeningDate(DateUtil.parseApiDateTimeISOString(output.accountDetailsResponse.openingDate));
    account.setStatus(InvestmentAccountStatus.fromInvestmentAccountStatus(investmentAccount.status));
    final List<InvestmentFundItem> investmentFundItems = mapFundItems(investmentAccount.fundItems);
    account.setInvestmentFundItems(investmentFundItems);
    account.setTotalHoldings(investmentAccount.totalHoldings);
  }

  @NonNull
  private static List<InvestmentFundItem> mapFundItems(@Nullable List<InvestmentFundItemDto> fundItems) {
    final List<InvestmentFundItem> retValue = new ArrayList<>();
    if (fundItems != null) {
      for (InvestmentFundItemDto fundItem : fundItems) {
        InvestmentFundItem item = new InvestmentFundItem();

        item.setAsAtDate(DateUtil.parseApiDateTimeISOString(fundItem.asAtDate));
        item.setBalance(fundItem.balance);
        item.setFundCode(
            fundItem.fund
        );
        // Null percentage, units and unit price become BigDecimal.ZERO, while balance is copied
        // as-is and may stay null. For example, a DTO with units 10 and a null unitPrice yields
        // units 10 and unitPrice 0.
        item.setPercentage(fundItem.percentage != null ? fundItem.percentage : BigDecimal.ZERO);
        item.setFundType(InvestmentFundItemType.fromInvestmentFundItemType(fundItem.fundType));
        item.setUnits(fundItem.units != null ? fundItem.units : BigDecimal.ZERO);
        item.setUnitPrice(fundItem.unitPrice != null ? fundItem.unitPrice : BigDecimal.ZERO);

        retValue.add(item);
      }
    }

    return Collections.unmodifiableList(retValue);
  }

}
