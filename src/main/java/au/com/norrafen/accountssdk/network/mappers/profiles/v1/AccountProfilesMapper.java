/*
 * Turns the account-profiles API response into an AccountProfileList, handing each account DTO to
 * one of three list factories chosen by its account type. map builds the list of profiles.
 * updateMetaData separately stores the response's Date header on an AccountProfileList, so a
 * server date can travel with the mapped profiles. The factories are static, so every mapper
 * instance shares the same three objects.
 */
package au.com.norrafen.accountssdk.network.mappers.profiles.v1;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.accountssdk.domain.AccountProfileList;
import au.com.norrafen.accountssdk.domain.AccountProfileType;
import au.com.norrafen.accountssdk.network.mappers.factory.profiles.v1.AbstractAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.profiles.v1.CardAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.profiles.v1.DomesticAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.profiles.v1.GenericAccountListFactory;
import au.com.norrafen.accountssdk.network.responses.profiles.v1.AccountDto;
import au.com.norrafen.accountssdk.network.responses.profiles.v1.AccountProfilesApiOutput;
import au.com.norrafen.accountssdk.network.responses.profiles.v1.AccountsResponse;
import au.com.norrafen.coreSdk.retrofit.MetaDomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.util.Date;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AccountProfilesMapper
        implements MetaDomainMapper<AccountProfilesApiOutput, AccountProfileList> {

    private static final String DATE_HEADER_NAME = "Date";

    private static final AbstractAccountListFactory CARD_ACCOUNT_FACTORY = new CardAccountListFactory();
    private static final AbstractAccountListFactory DOMESTIC_ACCOUNT_FACTORY = new DomesticAccountListFactory();
    private static final AbstractAccountListFactory GENERIC_ACCOUNT_FACTORY = new GenericAccountListFactory();

    /**
     * The factory is chosen from the gold type when it is non-empty, otherwise from the plain
     * type. For example, a DTO with an empty gold type whose type AccountProfileType.fromType
     * resolves to VISA gets the card factory. DDA, FOREIGN_CURRENCY and SDA use the domestic
     * factory, and BNZ_CIF, BNZ_FOREIGN_CURRENCY, BNZ_I and every unlisted type use the generic
     * one.
     */
    @VisibleForTesting
    AbstractAccountListFactory selectAccountListFactory(final AccountDto accountDto) {
        AbstractAccountListFactory accountListFactory;
        AccountProfileType accountType = AccountProfileType.fromType(TextUtils.isEmpty(accountDto.getGoldType())
                ? accountDto.getType() : accountDto.getGoldType());
        switch (accountType) {
            case DDA:
            case FOREIGN_CURRENCY:
            case SDA:
                accountListFactory = DOMESTIC_ACCOUNT_FACTORY;
                break;
            case VISA:
            case MASTERCARD:
            case AMEX:
            case BNZ_VISA:
            case BNZ_MASTERCARD:
            case BNZ_AMEX:
                accountListFactory = CARD_ACCOUNT_FACTORY;
                break;
            case BNZ_CIF:
            case BNZ_FOREIGN_CURRENCY:
            case BNZ_I:
                accountListFactory = GENERIC_ACCOUNT_FACTORY;
                break;
            default:
                accountListFactory = GENERIC_ACCOUNT_FACTORY;
                break;
        }
        return accountListFactory;
    }

    @Override
    public AccountProfileList map(final AccountProfilesApiOutput from) {
        List accountProfiles = new ArrayList<>();
        AccountProfileList accountProfileList = new AccountProfileList(accountProfiles);
        // An empty list is returned when the response is null, its accounts response is null, or
        // its account list is null or empty.
        if (from != null) {
            AccountsResponse accountsResponse = from.getAccountsResponse();
            if (accountsResponse != null && CollectionUtils.isNotEmpty(accountsResponse.getAccounts())) {
                for (AccountDto accountDto : accountsResponse.getAccounts()) {
                    AbstractAccountListFactory accountListFactory = selectAccountListFactory(accountDto);
                    if (accountListFactory != null) {
                        // Each DTO adds one built entry, so the result keeps the response's
                        // account order.
                        accountProfiles.add(accountListFactory.build(accountDto));
                    }
                }
            }
        }
        return accountProfileList;
    }

    @Override
    public void updateMetaData(AccountProfileList metaData, Response<AccountProfilesApiOutput> response) {
        // The parsed Date header is stored. It is null when the response is null or has no
        // parsable Date header.
        Date serverDate = response != null ?
                response.headers().getDate(DATE_HEADER_NAME) : null;
        // metaData must be non-null, because setServerDate is called on it even when response is
        // null, in which case it receives null.
        metaData.setServerDate(serverDate);
    }

    @Override
    public Class<AccountProfilesApiOutput> getApiResponseType() {
        return AccountProfilesApiOutput.class;
    }

}
