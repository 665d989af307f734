/*
 * Builds securities accounts from the DTO's securities section, with the legal entity id keying
 * the identifier. After the shared fields, the legal entity name and nickname are copied and each
 * nested sub-account is converted. Conversion works on two levels: mapSubAccounts makes one
 * SubAccount per DTO in input order, and for each one mapSubAccountLevelFlags flattens its flag
 * list into an identifier-to-value map. Both helpers always return a new collection rather than
 * null, so the account always gets a non-null sub-account list and every sub-account gets a
 * non-null flag map.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.SecuritiesAccount;
import au.com.norrafen.accountssdk.domain.SecuritiesAccountIdentifier;
import au.com.norrafen.accountssdk.domain.SubAccount;
import au.com.norrafen.accountssdk.domain.SubAccountType;
import au.com.norrafen.accountssdk.network.responses.list.v13.AccountDto;
import au.com.norrafen.accountssdk.network.responses.list.v13.SecuritiesSubAccountDto;
import au.com.norrafen.accountssdk.network.responses.list.v13.SubAccountLevelFlagDto;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecuritiesAccountFactory extends AbstractAccountListFactory<SecuritiesAccount, SecuritiesAccountIdentifier> {

    @NonNull
    @Override
    public SecuritiesAccount createAccount(@NonNull AccountDto accountDto) {
        return new SecuritiesAccount();
    }

    @Override
    public void mapAccount(@NonNull SecuritiesAccount securitiesAccount, @NonNull AccountDto accountDto) {
        super.mapAccount(securitiesAccount, accountDto);
        securitiesAccount.setLegalEntityName(accountDto.getSecuritiesAccount().legalEntityName);
        securitiesAccount.setLegalEntityNickname(accountDto.getSecuritiesAccount().legalEntityNickname);
        securitiesAccount.setSubAccounts(mapSubAccounts(accountDto.getSecuritiesAccount().subAccounts));
    }

    @NonNull
    @Override
    public SecuritiesAccountIdentifier createAccountIdentifier(@NonNull AccountDto dto) {
        return new SecuritiesAccountIdentifier(dto.getAccountToken(), dto.getSecuritiesAccount().legalEntityId);
    }

    @NonNull
    private List<SubAccount> mapSubAccounts(final List<SecuritiesSubAccountDto> securitiesSubAccountDtos) {
        List<SubAccount> securitiesSubAccounts = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(securitiesSubAccountDtos)) {
            for (SecuritiesSubAccountDto securitiesSubAccountDto: securitiesSubAccountDtos) {
                SubAccount securitiesSubAccount = new SubAccount();
                securitiesSubAccount.setSubAccountToken(securitiesSubAccountDto.subAccountToken);
                securitiesSubAccount.setAccountId(securitiesSubAccountDto.accountId);
                securitiesSubAccount.setAccountName(securitiesSubAccountDto.accountName);
                securitiesSubAccount.setAccountNickname(securitiesSubAccountDto.accountNickname);
                securitiesSubAccount.setSubAccountType(SubAccountType.fromSubAccountType(securitiesSubAccountDto.subAccountType));
                securitiesSubAccount.setFundingType(securitiesSubAccountDto.fundingType);
                securitiesSubAccount.setSubAccountLevelFlags(mapSubAccountLevelFlags(securitiesSubAccountDto.subAccountLevelFlags));
                securitiesSubAccounts.add(securitiesSubAccount);
            }
        }
        return securitiesSubAccounts;
    }

    @NonNull
    private Map<String, String> mapSubAccountLevelFlags(final List<SubAccountLevelFlagDto> subAccountLevelFlagDtos) {
        Map<String, String> subAccountLevelFlags = new HashMap<>();
        if (CollectionUtils.isNotEmpty(subAccountLevelFlagDtos)) {
            for (SubAccountLevelFlagDto subAccountLevelFlagDto: subAccountLevelFlagDtos) {
                subAccountLevelFlags.put(subAccountLevelFlagDto.identifier, subAccountLevelFlagDto.value);
            }
        }
        return subAccountLevelFlags;
    }

}
