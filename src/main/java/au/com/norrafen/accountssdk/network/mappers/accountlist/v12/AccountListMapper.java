/*
 * Converts a v12 accounts API response into a list of domain Account objects. Each AccountDto's
 * category string is upper-cased and looked up in a static table that maps category keys to one
 * shared factory per account kind, and that factory's build turns the DTO into an Account. DTOs
 * that are null, have no category, or have a category with no table entry are dropped without
 * error. The built list goes to CollectionUtils.safeSort once, after every DTO has been processed,
 * and is then returned.
 */
package au.com.norrafen.accountssdk.network.mappers.accountlist.v12;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountCategory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12.AbstractAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12.CardAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12.DomesticAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12.InsuranceAccountFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12.InvestmentAccountFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12.LeasingAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12.NabTravelCardAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12.PackageAccountListFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12.RewardAccountFactory;
import au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12.SecuritiesAccountFactory;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountDto;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountsApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountListMapper implements DomainMapper<AccountsApiOutput, List<Account>> {

    /**
     * These factories are static, so every instance of this mapper shares the same nine factory
     * objects and calls build on them for each matching DTO.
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

    /**
     * Keyed by AccountCategory strings and filled once in the static block, then only read.
     * Lookups always use the upper-cased DTO category, so a key can only match if its own string
     * is already upper-case.
     */
    private final static Map<String, AbstractAccountListFactory> FACTORY_MAP = new HashMap<>();

    static {
        // If two categories returned the same string, the later put would replace the earlier
        // factory. Each key must be distinct for every factory to stay reachable.
        FACTORY_MAP.put(AccountCategory.DOMESTIC.getCategory(), DOMESTIC_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.CARDS.getCategory(), CARD_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.NTC.getCategory(), NAB_TRAVEL_CARD_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.PACKAGES.getCategory(), PACKAGE_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.REWARDS.getCategory(), REWARD_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.INSURANCE.getCategory(), INSURANCE_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.INVESTMENTS.getCategory(), INVESTMENT_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.SECURITIES.getCategory(), SECURITIES_ACCOUNT_FACTORY);
        FACTORY_MAP.put(AccountCategory.LEASING.getCategory(), LEASING_ACCOUNT_FACTORY);
    }

    /**
     * Returns null instead of throwing when the DTO is null, its category is null, or the category
     * has no table entry. map treats that null as "skip this DTO".
     */
    private AbstractAccountListFactory getAccountFactory(AccountDto accountDto) {
        AbstractAccountListFactory factory = null;

        if (accountDto != null) {
            final String category = accountDto.getCategory();

            if (category != null) {
                // Upper-casing makes the match ignore the DTO's letter case: categories written as
                // "cards" and "Cards" both look up the same upper-cased key.
                factory = FACTORY_MAP.get(category.toUpperCase());
            }
        }

        return factory;
    }

    /**
     * Reports the input class this mapper accepts, which is the same type as DomainMapper's first
     * type argument.
     */
    @Override
    public Class<AccountsApiOutput> getApiResponseType() {
        return AccountsApiOutput.class;
    }

    /**
     * Precondition: accountsApiOutput must be non-null, because getAccountsResponse is called on
     * it without a check.
     */
    @Override
    public List<Account> map(AccountsApiOutput accountsApiOutput) {

        final List<Account> accountList = new ArrayList<>();

        // A missing response block or a missing DTO list both skip the loop, giving an empty list
        // rather than null.
        if (accountsApiOutput.getAccountsResponse() != null && accountsApiOutput.getAccountsResponse().getAccountDtos() != null) {

            for (AccountDto accountDto : accountsApiOutput.getAccountsResponse().getAccountDtos()) {

                AbstractAccountListFactory accountFactory = getAccountFactory(accountDto);

                // Worked case: with three DTOs where only the first has a category present in the
                // table, the result holds exactly one Account.
                if (accountFactory != null) {
                    accountList.add(accountFactory.build(accountDto));

                }
            }
        }

        // Sorting runs once, after the loop, so safeSort sees every built account together.
        sortAccountList(accountList);

        return accountList;
    }

    private static void sortAccountList(List<Account> accountList) {
        CollectionUtils.safeSort(accountList);
    }

}
