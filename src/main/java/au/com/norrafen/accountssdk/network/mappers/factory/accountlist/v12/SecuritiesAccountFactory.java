/*
 * Builds SecuritiesAccount objects from v12 DTOs, expanding the securities section into
 * legal-entity fields, a list of SubAccount objects and one flag map per sub-account. mapAccount
 * runs the shared mapping first, then mapSubAccounts, which calls mapSubAccountLevelFlags for each
 * entry. The identifier pairs the token with the legal entity id.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.SecuritiesAccount;
import au.com.norrafen.accountssdk.domain.SecuritiesAccountIdentifier;
import au.com.norrafen.accountssdk.domain.SubAccount;
import au.com.norrafen.accountssdk.domain.SubAccountType;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountDto;
import au.com.norrafen.accountssdk.network.responses.list.v12.SecuritiesSubAccountDto;
import au.com.norrafen.accountssdk.network.responses.list.v12.SubAccountLevelFlagDto;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecuritiesAccountFactory extends AbstractAccountListFactory<SecuritiesAccount, SecuritiesAccountIdentifier> {

    @Override
    @NonNull
    public SecuritiesAccount createAccount(@NonNull AccountDto accountApiOutput) {
        return new SecuritiesAccount();
    }

    @Override
    public void mapAccount(@NonNull SecuritiesAccount account,
                           @NonNull AccountDto accountApiOutput) {
        super.mapAccount(account, accountApiOutput);
        // getSecuritiesAccount() is called three times and assumed non-null each time. Its
        // subAccounts list is passed on unchecked for mapSubAccounts to screen.
        account.setLegalEntityName(accountApiOutput.getSecuritiesAccount().legalEntityName);
        account.setLegalEntityNickname(accountApiOutput.getSecuritiesAccount().legalEntityNickname);
        account.setSubAccounts(mapSubAccounts(accountApiOutput.getSecuritiesAccount().subAccounts));
    }

    @Override
    @NonNull
    public SecuritiesAccountIdentifier createAccountIdentifier(@NonNull AccountDto accountApiOutput) {
        return new SecuritiesAccountIdentifier(accountApiOutput.getAccountToken(),
                accountApiOutput.getSecuritiesAccount().legalEntityId);
    }

    @NonNull
    private List<SubAccount> mapSubAccounts(List<SecuritiesSubAccountDto> securitiesSubAccountApiOutputs) {
        List<SubAccount> subAccounts = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(securitiesSubAccountApiOutputs)) {
            for (SecuritiesSubAccountDto securitiesSubAccountApiOutput : securitiesSubAccountApiOutputs) {
                SubAccount subAccount = new SubAccount();
                subAccount.setSubAccountToken(securitiesSubAccountApiOutput.subAccountToken);
                subAccount.setAccountId(securitiesSubAccountApiOutput.accountId);
                subAccount.setAccountName(securitiesSubAccountApiOutput.accountName);
                subAccount.setAccountNickname(securitiesSubAccountApiOutput.accountNickname);
                // The raw type string is converted through SubAccountType.fromSubAccountType,
                // while fundingType is copied unchanged.
                subAccount.setSubAccountType(SubAccountType.fromSubAccountType(securitiesSubAccountApiOutput.subAccountType));
                subAccount.setFundingType(securitiesSubAccountApiOutput.fundingType);
                subAccount.setSubAccountLevelFlags(mapSubAccountLevelFlags(securitiesSubAccountApiOutput.subAccountLevelFlags));
                subAccounts.add(subAccount);
            }
        }
        return subAccounts;
    }

    @NonNull
    private Map<String, String> mapSubAccountLevelFlags(List<SubAccountLevelFlagDto> subAccountLevelFlags) {
        Map<String, String> map = new HashMap<>();
        if (CollectionUtils.isNotEmpty(subAccountLevelFlags)) {
            for (SubAccountLevelFlagDto subAccountLevelFlagApiOutput : subAccountLevelFlags) {
                map.put(subAccountLevelFlagApiOutput.identifier,
                        subAccountLevelFlagApiOutput.value);
            }
        }
        return map;
    }
}
