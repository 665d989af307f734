/*
 * Builds the list of domain Account objects from a v13 accounts API response. Each AccountDto's
 * category is upper-cased and used as a key into a static table of ten shared factories, one per
 * account kind, including a foreign-currency kind, and the matched factory's build produces the
 * Account. A DTO is skipped silently if it is null, has no category, or has a category the table
 * does not hold. Once all DTOs are handled, the whole list is passed to CollectionUtils.safeSort
 * before being returned.
 */
package au.com.norrafen.accountssdk.network.mappers.accountlist.v13;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountCategory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13.AbstractAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13.CardAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13.DomesticAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13.InsuranceAccountFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13.InvestmentAccountFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13.LeasingAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13.NabForeignCurrencyAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13.NabTravelCardAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13.PackageAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13.RewardAccountFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13.SecuritiesAccountFactory;
import au.com.norrafen.accountssdk.network.responses.list.v13.AccountDto;
import au.com.norrafen.accountssdk.network.responses.list.v13.AccountsApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountListMapper implements DomainMapper<AccountsApiOutput, List<Account>> {

    /**
     * Each factory is created once when the class loads and is shared by all mapper instances. Any
     * state a factory keeps is therefore common to every call of map.
     */
    private final static AbstractAccountListFactory CARD_ACCOUNT_FACTORY = new CardAccountListFactory();
    private final static AbstractAccountListFactory DOMESTIC_ACCOUNT_FACTORY = new DomesticAccountListFactory();
    private final static AbstractAccountListFactory NAB_TRAVEL_CARD_ACCOUNT_FACTORY = new NabTravelCardAccountListFactory();
    private final static AbstractAccountListFactory PACKAGE_ACCOUNT_FACTORY = new PackageAccountListFactory();
    private final static AbstractAccountListFactory REWARD_ACCOUNT_FACTORY = new RewardAccountFactory();
    private final static AbstractAccountListFactory INSURANCE_ACCOUNT_FACTORY = new InsuranceAccountFactory();
    private final static AbstractAccountListFactory INVESTMENT_ACCOUNT_FACTORY = new InvestmentAccountFactory();
    private final static AbstractAccountListFactory SECURITIES_ACCOUNT_FACTORY = new SecuritiesAccountFactory();
    private final static AbstractAccountListFactory LEASING_ACCOUNT_FACTORY = new LeasingAccountListFactory();
    private final static AbstractAccountListFactory NAB_FOREIGN_CURRENCY_ACCOUNT_FACTORY = new NabForeignCurrencyAccountListFactory();

    /**
     * Lookup table from category string to factory, written only in the static block. Because
     * callers always query with an upper-cased category, an entry whose key contains lower-case
     * letters would never be hit.
     */
    private final static Map<String, AbstractAccountListFactory> FACTORY_MAP = new HashMap<>();

    static {
        // Keys come from AccountCategory.getCategory(). A repeated key would overwrite the factory
        // put before it, leaving that factory unused.
        FACTORY_MAP.put(AccountCategory.DOMESTIC.getCategory(), DOMESTIC_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.CARDS.getCategory(), CARD_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.NTC.getCategory(), NAB_TRAVEL_CARD_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.PACKAGES.getCategory(), PACKAGE_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.REWARDS.getCategory(), REWARD_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.INSURANCE.getCategory(), INSURANCE_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.INVESTMENTS.getCategory(), INVESTMENT_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.SECURITIES.getCategory(), SECURITIES_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.LEASING.getCategory(), LEASING_ACCOUNT_FACTORY);
        // Maps the NFCA category to the foreign-currency factory. Without this entry, DTOs of that
        // category would fall through to a null factory and be left out of the result.
        FACTORY_MAP.put(AccountCategory.NFCA.getCategory(), NAB_FOREIGN_CURRENCY_ACCOUNT_FACTORY);
    }

    /**
     * Gives back null for a null DTO, a null category, or an unknown category. The loop in map
     * relies on that null to leave the DTO out.
     */
    private AbstractAccountListFactory getAccountFactory(AccountDto accountDto) {
        AbstractAccountListFactory factory = null;

        if (accountDto != null) {
            final String category = accountDto.getCategory();

            if (category != null) {
                // The DTO's category is upper-cased before the lookup, so "Leasing" and "leasing"
                // resolve to the same entry.
                factory = FACTORY_MAP.get(category.toUpperCase());
            }
        }

        return factory;
    }

    /**
     * Returns the API response class, matching DomainMapper's input type parameter.
     */
    @Override
    public Class<AccountsApiOutput> getApiResponseType() {
        return AccountsApiOutput.class;
    }

    /**
     * The argument must not be null: its getAccountsResponse is called directly.
     */
    @Override
    public List<Account> map(AccountsApiOutput accountsApiOutput) {

        final List<Account> accountList = new ArrayList<>();

        // Both levels are checked before iterating. If either is null, the result is an empty
        // list, never null.
        if (accountsApiOutput.getAccountsResponse() != null && accountsApiOutput.getAccountsResponse().getAccountDtos() != null) {

            for (AccountDto accountDto : accountsApiOutput.getAccountsResponse().getAccountDtos()) {

                AbstractAccountListFactory accountFactory = getAccountFactory(accountDto);

                // Example: a response with five DTOs, two of whose categories are absent from the
                // table, yields three Accounts.
                if (accountFactory != null) {
                    accountList.add(accountFactory.build(accountDto));

                }
            }
        }

        // Sorting is done after the list is complete, so the returned order comes from safeSort
        // rather than from the order of DTOs in the response.
        sortAccountList(accountList);

        return accountList;
    }

    private static void sortAccountList(List<Account> accountList) {
        CollectionUtils.safeSort(accountList);
    }
}
