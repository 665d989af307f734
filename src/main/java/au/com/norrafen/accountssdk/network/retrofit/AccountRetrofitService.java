/*
 * Implements the accounts service over Retrofit, pairing each remote call with the shared cache
 * manager. Most reads build a cache class, request type and key, ask shouldMakeRequest whether the
 * cached copy may be reused, then either send the HTTP call through a cached callback or executor,
 * which maps the response to domain objects and stores it under that key, or hand back the cached
 * objects. Listener overloads send with enqueue, and the NabError-returning overloads block with
 * execute. The constructor only stores settings: initialize must run before any request, because
 * it creates the API proxy and reads the API versions that the version switches dispatch on. Cache
 * lifetimes and coordinators come from applyCachePolicies, and the invalidate and clear methods
 * remove entries so the next read goes back to the network.
 */
package au.com.norrafen.accountssdk.network.retrofit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.accountssdk.ConfigurationProvider;
import au.com.norrafen.accountssdk.RepaymentOptionsApiVersion;
import au.com.norrafen.accountssdk.RetrieveAccountApiVersion;
import au.com.norrafen.accountssdk.RetrieveAccountDetailsApiVersion;
import au.com.norrafen.accountssdk.RetrieveSavingsGoalDetailsApiVersion;
import au.com.norrafen.accountssdk.RetrieveSavingsGoalsApiVersion;
import au.com.norrafen.accountssdk.RetrieveTransactionsApiVersion;
import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.AccountCategory;
import au.com.norrafen.accountssdk.domain.AccountDocument;
import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.accountssdk.domain.AccountProfileList;
import au.com.norrafen.accountssdk.domain.AccountsEndOfDayBalanceList;
import au.com.norrafen.accountssdk.domain.CalculateSavingsGoalResponse;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.domain.NetPosition;
import au.com.norrafen.accountssdk.domain.PortfolioAccount;
import au.com.norrafen.accountssdk.domain.QuickBalanceAccount;
import au.com.norrafen.accountssdk.domain.RedrawBalance;
import au.com.norrafen.accountssdk.domain.RewardsAccount;
import au.com.norrafen.accountssdk.domain.RewardsExpiringBalance;
import au.com.norrafen.accountssdk.domain.SavingsGoal;
import au.com.norrafen.accountssdk.domain.SavingsGoalCreateResponse;
import au.com.norrafen.accountssdk.domain.SavingsGoalDetails;
import au.com.norrafen.accountssdk.domain.SavingsGoalPaymentFrequency;
import au.com.norrafen.accountssdk.domain.TermDeposit;
import au.com.norrafen.accountssdk.domain.TermDepositRates;
import au.com.norrafen.accountssdk.domain.TransactionsPage;
import au.com.norrafen.accountssdk.domain.TransactionsRequestBuilder;
import au.com.norrafen.accountssdk.domain.UpdateTermDepositRollover;
import au.com.norrafen.accountssdk.domain.accountlinks.AccountLink;
import au.com.norrafen.accountssdk.domain.accountlinks.LinkType;
import au.com.norrafen.accountssdk.domain.cache.AccountBalancesCacheEntry;
import au.com.norrafen.accountssdk.domain.feesandinterestcharges.FeesAndInterestChargesGroup;
import au.com.norrafen.accountssdk.domain.feesandinterestcharges.FeesAndInterestDetail;
import au.com.norrafen.accountssdk.domain.invoicematching.AssignPaymentToInvoiceTxn;
import au.com.norrafen.accountssdk.domain.invoicematching.PartnerInvoiceType;
import au.com.norrafen.accountssdk.domain.invoicematching.PartnerInvoices;
import au.com.norrafen.accountssdk.domain.merchant.MerchantDetails;
import au.com.norrafen.accountssdk.domain.openaccount.NewAccountProducts;
import au.com.norrafen.accountssdk.domain.openaccount.Offer;
import au.com.norrafen.accountssdk.domain.openaccount.OpenAccountResult;
import au.com.norrafen.accountssdk.domain.repaymentoptions.RepaymentInformation;
import au.com.norrafen.accountssdk.domain.transactiondetails.TransactionDetails;
import au.com.norrafen.accountssdk.network.mappers.NetPositionMapper;
import au.com.norrafen.accountssdk.network.mappers.QuickBalanceMapper;
import au.com.norrafen.accountssdk.network.mappers.RedrawBalanceMapper;
import au.com.norrafen.accountssdk.network.mappers.TransactionDetailsMapper;
import au.com.norrafen.accountssdk.network.mappers.accountbalance.v1.get.AccountBalancesMapper;
import au.com.norrafen.accountssdk.network.mappers.accountlinks.retrieveaccounteligiblelinks.v1.RetrieveAccountEligibleLinksMapper;
import au.com.norrafen.accountssdk.network.mappers.accountlinks.retrieveaccounteligiblelinks.v1.RetrieveAccountEligibleLinksOffsetMapper;
import au.com.norrafen.accountssdk.network.mappers.accountlist.v12.AccountListMapper;
import au.com.norrafen.accountssdk.network.mappers.calculategoal.v1.CalculateSavingsGoalMapper;
import au.com.norrafen.accountssdk.network.mappers.creategoal.v1.CreateSavingsGoalMapper;
import au.com.norrafen.accountssdk.network.mappers.details.v11.AccountDetailsMapperV11;
import au.com.norrafen.accountssdk.network.mappers.details.v14.AccountDetailsMapperV14;
import au.com.norrafen.accountssdk.network.mappers.endofdaybalance.AccountEndOfDayBalancesMapper;
import au.com.norrafen.accountssdk.network.mappers.feesandinterestcharges.v1.get.FeesAndInterestChargeDetailsMapper;
import au.com.norrafen.accountssdk.network.mappers.feesandinterestcharges.v1.get.FeesAndInterestChargesGroupMapper;
import au.com.norrafen.accountssdk.network.mappers.groupaccounts.v1.get.GroupAccountsMapper;
import au.com.norrafen.accountssdk.network.mappers.groups.v1.AccountGroupsMapper;
import au.com.norrafen.accountssdk.network.mappers.invoicematching.GetPartnerInvoiceMapper;
import au.com.norrafen.accountssdk.network.mappers.merchant.v1.get.MerchantDetailsMapper;
import au.com.norrafen.accountssdk.network.mappers.openaccount.ProductListMapper;
import au.com.norrafen.accountssdk.network.mappers.openaccount.application.v1.OpenAccountApplicationMapper;
import au.com.norrafen.accountssdk.network.mappers.profiles.v1.AccountProfilesMapper;
import au.com.norrafen.accountssdk.network.mappers.rewards.RewardsBalanceMapper;
import au.com.norrafen.accountssdk.network.mappers.rewards.RewardsExpiringBalanceMapper;
import au.com.norrafen.accountssdk.network.mappers.savingsgoaldetails.v1.SavingsGoalDetailsMapper;
import au.com.norrafen.accountssdk.network.mappers.savingsgoals.v1.SavingsGoalListMapper;
import au.com.norrafen.accountssdk.network.mappers.statements.AccountDocumentListMapper;
import au.com.norrafen.accountssdk.network.mappers.termdeposits.TermDepositListMapper;
import au.com.norrafen.accountssdk.network.mappers.termdeposits.TermDepositRatesMapper;
import au.com.norrafen.accountssdk.network.mappers.termdeposits.UpdateTermDepositRolloverMapper;
import au.com.norrafen.accountssdk.network.mappers.transaction.v7.TransactionMapper;
import au.com.norrafen.accountssdk.network.mappers.transaction.v7.TransactionPageMapper;
import au.com.norrafen.accountssdk.network.repaymentoptions.RepaymentOptionsResponseBody;
import au.com.norrafen.accountssdk.network.repaymentoptions.RepaymentOptionsResponseMapper;
import au.com.norrafen.accountssdk.network.requests.AccountRequestType;
import au.com.norrafen.accountssdk.network.requests.accountlinks.addaccountlink.v1.AddAccountLinkRequestBody;
import au.com.norrafen.accountssdk.network.requests.accountlinks.updateaccountlink.v1.UpdateAccountLinkRequestBody;
import au.com.norrafen.accountssdk.network.requests.balances.v1.AccountBalancesRequest;
import au.com.norrafen.accountssdk.network.requests.balances.v1.UpdateAccountNicknameRequest;
import au.com.norrafen.accountssdk.network.requests.calculategoal.v1.CalculateSavingsGoalApiRequest;
import au.com.norrafen.accountssdk.network.requests.creategoal.v1.CreateSavingsGoalApiRequest;
import au.com.norrafen.accountssdk.network.requests.invoicematching.PartnerTransactionRequestBody;
import au.com.norrafen.accountssdk.network.requests.modifygoal.v1.ModifySavingsGoalApiRequest;
import au.com.norrafen.accountssdk.network.requests.openaccount.application.OpenAccountApplicationRequestBody;
import au.com.norrafen.accountssdk.network.requests.termdeposits.UpdateTermDepositRequest;
import au.com.norrafen.accountssdk.network.responses.accountlinks.retrieveaccounteligiblelinks.v1.RetrieveAccountEligibleLinksDto;
import au.com.norrafen.accountssdk.network.responses.balances.v8.AccountBalancesApiOutput;
import au.com.norrafen.accountssdk.network.responses.calculategoal.v1.CalculateSavingsGoalApiOutput;
import au.com.norrafen.accountssdk.network.responses.creategoal.v1.CreateSavingsGoalApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v11.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.endofdaybalance.v1.get.AccountEndOfDayBalancesApiOutput;
import au.com.norrafen.accountssdk.network.responses.feesandinterestcharges.v1.get.FeesAndInterestChargeDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.feesandinterestcharges.v1.get.FeesAndInterestChargesGroupApiOutput;
import au.com.norrafen.accountssdk.network.responses.groupaccounts.v1.get.GroupAccountsApiOutput;
import au.com.norrafen.accountssdk.network.responses.groups.v1.get.AccountGroupsApiOutput;
import au.com.norrafen.accountssdk.network.responses.invoicematching.PartnerInvoicesApiOutput;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountsApiOutput;
import au.com.norrafen.accountssdk.network.responses.merchant.v1.get.MerchantDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.netposition.NetPositionApiOutput;
import au.com.norrafen.accountssdk.network.responses.openaccount.OpenAccountProductListApiOutput;
import au.com.norrafen.accountssdk.network.responses.openaccount.application.v1.OpenAccountApplicationApiOutput;
import au.com.norrafen.accountssdk.network.responses.profiles.v1.AccountProfilesApiOutput;
import au.com.norrafen.accountssdk.network.responses.quickbalance.QuickBalanceApiOutput;
import au.com.norrafen.accountssdk.network.responses.redrawbalance.RedrawBalanceApiOutput;
import au.com.norrafen.accountssdk.network.responses.rewards.RewardsBalanceApiOutput;
import au.com.norrafen.accountssdk.network.responses.rewards.RewardsExpiringBalanceApiOutput;
import au.com.norrafen.accountssdk.network.responses.savingsgoaldetails.v1.RetrieveSavingsGoalDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.savingsgoals.v1.RetrieveSavingsGoalsApiOutput;
import au.com.norrafen.accountssdk.network.responses.statements.AccountDocumentsApiOutput;
import au.com.norrafen.accountssdk.network.responses.termdeposits.RetrieveTermDepositsApiOutput;
import au.com.norrafen.accountssdk.network.responses.termdeposits.TermDepositRatesApiOutput;
import au.com.norrafen.accountssdk.network.responses.termdeposits.UpdateTermDepositRolloverApiOutput;
import au.com.norrafen.accountssdk.network.responses.transactiondetails.TransactionDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.transactions.TransactionListResponse;
import au.com.norrafen.accountssdk.network.responses.transactions.TransactionsApiOutput;
import au.com.norrafen.accountssdk.network.responses.transactions.v7.TransactionsResponseBody;
import au.com.norrafen.accountssdk.util.AccountCategoryMapper;
import au.com.norrafen.accountssdk.util.DataConversionUtil;
import au.com.norrafen.accountssdk.util.DateUtil;
import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateIsoString;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.caching.CacheMapper;
import au.com.norrafen.coreSdk.caching.CachePolicy;
import au.com.norrafen.coreSdk.caching.CachePolicyInfo;
import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.caching.DomainKey;
import au.com.norrafen.coreSdk.caching.MultipleRequestCoordinator;
import au.com.norrafen.coreSdk.caching.RequestInfo;
import au.com.norrafen.coreSdk.network.DefaultableParam;
import au.com.norrafen.coreSdk.retrofit.BaseRetrofitService;
import au.com.norrafen.coreSdk.retrofit.PassthroughDomainMapper;
import au.com.norrafen.coreSdk.retrofit.RetrofitCachedCallExecutor;
import au.com.norrafen.coreSdk.retrofit.RetrofitCachedCallback;
import au.com.norrafen.coreSdk.retrofit.RetrofitCallExecutor;
import au.com.norrafen.coreSdk.retrofit.RetrofitCallback;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import support.log.Logger;

/**
 * Keeps the API proxy and the configured API versions in fields that stay null until initialize
 * runs, so every request method depends on initialize having run first. Cached results are keyed
 * three ways: a cache class (often a domain or API output type), a request type name, and a cache
 * key string. Several methods also pass model ids so that single accounts, transactions or goals
 * can be checked and evicted one by one.
 */
public class AccountRetrofitService extends BaseRetrofitService implements AccountsService
{
    // region Cache Policy Info

    public static final CachePolicyInfo CACHE_POLICY_INFO_ACCOUNT_LIST =
        new CachePolicyInfo(Account.class, AccountRequestType.LIST_SUMMARY);
    /**
     * Each CachePolicyInfo pairs the class that results are cached under with a request type name.
     * applyCachePolicies attaches a lifetime or a coordinator to each pair, and the request
     * methods read the pair back with getCacheId and getRequestType. This pair shares the
     * AccountBalance class with ALL_ACCOUNT_BALANCES and differs only in request type, so clearing
     * the class removes both.
     */
    public static final CachePolicyInfo CACHE_POLICY_INFO_BALANCES =
        new CachePolicyInfo(AccountBalance.class, AccountRequestType.LIST_BALANCES);

    /**
     * All-accounts balances share the AccountBalance cache class with per-category balances, but
     * have a request type of their own. getAllAccountBalancesV1 can therefore clear just its own
     * entries by passing this request type to removeAllDomainModels.
     */
    public static final CachePolicyInfo CACHE_POLICY_INFO_ALL_ACCOUNT_BALANCES =
            new CachePolicyInfo(AccountBalance.class, AccountRequestType.ALL_ACCOUNT_BALANCES);

    /**
     * End-of-day balances are cached under the API output class, not under a domain type. The
     * end-of-day methods and invalidateEndOfDayBalanceCache must all use this same class, or they
     * would look in different places.
     */
    public static final CachePolicyInfo CACHE_POLICY_INFO_END_OF_DAY_ACCOUNT_BALANCES =
            new CachePolicyInfo(AccountEndOfDayBalancesApiOutput.class, AccountRequestType.END_OF_DAY_ACCOUNT_BALANCES);

    /**
     * Net position has a timed policy, set in setBalanceTimeout, and a custom coordinator that
     * also looks at balance requests. Both are attached to this pair in applyCachePolicies.
     */
    public static final CachePolicyInfo CACHE_POLICY_INFO_NET_POSITION =
            new CachePolicyInfo(NetPosition.class, AccountRequestType.NET_POSITION);

    /**
     * Quick balance accounts are cached under QuickBalanceAccount even though the methods return
     * Account lists. The short expiry set in applyCachePolicies applies to this class.
     */
    public static final CachePolicyInfo CACHE_POLICY_QUICK_BALANCE_ACCOUNTS =
        new CachePolicyInfo(QuickBalanceAccount.class, AccountRequestType.QUICK_BALANCE);

    /**
     * Both rewards pairs use the RewardsAccount class with different request types. The
     * expiring-balance methods themselves cache under RewardsExpiringBalance, which
     * invalidateRewardsCache also clears.
     */
    public static final CachePolicyInfo CACHE_POLICY_INFO_REWARDS_BALANCE =
        new CachePolicyInfo(RewardsAccount.class, AccountRequestType.REWARDS_BALANCE);

    public static final CachePolicyInfo CACHE_POLICY_INFO_REWARDS_EXPIRING_BALANCE =
        new CachePolicyInfo(RewardsAccount.class, AccountRequestType.REWARDS_EXPIRING_BALANCE);

    public static final CachePolicyInfo CACHE_POLICY_INFO_PACKAGE_ACCOUNT =
        new CachePolicyInfo(PortfolioAccount.class, AccountRequestType.PACKAGE_ACCOUNT);

    /**
     * Shares the TRANSACTIONS request type with CACHE_POLICY_INFO_TRANSACTIONS but caches under
     * TransactionListResponse. The legacy list cache and the paged TransactionsPage cache
     * therefore never mix, and each is cleared separately in
     * clearTransactionHistoryCacheForAccount.
     */
    @Deprecated
    public static final CachePolicyInfo CACHE_POLICY_INFO_TRANSACTION_HISTORY =
        new CachePolicyInfo(TransactionListResponse.class, AccountRequestType.TRANSACTIONS);

    /**
     * Paged transactions have a 30 second lifetime, while the legacy transaction history above is
     * kept until it is cleared.
     */
    public static final CachePolicyInfo CACHE_POLICY_INFO_TRANSACTIONS =
        new CachePolicyInfo(TransactionsPage.class, AccountRequestType.TRANSACTIONS);

    /**
     * Account details are stored under the API output class although the details methods return
     * Account. The same class appears in mAccountCacheIds, so a nickname change is written into
     * cached details too, and clearAccountDetailsCacheForAccount walks the keys of this class.
     */
    public static final CachePolicyInfo CACHE_POLICY_INFO_ACCOUNT_DETAILS =
        new CachePolicyInfo(AccountDetailsApiOutput.class, AccountRequestType.DETAILS);

    public static final CachePolicyInfo CACHE_POLICY_INFO_REDRAW_BALANCE =
        new CachePolicyInfo(RedrawBalance.class, AccountRequestType.REDRAW_BALANCE);

    public static final CachePolicyInfo CACHE_POLICY_INFO_ACCOUNT_PROFILES =
        new CachePolicyInfo(AccountProfileList.class, AccountRequestType.ACCOUNT_PROFILES);

    public static final CachePolicyInfo CACHE_POLICY_INFO_USER_ACCOUNT_GROUPS =
        new CachePolicyInfo(AccountGroupsApiOutput.class, AccountRequestType.USER_ACCOUNT_GROUPS);

    /**
     * Accounts within a group are cached per group id under AccountGroup. The user's group list,
     * by contrast, is cached under AccountGroupsApiOutput; invalidateAccountGroupsCache clears
     * both classes.
     */
    public static final CachePolicyInfo CACHE_POLICY_INFO_ACCOUNTS_WITHIN_GROUP =
        new CachePolicyInfo(AccountGroup.class, AccountRequestType.ACCOUNTS_WITHIN_GROUP);

    public static final CachePolicyInfo CACHE_POLICY_INFO_MERCHANT_DETAILS =
        new CachePolicyInfo(MerchantDetails.class, AccountRequestType.MERCHANT_DETAILS);

    public static final CachePolicyInfo CACHE_POLICY_INFO_FEES_INTEREST_CHARGES_LIST =
        new CachePolicyInfo(FeesAndInterestChargesGroup.class, AccountRequestType.FEES_AND_INTEREST_CHARGES_LIST);

    public static final CachePolicyInfo CACHE_POLICY_INFO_FEES_AND_INTEREST_CHARGE_DETAILS =
        new CachePolicyInfo(FeesAndInterestDetail.class, AccountRequestType.FEES_AND_INTEREST_CHARGE_DETAILS);

    /**
     * Account links are cached by account token and link type, and they are dropped whenever
     * accounts, details or links change, through invalidateAccountLinksCache.
     */
    public static final CachePolicyInfo CACHE_POLICY_INFO_RETRIEVE_ACCOUNT_LINKS =
        new CachePolicyInfo(AccountLink.class, AccountRequestType.RETRIEVE_ACCOUNT_LINKS);

    public static final CachePolicyInfo CACHE_POLICY_INFO_TERM_DEPOSIT_LIST =
        new CachePolicyInfo(TermDeposit.class, AccountRequestType.LIST_TERM_DEPOSITS);

    public static final CachePolicyInfo CACHE_POLICY_INFO_SAVINGS_GOALS_LIST =
        new CachePolicyInfo(SavingsGoal.class, AccountRequestType.LIST_SAVINGS_GOALS);

    public static final CachePolicyInfo CACHE_POLICY_INFO_SAVINGS_GOAL_DETAILS =
        new CachePolicyInfo(SavingsGoalDetails.class, AccountRequestType.LIST_SAVINGS_GOAL_DETAILS);

    public static final CachePolicyInfo CACHE_POLICY_INFO_TERM_DEPOSIT_RATE_LIST =
            new CachePolicyInfo(TermDepositRates.class, AccountRequestType.TERM_DEPOSIT_RATES);

    /**
     * Document lists use a ten minute lifetime, set through ACCOUNT_DOCUMENTS_LIST_EXPIRY in
     * applyCachePolicies.
     */
    public static final CachePolicyInfo CACHE_POLICY_INFO_ACCOUNT_LIST_DOCUMENTS =
        new CachePolicyInfo(AccountDocument.class, AccountRequestType.LIST_DOCUMENTS);

    public static final CachePolicyInfo CACHE_POLICY_INFO_ACCOUNT_PRODUCT_LIST =
            new CachePolicyInfo(NewAccountProducts.class, AccountRequestType.LIST_ACCOUNT_PRODUCTS);

    // endregion

    // 10 minutes
    private static final long ACCOUNT_DOCUMENTS_LIST_EXPIRY = TimeUnit.MINUTES.toMillis(10);

    // 15 seconds
    private static final long QUICK_BALANCE_ACCT_EXPIRY = TimeUnit.SECONDS.toMillis(15);

    /**
     * One mapper instance is created once and shared by every retrievePartnerInvoices call, rather
     * than a new mapper per request as the other endpoints use.
     */
    private static final GetPartnerInvoiceMapper GET_PARTNER_INVOICE_MAPPER = new GetPartnerInvoiceMapper();

    /**
     * Read only in initialize, to fetch the API version for each endpoint group. The constructor
     * rejects null, so it is never null here.
     */
    private final ConfigurationProvider mConfigurationProvider;
    /**
     * Stored at construction and applied in applyCachePolicies through setBalanceTimeout. A later
     * setBalanceTimeout call replaces this lifetime, but this field keeps its first value.
     */
    private final long mBalanceTimeoutMillis;

    /**
     * Retrofit proxy for the accounts endpoints, created in initialize. Every request method
     * dereferences it, so calling one before initialize fails.
     */
    private AccountsApi mAccountsApi;

    /**
     * Each version field picks the endpoint and mapper pair used by the matching switch statement.
     * A version the switch has no case for throws UnsupportedOperationException when the request
     * is made, not when it is read here.
     */
    private RetrieveAccountApiVersion mRetrieveAccountApiVersion;

    private RetrieveAccountDetailsApiVersion mRetrieveAccountDetailsApiVersion;

    /**
     * Read in initialize like the other versions. retrieveHomeLoanRepaymentOptions handles only V1
     * and throws for any other value.
     */
    private RepaymentOptionsApiVersion repaymentOptionsApiVersion;

    private RetrieveTransactionsApiVersion mRetrieveTransactionsApiVersion;

    private RetrieveSavingsGoalsApiVersion mRetrieveSavingsGoalsApiVersion;

    private RetrieveSavingsGoalDetailsApiVersion mRetrieveSavingsGoalDetailsApiVersion;

    /**
     * Cache classes that may hold an Account under its model id. updateAccountCacheWithNickname
     * applies the new name to the entry in each of these classes, so the summary list and the
     * details view show the same name.
     */
    private final Class[] mAccountCacheIds =
        {
            Account.class,
            AccountDetailsApiOutput.class
        };

    /**
     * Takes the shared SDK builder, the source of API versions and the balance cache lifetime in
     * milliseconds.
     */
    public AccountRetrofitService(SdkBuilder<? extends SdkService> sdkBuilder, ConfigurationProvider configurationProvider, long balanceTimeoutMillis)
    {
        // The base class is set up first, so getRetrofit and the cache manager are available to
        // initialize and applyCachePolicies later.
        super(sdkBuilder);
        // Fails at construction instead of with a later NullPointerException inside initialize,
        // where the provider is first used.
        if (null == configurationProvider)
        {
            throw new NullPointerException("configurationProvider not set");
        }
        mConfigurationProvider = configurationProvider;
        mBalanceTimeoutMillis = balanceTimeoutMillis;
    }

    /**
     * Must run after construction and before any request method. It builds the API proxy from the
     * base class's Retrofit instance and snapshots every configured API version.
     */
    @Override
    public void initialize()
    {
        // The base initialize goes first, so the Retrofit instance returned by getRetrofit is
        // ready for create.
        super.initialize();

        mAccountsApi = getRetrofit().create(AccountsApi.class);

        // The versions are read once here. A change in the configuration provider after initialize
        // has no effect on requests until initialize runs again.
        mRetrieveAccountApiVersion = mConfigurationProvider.getRetrieveAccountApiVersion();
        mRetrieveAccountDetailsApiVersion = mConfigurationProvider.getRetrieveAccountDetailsApiVersion();
        mRetrieveTransactionsApiVersion = mConfigurationProvider.getRetrieveTransactionsApiVersion();
        mRetrieveSavingsGoalsApiVersion = mConfigurationProvider.getRetrieveSavingsGoalsApiVersion();
        mRetrieveSavingsGoalDetailsApiVersion = mConfigurationProvider.getRetrieveSavingsGoalDetailsApiVersion();
        repaymentOptionsApiVersion = mConfigurationProvider.getRepaymentOptionsApiVersion();
    }

    /**
     * Registers a lifetime for each cached kind, plus coordinators for balance and net position
     * requests. Entries under a Forever policy stay until an invalidate or clear method removes
     * them. The four balance-related pairs get their lifetime from setBalanceTimeout.
     */
    @Override
    public void applyCachePolicies()
    {
        addCachePolicy(CACHE_POLICY_INFO_ACCOUNT_LIST, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_ACCOUNT_PROFILES, new CachePolicy.Forever());

        // Quick Balance accounts are stale after 15 seconds.
        addCachePolicy(CACHE_POLICY_QUICK_BALANCE_ACCOUNTS, new CachePolicy.After(QUICK_BALANCE_ACCT_EXPIRY));

        addCachePolicy(CACHE_POLICY_INFO_REWARDS_BALANCE, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_REWARDS_EXPIRING_BALANCE, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_PACKAGE_ACCOUNT, new CachePolicy.Forever());

        // The legacy history is kept forever, while paged transactions below expire after 30
        // seconds. Legacy data is refreshed when a first page is loaded, through
        // clearTransactionHistoryCacheForAccount, or when a caller checks
        // isTransactionHistoryFresherThan.
        addCachePolicy(CACHE_POLICY_INFO_TRANSACTION_HISTORY, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_TRANSACTIONS, new CachePolicy.After(TimeUnit.SECONDS.toMillis(30)));

        addCachePolicy(CACHE_POLICY_INFO_ACCOUNT_DETAILS, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_END_OF_DAY_ACCOUNT_BALANCES, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_USER_ACCOUNT_GROUPS, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_ACCOUNTS_WITHIN_GROUP, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_MERCHANT_DETAILS, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_FEES_INTEREST_CHARGES_LIST, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_FEES_AND_INTEREST_CHARGE_DETAILS, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_RETRIEVE_ACCOUNT_LINKS, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_TERM_DEPOSIT_LIST, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_TERM_DEPOSIT_RATE_LIST, new CachePolicy.Forever());

        addCachePolicy(CACHE_POLICY_INFO_SAVINGS_GOALS_LIST, new CachePolicy.Forever());
        addCachePolicy(CACHE_POLICY_INFO_SAVINGS_GOAL_DETAILS, new CachePolicy.Forever());

        // Balances are invalidated based on the timeout period
        setBalanceTimeout(mBalanceTimeoutMillis);

        // The request coordinators decide whether overlapping balance requests go to the network.
        // Their rules are defined in MultipleRequestCoordinator, not here.
        addRequestCoordinator(CACHE_POLICY_INFO_BALANCES, new MultipleRequestCoordinator.FirstRequestCompleted());
        addRequestCoordinator(CACHE_POLICY_INFO_ALL_ACCOUNT_BALANCES, new MultipleRequestCoordinator.FirstRequestCompleted());

        // Net position gets its own coordinator, which adds the recorded balance requests to the
        // requests it weighs. It is given the cache manager so it can read the current balance
        // keys at decision time.
        addRequestCoordinator(CACHE_POLICY_INFO_NET_POSITION, new NetPositionRequestCoordinator(getCacheManager()));

        //cache policy for account document list
        addCachePolicy(CACHE_POLICY_INFO_ACCOUNT_LIST_DOCUMENTS, new CachePolicy.After(ACCOUNT_DOCUMENTS_LIST_EXPIRY));

        addCachePolicy(CACHE_POLICY_INFO_ACCOUNT_PRODUCT_LIST, new CachePolicy.Forever());
    }

    /**
     * One CachePolicy.After object is shared by the four balance-related pairs, so they always
     * expire together. For example, 60000 makes per-category balances, all-account balances,
     * redraw balances and net position stale 60 seconds after they were stored. Each call replaces
     * the policies registered before it.
     */
    @Override
    public void setBalanceTimeout(long timeoutMillis)
    {
        CachePolicy.After cachePolicy = new CachePolicy.After(timeoutMillis);
        addCachePolicy(CACHE_POLICY_INFO_BALANCES, cachePolicy);
        addCachePolicy(CACHE_POLICY_INFO_ALL_ACCOUNT_BALANCES, cachePolicy);
        addCachePolicy(CACHE_POLICY_INFO_REDRAW_BALANCE, cachePolicy);
        addCachePolicy(CACHE_POLICY_INFO_NET_POSITION, cachePolicy);
    }

    /**
     * Hands any cached list to the listener first, then fetches when shouldMakeRequest allows, so
     * the listener may see onCache followed by onSuccess. The key is the LIST_SUMMARY constant
     * itself, so the whole account list is stored as one entry. The fetch path depends on the
     * configured account API version.
     */
    @Override
    public void retrieveAccounts(final NabListener<List<Account>> listener)
    {
        final Class cacheId = CACHE_POLICY_INFO_ACCOUNT_LIST.getCacheId();
        final String requestType = CACHE_POLICY_INFO_ACCOUNT_LIST.getRequestType();
        final String cacheKey = AccountRequestType.LIST_SUMMARY.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);
        final List<Account> cachedData = getCachedObjects(new CacheMapper<Account>(), cacheId, requestInfo);
        // The cached list is handed over before the freshness check, so callers get something to
        // show right away even when it is about to be replaced.
        returnCacheValue(listener, cachedData);
        if (shouldMakeRequest(cacheId, requestInfo))
        {
            // Only V12 and V13 have cases. Any other configured version throws
            // UnsupportedOperationException here, after the cached value has already been
            // delivered.
            switch (mRetrieveAccountApiVersion)
            {
                case V12:
                    retrieveAccountsV12(listener, cacheId, requestType, cacheKey);
                    break;
                case V13:
                    retrieveAccountsV13(listener, cacheId, requestType, cacheKey);
                    break;
                default:
                    throw new UnsupportedOperationException(mRetrieveAccountApiVersion.name() + " not supported");
            }
        }
    }

    /**
     * The V12 and V13 helpers differ only in the response type and mapper. Both store the mapped
     * list under the cache id, request type and key passed in, so later reads find it no matter
     * which version wrote it.
     */
    private void retrieveAccountsV12(NabListener<List<Account>> listener, Class cacheId, String requestType, String cacheKey)
    {
        Call<AccountsApiOutput> call = getRetrieveAccountsCallV12();
        call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, new AccountListMapper(), getCacheManager(), cacheId, requestType, cacheKey));
    }

    private void retrieveAccountsV13(NabListener<List<Account>> listener, Class cacheId, String requestType, String cacheKey)
    {
        Call<au.com.norrafen.accountssdk.network.responses.list.v13.AccountsApiOutput> call = getRetrieveAccountsCallV13();
        call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, new au.com.norrafen.accountssdk.network.mappers.accountlist.v13.AccountListMapper(), getCacheManager(), cacheId, requestType, cacheKey));
    }

    /**
     * The blocking variant checks freshness before reading the cache. When a request is allowed,
     * it returns only the network result, errors included; otherwise it returns the cached list
     * wrapped by returnCacheValue. It never returns both.
     */
    @Override
    public NabError<List<Account>> retrieveAccounts()
    {
        final Class cacheId = CACHE_POLICY_INFO_ACCOUNT_LIST.getCacheId();
        final String requestType = CACHE_POLICY_INFO_ACCOUNT_LIST.getRequestType();
        final String cacheKey = AccountRequestType.LIST_SUMMARY.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);
        if (shouldMakeRequest(cacheId, requestInfo))
        {
            switch (mRetrieveAccountApiVersion)
            {
                case V12:
                    return retrieveAccountsV12(cacheId, requestType, cacheKey);
                case V13:
                    return retrieveAccountsV13(cacheId, requestType, cacheKey);
                default:
                    throw new UnsupportedOperationException(mRetrieveAccountApiVersion.name() + " not supported");
            }
        }
        final List<Account> cachedData = getCachedObjects(new CacheMapper<Account>(), cacheId, requestInfo);
        return returnCacheValue(cachedData);
    }

    /**
     * Runs the V12 call on the calling thread and caches the mapped list under the shared
     * LIST_SUMMARY key.
     */
    private NabError<List<Account>> retrieveAccountsV12(Class cacheId, String requestType, String cacheKey)
    {
        Call<AccountsApiOutput> call = getRetrieveAccountsCallV12();
        return new RetrofitCachedCallExecutor<>(getRetrofit(), new AccountListMapper(), getCacheManager(), cacheId, requestType, cacheKey).execute(call);
    }

    private NabError<List<Account>> retrieveAccountsV13(Class cacheId, String requestType, String cacheKey)
    {
        Call<au.com.norrafen.accountssdk.network.responses.list.v13.AccountsApiOutput> call = getRetrieveAccountsCallV13();
        return new RetrofitCachedCallExecutor<>(getRetrofit(), new au.com.norrafen.accountssdk.network.mappers.accountlist.v13.AccountListMapper(), getCacheManager(), cacheId, requestType, cacheKey).execute(call);
    }

    /**
     * Both call builders send the service's line of business. The V12 and V13 endpoints differ
     * only in their response types.
     */
    private Call<AccountsApiOutput> getRetrieveAccountsCallV12()
    {
        return mAccountsApi.retrieveAccountListSummaryV12(getLineOfBusiness());
    }

    private Call<au.com.norrafen.accountssdk.network.responses.list.v13.AccountsApiOutput> getRetrieveAccountsCallV13()
    {
        return mAccountsApi.retrieveAccountListSummaryV13(getLineOfBusiness());
    }

    /**
     * The key joins the account token and the details request type with "/", and the token doubles
     * as the model id, so each account's details are checked and evicted on their own. Unlike
     * retrieveAccounts, the cached value reaches the listener only when no request is made.
     */
    @Override
    public void retrieveAccountDetails(@NonNull final String accountToken, final NabListener<Account> listener)
    {
        final Class cacheId = CACHE_POLICY_INFO_ACCOUNT_DETAILS.getCacheId();
        final String requestType = CACHE_POLICY_INFO_ACCOUNT_DETAILS.getRequestType();
        final String cacheKey = TextUtils.join("/", accountToken, requestType);
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);
        // Passing accountToken as a model id lets shouldMakeRequest judge this account's entry,
        // not just whether the request type was seen before.
        if (shouldMakeRequest(cacheId, requestInfo, accountToken))
        {
            switch (mRetrieveAccountDetailsApiVersion)
            {
                case V11:
                    retrieveAccountDetailsV11(listener, accountToken, cacheId, requestType, cacheKey);
                    break;
                case V14:
                    retrieveAccountDetailsV14(listener, accountToken, cacheId, requestType, cacheKey);
                    break;
                default:
                    throw new UnsupportedOperationException(mRetrieveAccountDetailsApiVersion.name() + " not supported");
            }
        }
        else
        {
            // Served only on the no-request path. The cached entries are filtered by the same
            // account token model id used for the freshness check.
            final List<Account> cachedDetails =
                    getCachedObjects(new CacheMapper<Account>(), cacheId, requestInfo, accountToken);
            returnSingleCachedValue(listener, cachedDetails);
        }
    }

    /**
     * Deprecated.
     * Use retrieveAccountDetailsV14, instead
     */
    @Deprecated
    private void retrieveAccountDetailsV11(final NabListener<Account> listener, final String accountToken, final Class cacheId, final String requestType, final String cacheKey)
    {
        // The V11 details mapper needs the user's account list, so the account list is fetched
        // first and the details call is chained from its callbacks. Cached and network lists are
        // handled alike: each one sends the details call with the list it carries. An account list
        // error is rebuilt as an Account error for the caller's listener.
        retrieveAccounts(new NabListener<List<Account>>()
        {
            @Override
            public void onCache(@Nullable List<Account> accounts)
            {
                retrieveDetailsFromCache(accounts);
            }

            @Override
            public void onSuccess(@Nullable List<Account> accounts)
            {
                retrieveDetails(accounts);
            }

            // Configures a fresh mapper with the token and account list, then enqueues the details
            // call, which caches the result under the details key with the token as model id.
            public void retrieveDetails(@Nullable List<Account> accounts)
            {
                Call<AccountDetailsApiOutput> call = getRetrieveAccountDetailsCallV11(accountToken);
                AccountDetailsMapperV11 mapper = new AccountDetailsMapperV11();
                mapper.setAccountToken(accountToken);
                mapper.setCurrentUsersAccounts(accounts);
                call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, mapper, getCacheManager(), cacheId, requestType, cacheKey, accountToken));
            }

            public void retrieveDetailsFromCache(@Nullable List<Account> accounts)
            {
                retrieveDetails(accounts);
            }

            @Override
            public void onError(NabError<List<Account>> error)
            {
                // The builder copies the account list error into an error typed for Account, so
                // the caller's listener receives the failure with its original details.
                listener.onError(new NabError.NabErrorBuilder<Account>(error).build());
            }
        });
    }

    /**
     * Same chaining as the V11 path, but with the V14 endpoint, response type and mapper. Both the
     * cached and the fetched account lists lead to a details request.
     */
    private void retrieveAccountDetailsV14(final NabListener<Account> listener, final String accountToken, final Class cacheId, final String requestType, final String cacheKey)
    {
        retrieveAccounts(new NabListener<List<Account>>()
        {
            @Override
            public void onCache(@Nullable List<Account> accounts)
            {
                retrieveDetailsFromCache(accounts);
            }

            @Override
            public void onSuccess(@Nullable List<Account> accounts)
            {
                retrieveDetails(accounts);
            }

            public void retrieveDetails(@Nullable List<Account> accounts)
            {
                Call<au.com.norrafen.accountssdk.network.responses.details.v14.AccountDetailsApiOutput> call = getRetrieveAccountDetailsCallV14(accountToken);
                AccountDetailsMapperV14 mapper = new AccountDetailsMapperV14();
                mapper.setAccountToken(accountToken);
                mapper.setCurrentUsersAccounts(accounts);
                call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, mapper, getCacheManager(), cacheId, requestType, cacheKey, accountToken));
            }

            public void retrieveDetailsFromCache(@Nullable List<Account> accounts)
            {
                retrieveDetails(accounts);
            }

            @Override
            public void onError(NabError<List<Account>> error)
            {
                // The account list error is passed on in the caller's type, so a failed list fetch
                // also ends the details request.
                listener.onError(new NabError.NabErrorBuilder<Account>(error).build());
            }
        });
    }

    /**
     * The blocking form of details: with a fresh cache it returns the single cached Account;
     * otherwise it dispatches on the details API version. Both versioned helpers fetch the account
     * list before the details call.
     */
    @Override
    public NabError<Account> retrieveAccountDetails(@NonNull final String accountToken)
    {
        final Class cacheId = CACHE_POLICY_INFO_ACCOUNT_DETAILS.getCacheId();
        final String requestType = CACHE_POLICY_INFO_ACCOUNT_DETAILS.getRequestType();
        final String cacheKey = TextUtils.join("/", accountToken, requestType);
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);
        if (shouldMakeRequest(cacheId, requestInfo, accountToken))
        {
            switch (mRetrieveAccountDetailsApiVersion)
            {
                case V11:
                    return retrieveAccountDetailsV11(accountToken, cacheId, requestType, cacheKey);
                case V14:
                    return retrieveAccountDetailsV14(accountToken, cacheId, requestType, cacheKey);
                default:
                    throw new UnsupportedOperationException(mRetrieveAccountDetailsApiVersion.name() + " not supported");
            }
        }
        // This builds a new RequestInfo with the same type and key as requestInfo above, so it
        // reads the same entry.
        final List<Account> cachedDataList =
                getCachedObjects(new CacheMapper<Account>(), cacheId, new RequestInfo(requestType, cacheKey), accountToken);
        return returnSingleCacheValue(cachedDataList);
    }

    /**
     * Deprecated.
     * Use retrieveAccountDetailsV14, instead
     */
    @Deprecated
    private NabError<Account> retrieveAccountDetailsV11(final String accountToken, final Class cacheId, final String requestType, final String cacheKey)
    {
        // The account list is fetched first, which may itself return a cached list. Any error type
        // other than NONE stops the details request, and that error is returned instead.
        NabError<List<Account>> accountsResult = retrieveAccounts();
        if (accountsResult.getErrorType() == NabError.ErrorType.NONE)
        {
            AccountDetailsMapperV11 mapper = new AccountDetailsMapperV11();
            mapper.setAccountToken(accountToken);
            mapper.setCurrentUsersAccounts(accountsResult.getResponse());
            Call<AccountDetailsApiOutput> call = getRetrieveAccountDetailsCallV11(accountToken);
            return new RetrofitCachedCallExecutor<>(getRetrofit(), mapper, getCacheManager(), cacheId,
                       requestType, cacheKey, accountToken).execute(call);
        }
        // Reached only when the account list failed. The error is copied into the Account result
        // type so the caller sees why details could not load.
        return new NabError.NabErrorBuilder<Account>(accountsResult).build();
    }

    /**
     * Mirrors the V11 blocking path with the V14 endpoint and mapper. The details mapper is given
     * the account list before the call runs.
     */
    private NabError<Account> retrieveAccountDetailsV14(final String accountToken, final Class cacheId, final String requestType, final String cacheKey)
    {
        NabError<List<Account>> accountsResult = retrieveAccounts();
        if (accountsResult.getErrorType() == NabError.ErrorType.NONE)
        {
            Call<au.com.norrafen.accountssdk.network.responses.details.v14.AccountDetailsApiOutput> call = getRetrieveAccountDetailsCallV14(accountToken);
            AccountDetailsMapperV14 mapper = new AccountDetailsMapperV14();
            mapper.setAccountToken(accountToken);
            mapper.setCurrentUsersAccounts(accountsResult.getResponse());
            return new RetrofitCachedCallExecutor<>(getRetrofit(), mapper, getCacheManager(), cacheId,
                                                    requestType, cacheKey, accountToken).execute(call);
        }
        return new NabError.NabErrorBuilder<Account>(accountsResult).build();
    }

    /**
     * Deprecated. Use getRetrieveAccountDetailsCallV14, instead
     */
    @Deprecated
    private Call<AccountDetailsApiOutput> getRetrieveAccountDetailsCallV11(String accountToken)
    {
        return mAccountsApi.retrieveAccountDetailsV11(getLineOfBusiness(), accountToken);
    }

    private Call<au.com.norrafen.accountssdk.network.responses.details.v14.AccountDetailsApiOutput> getRetrieveAccountDetailsCallV14(String accountToken)
    {
        return mAccountsApi.retrieveAccountDetailsV14(getLineOfBusiness(), accountToken);
    }

    /**
     * Pages of transactions are cached one page per entry. The model id joins the account token,
     * request type and the from/to page bounds with "/", and that same string is used as both the
     * request key and the model id, so every page is judged fresh or stale on its own.
     */
    @Override
    public void retrieveTransactions(@NonNull TransactionsRequestBuilder transactionsRequestBuilder,
                                     final NabListener<TransactionsPage> listener)
    {
        String accountToken = transactionsRequestBuilder.getAccountToken();
        Integer from = transactionsRequestBuilder.getFrom();
        DefaultableParam<Integer> fromParam = new DefaultableParam<>(from);
        DefaultableParam<Integer> toParam = new DefaultableParam<>(transactionsRequestBuilder.getTo());
        Class classId = CACHE_POLICY_INFO_TRANSACTIONS.getCacheId();
        String requestType = CACHE_POLICY_INFO_TRANSACTIONS.getRequestType();
        // Bounds wrapped in DefaultableParam go into the key, so a request without bounds still
        // produces a stable key rather than failing on null.
        String modelId = TextUtils.join("/", accountToken, requestType, fromParam, toParam);
        final RequestInfo requestInfo = new RequestInfo(requestType, modelId);
        if (shouldMakeRequest(classId, requestInfo, modelId))
        {
            String cacheKey = modelId;
            // The reload is tied to from equal to 1 and happens only when a request will actually
            // be made. A null from never triggers it, and a fresh first page left in the cache
            // keeps every other page too.
            if (null != from && 1 == from)
            {
                // Loading the first page refreshes the account's transaction history
                clearTransactionHistoryCacheForAccount(accountToken);
            }

            // The asynchronous path handles V7, V8 and V10. Any other configured version throws
            // UnsupportedOperationException here.
            switch (mRetrieveTransactionsApiVersion)
            {
                case V7:
                    retrieveTransactionsV7(accountToken, transactionsRequestBuilder, classId, requestType, modelId, cacheKey, listener);
                    break;
                case V8:
                    retrieveTransactionsV8(accountToken, transactionsRequestBuilder, classId, requestType, modelId, cacheKey, listener);
                    break;
                case V10:
                    retrieveTransactionsV10(accountToken, transactionsRequestBuilder, classId, requestType, modelId, cacheKey, listener);
                    break;
                default:
                    throw new UnsupportedOperationException(mRetrieveTransactionsApiVersion.name() + " not supported");
            }
        }
        else
        {
            // On the no-request path, one cached page comes back through returnSingleCachedValue,
            // filtered by the page's model id.
            final List<TransactionsPage> cachedResponse =
                    getCachedObjects(new CacheMapper<TransactionsPage>(), classId, requestInfo, modelId);
            returnSingleCachedValue(listener, cachedResponse);
        }
    }

    /**
     * Each versioned helper gives its mapper the cache key, and it passes modelId and cacheKey to
     * the callback as the model ids of the page to cache. Here they are the same string.
     */
    private void retrieveTransactionsV7(String accountToken, TransactionsRequestBuilder transactionsRequestBuilder,
                                        Class classId, String requestType, String modelId, String cacheKey, final NabListener<TransactionsPage> listener)
    {
        Call<TransactionsResponseBody> call = getRetrieveTransactionsCallV7(accountToken, transactionsRequestBuilder);
        call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, new TransactionPageMapper(cacheKey),
                                                  getCacheManager(), classId, requestType, modelId, cacheKey));
    }

    private void retrieveTransactionsV8(String accountToken, TransactionsRequestBuilder transactionsRequestBuilder,
                                        Class classId, String requestType, String modelId, String cacheKey, final NabListener<TransactionsPage> listener)
    {
        Call<au.com.norrafen.accountssdk.network.responses.transactions.v8.TransactionsResponseBody> call =
                getRetrieveTransactionsCallV8(accountToken, transactionsRequestBuilder);
        call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, new au.com.norrafen.accountssdk.network.mappers.transaction.v8.TransactionPageMapper(cacheKey),
                                                  getCacheManager(), classId, requestType, modelId, cacheKey));
    }

    private void retrieveTransactionsV10(String accountToken, TransactionsRequestBuilder transactionsRequestBuilder,
                                        Class classId, String requestType, String modelId, String cacheKey, final NabListener<TransactionsPage> listener)
    {
        Call<au.com.norrafen.accountssdk.network.responses.transactions.v10.TransactionsResponseBody> call = getRetrieveTransactionsCallV10(accountToken, transactionsRequestBuilder);
        call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, new au.com.norrafen.accountssdk.network.mappers.transaction.v10.TransactionPageMapper(cacheKey),
                getCacheManager(), classId, requestType, modelId, cacheKey));
    }

    /**
     * The blocking form follows the same key, model id and first-page rules as the listener form.
     * It also handles V11, through retrieveTransactionsV11.
     */
    @Override
    public NabError<TransactionsPage> retrieveTransactions(@NonNull TransactionsRequestBuilder transactionsRequestBuilder)
    {
        String accountToken = transactionsRequestBuilder.getAccountToken();
        Integer from = transactionsRequestBuilder.getFrom();
        DefaultableParam<Integer> fromParam = new DefaultableParam<>(from);
        DefaultableParam<Integer> toParam = new DefaultableParam<>(transactionsRequestBuilder.getTo());
        Class classId = CACHE_POLICY_INFO_TRANSACTIONS.getCacheId();
        String requestType = CACHE_POLICY_INFO_TRANSACTIONS.getRequestType();
        String modelId = TextUtils.join("/", accountToken, requestType, fromParam, toParam);
        final RequestInfo requestInfo = new RequestInfo(requestType, modelId);
        if (shouldMakeRequest(classId, requestInfo, modelId))
        {
            String cacheKey = modelId;
            // A first-page reload also clears the legacy TransactionListResponse entries for this
            // account before the new page is fetched.
            if (null != from && 1 == from)
            {
                // Loading the first page refreshes the account's transaction history
                clearTransactionHistoryCacheForAccount(accountToken);
            }

            switch (mRetrieveTransactionsApiVersion)
            {
                case V7:
                    return retrieveTransactionsV7(accountToken, transactionsRequestBuilder, classId, requestType, modelId, cacheKey);
                case V8:
                    return retrieveTransactionsV8(accountToken, transactionsRequestBuilder, classId, requestType, modelId, cacheKey);
                case V10:
                    return retrieveTransactionsV10(accountToken, transactionsRequestBuilder, classId, requestType, modelId, cacheKey);
                case V11:
                    return retrieveTransactionsV11(accountToken, transactionsRequestBuilder, classId, requestType, modelId, cacheKey);
                default:
                    throw new UnsupportedOperationException(mRetrieveTransactionsApiVersion.name() + " not supported");
            }
        }
        else
        {
            final List<TransactionsPage> cachedResponse =
                    getCachedObjects(new CacheMapper<TransactionsPage>(), classId, requestInfo, modelId);
            return returnSingleCacheValue(cachedResponse);
        }
    }

    /**
     * The blocking helpers run the versioned call on the calling thread and store the mapped page
     * under the shared page key.
     */
    private NabError<TransactionsPage> retrieveTransactionsV7(String accountToken, TransactionsRequestBuilder transactionsRequestBuilder,
                                                              Class classId, String requestType, String modelId, String cacheKey)
    {
        Call<TransactionsResponseBody> call = getRetrieveTransactionsCallV7(accountToken, transactionsRequestBuilder);
        return new RetrofitCachedCallExecutor<>(getRetrofit(), new TransactionPageMapper(cacheKey),
                                                getCacheManager(), classId, requestType, modelId, cacheKey).execute(call);
    }

    private NabError<TransactionsPage> retrieveTransactionsV8(String accountToken, TransactionsRequestBuilder transactionsRequestBuilder,
                                                              Class classId, String requestType, String modelId, String cacheKey)
    {
        Call<au.com.norrafen.accountssdk.network.responses.transactions.v8.TransactionsResponseBody> call =
                getRetrieveTransactionsCallV8(accountToken, transactionsRequestBuilder);
        return new RetrofitCachedCallExecutor<>(getRetrofit(), new au.com.norrafen.accountssdk.network.mappers.transaction.v8.TransactionPageMapper(cacheKey),
                                                getCacheManager(), classId, requestType, modelId, cacheKey).execute(call);
    }

    private NabError<TransactionsPage> retrieveTransactionsV10(String accountToken, TransactionsRequestBuilder transactionsRequestBuilder,
                                                              Class classId, String requestType, String modelId, String cacheKey)
    {
        Call<au.com.norrafen.accountssdk.network.responses.transactions.v10.TransactionsResponseBody> call = getRetrieveTransactionsCallV10(accountToken, transactionsRequestBuilder);
        return new RetrofitCachedCallExecutor<>(getRetrofit(), new au.com.norrafen.accountssdk.network.mappers.transaction.v10.TransactionPageMapper(cacheKey),
                                                getCacheManager(), classId, requestType, modelId, cacheKey).execute(call);
    }

    private NabError<TransactionsPage> retrieveTransactionsV11(String accountToken, TransactionsRequestBuilder transactionsRequestBuilder,
                                                               Class classId, String requestType, String modelId, String cacheKey)
    {
        Call<au.com.norrafen.accountssdk.network.responses.transactions.v11.TransactionsResponseBody> call = getRetrieveTransactionsCallV11(accountToken, transactionsRequestBuilder);
        return new RetrofitCachedCallExecutor<>(getRetrofit(), new au.com.norrafen.accountssdk.network.mappers.transaction.v11.TransactionPageMapper(cacheKey),
                                                getCacheManager(), classId, requestType, modelId, cacheKey).execute(call);
    }

    /**
     * TransactionRequestParams converts the builder's values once. The arguments must follow the
     * parameter order of the AccountsApi method, because many of them share a type and a swap
     * would still compile.
     */
    private Call<TransactionsResponseBody> getRetrieveTransactionsCallV7(String accountToken, @NonNull TransactionsRequestBuilder transactionsRequestBuilder)
    {
        TransactionRequestParams requestParams = new TransactionRequestParams(transactionsRequestBuilder);
        return mAccountsApi.retrieveAccountTransactionHistoryV7(getLineOfBusiness(), accountToken,
                                                            requestParams.transactionTypes,
                                                            requestParams.from,
                                                            requestParams.to,
                                                            requestParams.fromDate,
                                                            requestParams.toDate,
                                                            requestParams.fromAmount,
                                                            requestParams.toAmount,
                                                            requestParams.searchString,
                                                            requestParams.fromRefNo,
                                                            requestParams.toRefNo,
                                                            requestParams.fromPendingNumber,
                                                            requestParams.fromPostingNumber);
    }

    /**
     * Same parameter set as V7, sent to the V8 endpoint and returned as the V8 response type.
     */
    private Call<au.com.norrafen.accountssdk.network.responses.transactions.v8.TransactionsResponseBody> getRetrieveTransactionsCallV8(String accountToken, @NonNull TransactionsRequestBuilder transactionsRequestBuilder)
    {
        TransactionRequestParams requestParams = new TransactionRequestParams(transactionsRequestBuilder);
        return mAccountsApi.retrieveAccountTransactionHistoryV8(getLineOfBusiness(), accountToken,
                requestParams.transactionTypes,
                requestParams.from,
                requestParams.to,
                requestParams.fromDate,
                requestParams.toDate,
                requestParams.fromAmount,
                requestParams.toAmount,
                requestParams.searchString,
                requestParams.fromRefNo,
                requestParams.toRefNo,
                requestParams.fromPendingNumber,
                requestParams.fromPostingNumber);
    }

    /**
     * Same parameter set, for the V10 endpoint.
     */
    private Call<au.com.norrafen.accountssdk.network.responses.transactions.v10.TransactionsResponseBody> getRetrieveTransactionsCallV10(String accountToken, @NonNull TransactionsRequestBuilder transactionsRequestBuilder)
    {
        TransactionRequestParams requestParams = new TransactionRequestParams(transactionsRequestBuilder);
        return mAccountsApi.retrieveAccountTransactionHistoryV10(getLineOfBusiness(), accountToken,
                requestParams.transactionTypes,
                requestParams.from,
                requestParams.to,
                requestParams.fromDate,
                requestParams.toDate,
                requestParams.fromAmount,
                requestParams.toAmount,
                requestParams.searchString,
                requestParams.fromRefNo,
                requestParams.toRefNo,
                requestParams.fromPendingNumber,
                requestParams.fromPostingNumber);
    }

    /**
     * Same parameter set, for the V11 endpoint, which only the blocking retrieveTransactions path
     * calls.
     */
    private Call<au.com.norrafen.accountssdk.network.responses.transactions.v11.TransactionsResponseBody> getRetrieveTransactionsCallV11(String accountToken, @NonNull TransactionsRequestBuilder transactionsRequestBuilder)
    {
        TransactionRequestParams requestParams = new TransactionRequestParams(transactionsRequestBuilder);
        return mAccountsApi.retrieveAccountTransactionHistoryV11(getLineOfBusiness(), accountToken,
                requestParams.transactionTypes,
                requestParams.from,
                requestParams.to,
                requestParams.fromDate,
                requestParams.toDate,
                requestParams.fromAmount,
                requestParams.toAmount,
                requestParams.searchString,
                requestParams.fromRefNo,
                requestParams.toRefNo,
                requestParams.fromPendingNumber,
                requestParams.fromPostingNumber);
    }

    /**
     * The legacy listener API sends the raw arguments straight to the V6 endpoint. The dates are
     * formatted by DateUtil, and the key joins token, request type, from and to with "/". The
     * cached page is handed to the listener before the freshness check, so a listener may see
     * onCache and then onSuccess.
     */
    @Override
    @Deprecated
    public void retrieveTransactions(String accountToken,
                                     String transactionTypes,
                                     int from,
                                     int to,
                                     Date fromDate,
                                     Date toDate,
                                     String fromAmount,
                                     String toAmount,
                                     String searchString,
                                     String fromRefNo, String toRefNo, String fromPendingNumber,
                                     String fromPostingNumber,
                                     final NabListener<TransactionListResponse> listener)
    {
        // For example, token tok with from 1 and to 20 gives the key tok/TRANSACTIONS/1/20, which
        // is also the model id. That prefix form is what the account-wide clearing methods match
        // against.
        final String cacheKey = TextUtils.join("/", accountToken, AccountRequestType.TRANSACTIONS.name(), from, to);
        List<TransactionListResponse> cachedResponse =
            getCachedObjects(new CacheMapper<TransactionListResponse>(), TransactionListResponse.class,
                             new RequestInfo(AccountRequestType.TRANSACTIONS.name(), cacheKey), cacheKey);
        returnSingleCachedValue(listener, cachedResponse);

        // The same RequestInfo and model id are built again here, so the check covers the page
        // just served from the cache.
        if (shouldMakeRequest(TransactionListResponse.class, new RequestInfo(AccountRequestType.TRANSACTIONS.name(), cacheKey), cacheKey))
        {
            Call<TransactionsApiOutput> call =
                mAccountsApi.retrieveAccountTransactionHistoryV6(getLineOfBusiness(), accountToken, transactionTypes,
                                                             from, to,
                                                             DateUtil.getApiDateTimeISOFormattedDate(fromDate),
                                                             DateUtil.getApiDateTimeISOFormattedDate(toDate),
                                                             fromAmount, toAmount, searchString, fromRefNo, toRefNo,
                                                             fromPendingNumber, fromPostingNumber);
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener,
                                                      new TransactionMapper(cacheKey), getCacheManager(),
                                                      TransactionListResponse.class,
                                                      AccountRequestType.TRANSACTIONS.name(), cacheKey, cacheKey));
        }
    }

    /**
     * Same cache class, key and mapper as the V6 legacy method, but it calls the V7 endpoint with
     * the legacy arguments. Pages written by either method are read back by the other.
     */
    @Override
    @Deprecated
    public void retrieveTransactionsV7(String accountToken,
                                     String transactionTypes,
                                     int from,
                                     int to,
                                     Date fromDate,
                                     Date toDate,
                                     String fromAmount,
                                     String toAmount,
                                     String searchString,
                                     String fromRefNo, String toRefNo, String fromPendingNumber,
                                     String fromPostingNumber,
                                     final NabListener<TransactionListResponse> listener)
    {
        final String cacheKey = TextUtils.join("/", accountToken, AccountRequestType.TRANSACTIONS.name(), from, to);
        List<TransactionListResponse> cachedResponse =
                getCachedObjects(new CacheMapper<TransactionListResponse>(), TransactionListResponse.class,
                                 new RequestInfo(AccountRequestType.TRANSACTIONS.name(), cacheKey), cacheKey);
        returnSingleCachedValue(listener, cachedResponse);

        if (shouldMakeRequest(TransactionListResponse.class, new RequestInfo(AccountRequestType.TRANSACTIONS.name(), cacheKey), cacheKey))
        {
            Call<TransactionsApiOutput> call =
                    mAccountsApi.retrieveAccountTransactionHistoryV7(getLineOfBusiness(), accountToken, transactionTypes,
                                                                     from, to,
                                                                     DateUtil.getApiDateTimeISOFormattedDate(fromDate),
                                                                     DateUtil.getApiDateTimeISOFormattedDate(toDate),
                                                                     fromAmount, toAmount, searchString, fromRefNo, toRefNo,
                                                                     fromPendingNumber, fromPostingNumber);
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener,
                                                      new TransactionMapper(cacheKey), getCacheManager(),
                                                      TransactionListResponse.class,
                                                      AccountRequestType.TRANSACTIONS.name(), cacheKey, cacheKey));
        }
    }

    /**
     * Details of one transaction are keyed by account token, request type and transaction id, and
     * the transaction id serves as the model id. The cached value goes to the listener first, and
     * then a request follows if allowed.
     */
    @Override
    public void retrieveTransactionDetails(@NonNull final String accountToken,
            @NonNull final String transactionId,
            @Nullable final NabListener<TransactionDetails> listener)
    {
        String requestType = AccountRequestType.TRANSACTION_DETAILS.name();
        String cacheKey = TextUtils.join("/", accountToken, requestType, transactionId);
        RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        List<TransactionDetails> cachedResponse
                = getCachedObjects(new CacheMapper<TransactionDetails>(), TransactionDetails.class, requestInfo, transactionId);
        returnSingleCachedValue(listener, cachedResponse);

        if (shouldMakeRequest(TransactionDetails.class, requestInfo, transactionId))
        {
            Call<TransactionDetailsApiOutput> call
                    = mAccountsApi.getTransactionDetailsV3(getLineOfBusiness(), accountToken, transactionId);
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener,
                                                      new TransactionDetailsMapper(transactionId), getCacheManager(),
                                                      TransactionDetails.class, requestType, cacheKey, transactionId));
        }
    }

    /**
     * The blocking form returns either the network result or the cached single value, never both.
     * Freshness is judged by the transaction id model id.
     */
    @Override
    public NabError<TransactionDetails> retrieveTransactionDetails(@NonNull final String accountToken, @NonNull final String transactionId)
    {
        String requestType = AccountRequestType.TRANSACTION_DETAILS.name();
        String cacheKey = TextUtils.join("/", accountToken, requestType, transactionId);
        RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);
        final Class cacheId = TransactionDetails.class;

        if (shouldMakeRequest(cacheId, requestInfo, transactionId))
        {
            Call<TransactionDetailsApiOutput> call
                    = mAccountsApi.getTransactionDetailsV3(getLineOfBusiness(), accountToken, transactionId);
            return new RetrofitCachedCallExecutor<>(getRetrofit(), new TransactionDetailsMapper(transactionId), getCacheManager(),
                                             cacheId, requestType, cacheKey, transactionId).execute(call);
        }
        final List<TransactionDetails> cachedResponse
                = getCachedObjects(new CacheMapper<TransactionDetails>(), cacheId, requestInfo, transactionId);
        return returnSingleCacheValue(cachedResponse);
    }

    /**
     * V4 details use the same request type and key as the older details, but a different cache
     * class, so the two response shapes are stored apart. The V4 mapper is built without the
     * transaction id, while the executor still receives it as the model id.
     */
    @Override
    public NabError<au.com.norrafen.accountssdk.domain.transactiondetails.v4andlater.TransactionDetails> retrieveTransactionDetailsV4(@NonNull final String accountToken,
                                                                                      @NonNull final String transactionId)
    {
        String requestType = AccountRequestType.TRANSACTION_DETAILS.name();
        String cacheKey = TextUtils.join("/", accountToken, requestType, transactionId);
        RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);
        final Class cacheId = au.com.norrafen.accountssdk.domain.transactiondetails.v4andlater.TransactionDetails.class;

        if (shouldMakeRequest(cacheId, requestInfo, transactionId))
        {
            Call<au.com.norrafen.accountssdk.network.responses.transactiondetails.v4.TransactionDetailsApiOutput> call
                    = mAccountsApi.getTransactionDetailsV4(getLineOfBusiness(), accountToken, transactionId);
            return new RetrofitCachedCallExecutor<>(getRetrofit(), new au.com.norrafen.accountssdk.network.mappers.transactiondetails.v4.TransactionDetailsMapper(),
                    getCacheManager(),
                    cacheId, requestType, cacheKey, transactionId).execute(call);
        }
        final List<au.com.norrafen.accountssdk.domain.transactiondetails.v4andlater.TransactionDetails> cachedResponse
                = getCachedObjects(new CacheMapper<au.com.norrafen.accountssdk.domain.transactiondetails.v4andlater.TransactionDetails>(), cacheId, requestInfo, transactionId);
        return returnSingleCacheValue(cachedResponse);
    }

    /**
     * Delivers the first cached profile list only when the cache is not empty, then fetches if
     * shouldMakeRequest allows. The key is the ACCOUNT_PROFILES constant, so there is a single
     * entry for the whole profile list.
     */
    @Override
    public void retrieveAccountProfiles(final NabListener<AccountProfileList> listener)
    {
        final String requestType = AccountRequestType.ACCOUNT_PROFILES.name();
        final String cacheKey = AccountRequestType.ACCOUNT_PROFILES.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);
        final List<AccountProfileList> cachedData = getCachedObjects(new CacheMapper<AccountProfileList>(),
                                                                     AccountProfileList.class, requestInfo);
        if (CollectionUtils.isNotEmpty(cachedData))
        {
            returnCacheValue(listener, cachedData.get(0));
        }
        if (shouldMakeRequest(AccountProfileList.class, requestInfo))
        {
            final String lineOfBusiness = getLineOfBusiness();
            final Call<AccountProfilesApiOutput> call = mAccountsApi.retrieveAccountProfileList(lineOfBusiness);
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, new AccountProfilesMapper(), getCacheManager(), AccountProfileList.class, requestType, cacheKey));
        }
    }

    /**
     * The blocking form returns the network result when a request is allowed, and otherwise the
     * first cached profile list through returnSingleCacheValue.
     */
    @Override
    public NabError<AccountProfileList> retrieveAccountProfiles()
    {
        final Class cacheId = AccountProfileList.class;
        final String requestType = AccountRequestType.ACCOUNT_PROFILES.name();
        final String cacheKey = AccountRequestType.ACCOUNT_PROFILES.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (shouldMakeRequest(cacheId, requestInfo))
        {
            final Call<AccountProfilesApiOutput> call = mAccountsApi.retrieveAccountProfileList(getLineOfBusiness());
            return new RetrofitCachedCallExecutor<>(getRetrofit(), new AccountProfilesMapper(), getCacheManager(), cacheId, requestType, cacheKey)
                    .execute(call);
        }
        final List<AccountProfileList> cachedData = getCachedObjects(new CacheMapper<AccountProfileList>(),
                                                                     cacheId, requestInfo);
        return returnSingleCacheValue(cachedData);
    }

    /**
     * Balances for every account come from one endpoint, cached under the ALL_ACCOUNT_BALANCES
     * request type. AccountBalancesCachedCallback.createV1 wraps the listener with the balance
     * mapper and cache settings.
     */
    @Override
    public void getAllAccountBalancesV1(final boolean clearCache, final NabListener<Map<String,List<AccountBalance>>> listener)
    {
        final String requestType = AccountRequestType.ALL_ACCOUNT_BALANCES.name();
        final String cacheKey = AccountRequestType.ALL_ACCOUNT_BALANCES.name();

        // when force refresh, clear the cache
        if (clearCache) getCacheManager().removeAllDomainModels(AccountBalance.class, requestType);

        // The same type and key serve both the cache read and the freshness check below.
        RequestInfo info = new RequestInfo(requestType, cacheKey);

        // When clearCache is set, the entries were just removed, so no cached map is delivered and
        // the listener hears only from the network call.
        if (!clearCache) returnCacheValue(listener, getCachedAccountBalances(AccountBalance.class, new RequestInfo(requestType, cacheKey)));

        // A forced refresh still depends on shouldMakeRequest. After the removal above it finds no
        // entries for this request type.
        if (shouldMakeRequest(AccountBalance.class, info))
        {
            AccountBalancesMapper mapper = new AccountBalancesMapper();

            mAccountsApi.getAllAccountBalancesV1(getLineOfBusiness())
                    .enqueue(AccountBalancesCachedCallback.createV1(getRetrofit(), listener, mapper, getCacheManager(),
                    AccountBalance.class, requestType, cacheKey));
        }
    }

    /**
     * Missing filters are replaced by "_" before they are sent and before they form the key, so
     * each distinct date, type and keyword combination is cached apart. Only the first cached list
     * is delivered, and only when one exists.
     */
    @Override
    @Deprecated
    public void getEndOfDayAccountBalancesV1(Date date, String accountType, String searchKeyword, final NabListener<AccountsEndOfDayBalanceList> listener)
    {
        // A null date becomes "_"; otherwise DateUtil formats it for the API.
        String apiDate = date != null ? DateUtil.getApiDateTimeISOFormattedDate(date) : "_";
        if(TextUtils.isEmpty(accountType))
        {
            accountType = "_";
        }

        if(TextUtils.isEmpty(searchKeyword))
        {
            searchKeyword = "_";
        }


        final String requestType = AccountRequestType.END_OF_DAY_ACCOUNT_BALANCES.name();
        // For example, a null date, an empty account type and the keyword rent give
        // END_OF_DAY_ACCOUNT_BALANCES:_:_:rent.
        final String cacheKey = String.format("%s:%s:%s:%s", requestType, apiDate, accountType, searchKeyword);
        final RequestInfo info = new RequestInfo(requestType, cacheKey);

        final List<AccountsEndOfDayBalanceList> cachedEndOfDayBalances = getCachedObjects(
                new CacheMapper<AccountsEndOfDayBalanceList>(), AccountEndOfDayBalancesApiOutput.class, info);
        if (CollectionUtils.isNotEmpty(cachedEndOfDayBalances))
        {
            returnCacheValue(listener, cachedEndOfDayBalances.get(0));
        }

        // A request can follow the cached delivery, so the listener may be called twice for one
        // call.
        if (shouldMakeRequest(AccountEndOfDayBalancesApiOutput.class, info))
        {
            final Call<AccountEndOfDayBalancesApiOutput> call = mAccountsApi.
                    getEndOfDayAccountBalancesV1(getLineOfBusiness(), apiDate, accountType, searchKeyword);
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, new AccountEndOfDayBalancesMapper(),
                                                      getCacheManager(),
                                                      AccountEndOfDayBalancesApiOutput.class, requestType, cacheKey));
        }
    }

    /**
     * Same "_" substitution and key format as the listener form. It returns the network result
     * when a request is allowed, and the first cached list otherwise.
     */
    @Override
    public NabError<AccountsEndOfDayBalanceList> getEndOfDayAccountBalancesV1(Date date, String accountType, String searchKeyword)
    {
        String apiDate = date != null ? DateUtil.getApiDateTimeISOFormattedDate(date) : "_";
        if(TextUtils.isEmpty(accountType))
        {
            accountType = "_";
        }

        if(TextUtils.isEmpty(searchKeyword))
        {
            searchKeyword = "_";
        }

        final Class cacheId = AccountEndOfDayBalancesApiOutput.class;
        final String requestType = AccountRequestType.END_OF_DAY_ACCOUNT_BALANCES.name();
        final String cacheKey = String.format("%s:%s:%s:%s", requestType, apiDate, accountType, searchKeyword);
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (shouldMakeRequest(cacheId, requestInfo))
        {
            final Call<AccountEndOfDayBalancesApiOutput> call = mAccountsApi.
                    getEndOfDayAccountBalancesV1(getLineOfBusiness(), apiDate, accountType, searchKeyword);
            return new RetrofitCachedCallExecutor<>(getRetrofit(), new AccountEndOfDayBalancesMapper(), getCacheManager(),
                                                    AccountEndOfDayBalancesApiOutput.class, requestType, cacheKey).execute(call);
        }

        final List<AccountsEndOfDayBalanceList> cachedEndOfDayBalances = getCachedObjects(
                new CacheMapper<AccountsEndOfDayBalanceList>(), AccountEndOfDayBalancesApiOutput.class, requestInfo);
        return returnSingleCacheValue(cachedEndOfDayBalances);
    }

    /**
     * Compares the time since the last account list update with millis, and the boundary counts as
     * fresh. For example, with millis 60000, a list updated 60 seconds ago is fresh and one
     * updated 61 seconds ago is not.
     */
    @Override
    public boolean isAccountListFresherThan(long millis)
    {
        long lastUpdatedMillis = getLastUpdatedDateForRequest(Account.class, AccountRequestType.LIST_SUMMARY.name(), AccountRequestType.LIST_SUMMARY.name());
        return System.currentTimeMillis() - lastUpdatedMillis <= millis;
    }

    /**
     * Groups the accounts by category and handles each category on its own, so the listener may be
     * called once per category, each time with that category's map. The lower-cased category name
     * is the key, and the account model ids are checked against the cache.
     */
    @Override
    public void retrieveBalances(List<Account> accounts, boolean clearCache, final NabListener<Map<String, List<AccountBalance>>> listener)
    {
        final String requestType = AccountRequestType.LIST_BALANCES.name();
        if (clearCache)
        {
            // Removes every AccountBalance entry, whatever its request type, before any category
            // is handled. The clearCache test below then skips the freshness check.
            getCacheManager().removeAllDomainModels(AccountBalance.class);
        }
        Map<AccountCategory, List<Account>> accountMap = getAccountsPerCategory(accounts);
        Set<AccountCategory> accountCategories = accountMap.keySet();
        for (AccountCategory accountCategory : accountCategories)
        {
            List<Account> categoryAccounts = accountMap.get(accountCategory);
            // For example, category NTC gives the key ntc.
            final String cacheKey = accountCategory.name().toLowerCase();
            // The model ids let shouldMakeRequest check that each of these accounts has a cached
            // balance, not just that the category was fetched once.
            String[] tokens = getModelIdsFromAccounts(categoryAccounts);
            if (clearCache ||
                    shouldMakeRequest(AccountBalance.class, new RequestInfo(requestType, cacheKey), tokens))
            {
                // NTC balances come from the V2 endpoint, which is sent the listed accounts. All
                // other categories use the V8 endpoint, which takes only the lower-cased category
                // name. Both paths use the V2 callback factory.
                if (accountCategory == AccountCategory.NTC)
                {
                    au.com.norrafen.accountssdk.network.mappers.accountbalance.v2.AccountBalancesMapper mapper = new au.com.norrafen.accountssdk.network.mappers.accountbalance.v2.AccountBalancesMapper();
                    final Call<au.com.norrafen.accountssdk.network.responses.balances.v2.AccountBalancesApiOutput> call = mAccountsApi.getAccountBalancesV2(getLineOfBusiness(), AccountBalancesRequest.fromDomainAccountList(categoryAccounts));
                    call.enqueue(AccountBalancesCachedCallback.createV2(getRetrofit(), listener, mapper, getCacheManager(), AccountBalance.class, requestType, cacheKey, tokens));
                }
                else
                {
                    au.com.norrafen.accountssdk.network.mappers.accountbalance.v8.AccountBalancesMapper mapper = new au.com.norrafen.accountssdk.network.mappers.accountbalance.v8.AccountBalancesMapper();
                    final Call<au.com.norrafen.accountssdk.network.responses.balances.v8.AccountBalancesApiOutput> call = mAccountsApi.getAccountBalancesV8(getLineOfBusiness(), accountCategory.name().toLowerCase());
                    call.enqueue(AccountBalancesCachedCallback.createV2(getRetrofit(), listener, mapper, getCacheManager(), AccountBalance.class, requestType, cacheKey, tokens));
                }
            }
            else
            {
                // A fresh category is served from the cache, limited to the balances of these
                // accounts' model ids.
                returnCacheValue(listener, getCachedAccountBalances(AccountBalance.class, new RequestInfo(requestType, cacheKey), tokens));
            }
        }
    }

    /**
     * The blocking form returns a map from category to that category's own result, so one category
     * can fail while another succeeds. An account list with no categories, such as an empty list,
     * throws IllegalArgumentException.
     */
    @Override
    public Map<AccountCategory, NabError<Map<String, List<AccountBalance>>>> retrieveBalances(@NonNull List<Account> accounts)
    {
        final String requestType = AccountRequestType.LIST_BALANCES.name();
        Map<AccountCategory, List<Account>> accountMap = getAccountsPerCategory(accounts);
        Set<AccountCategory> accountCategories = accountMap.keySet();
        if (CollectionUtils.isEmpty(accountCategories))
        {
            throw new IllegalArgumentException("Account categories cannot be empty");
        }
        // The map is filled one category at a time in key set order. Each network call runs and
        // finishes before the next category starts.
        Map<AccountCategory, NabError<Map<String, List<AccountBalance>>>> result = new HashMap<>();
        for (AccountCategory accountCategory : accountCategories)
        {
            final Class cacheId = AccountBalance.class;
            List<Account> categoryAccounts = accountMap.get(accountCategory);
            final String cacheKey = accountCategory.name().toLowerCase();
            String[] tokens = getModelIdsFromAccounts(categoryAccounts);
            if (shouldMakeRequest(cacheId, new RequestInfo(requestType, cacheKey), tokens))
            {
                NabError<Map<String, List<AccountBalance>>> balancesForCategory;
                if (accountCategory == AccountCategory.NTC)
                {
                    balancesForCategory = getNtcAccountBalances(cacheId, requestType, cacheKey, tokens, categoryAccounts);
                }
                else
                {
                    balancesForCategory = getOtherAccountBalances(cacheId, requestType, cacheKey, tokens, accountCategory);
                }
                // Each category's result, success or error, goes in under its category. Callers
                // must check each entry's error type.
                result.put(accountCategory, balancesForCategory);
            }
            else
            {
                // return cached balances
                result.put(accountCategory,
                        returnCacheValue(getCachedAccountBalances(AccountBalance.class, new RequestInfo(requestType, cacheKey), tokens)));
            }
        }
        return result;
    }

    /**
     * Used for every category except NTC in retrieveBalances, and for PACKAGES in
     * retrieveBalancesV2. It fetches by the lower-cased category name through the V8 endpoint and
     * caches one entry per account model id given in tokens.
     */
    private NabError<Map<String, List<AccountBalance>>> getOtherAccountBalances(Class cacheId, String requestType,
            String cacheKey, String[] tokens, AccountCategory accountCategory)
    {
        final Call<au.com.norrafen.accountssdk.network.responses.balances.v8.AccountBalancesApiOutput> call
                = mAccountsApi.getAccountBalancesV8(getLineOfBusiness(), accountCategory.name().toLowerCase());
        return new CachedBalanceCallExecutor<>(getRetrofit(),
                                               new au.com.norrafen.accountssdk.network.mappers.accountbalance.v8.AccountBalancesMapper(),
                                               getCacheManager(), cacheId, requestType, cacheKey, tokens).execute(call);
    }

    /**
     * NTC balances need the account list itself, so this path sends the V2 request built from
     * categoryAccounts.
     */
    private NabError<Map<String, List<AccountBalance>>> getNtcAccountBalances(Class cacheId, String requestType,
                                                               String cacheKey, String[] tokens, List<Account> categoryAccounts)
    {
        final Call<au.com.norrafen.accountssdk.network.responses.balances.v2.AccountBalancesApiOutput> call
                = mAccountsApi.getAccountBalancesV2(getLineOfBusiness(), AccountBalancesRequest.fromDomainAccountList(categoryAccounts));
        return new CachedBalanceCallExecutor<>(getRetrofit(),
                                               new au.com.norrafen.accountssdk.network.mappers.accountbalance.v2.AccountBalancesMapper(),
                                               getCacheManager(), cacheId, requestType, cacheKey, tokens).execute(call);
    }

    /**
     * Swaps the routing of retrieveBalances: PACKAGES go to the V8 endpoint by category, and every
     * other category to V2 with the account list. The clearCache handling and the per-category
     * listener calls are the same.
     */
    @Override
    public void retrieveBalancesV2(List<Account> accounts, boolean clearCache,
                                   final NabListener<Map<String, List<AccountBalance>>> listener)
    {
        final String requestType = AccountRequestType.LIST_BALANCES.name();
        if (clearCache)
        {
            getCacheManager().removeAllDomainModels(AccountBalance.class);
        }
        Map<AccountCategory, List<Account>> accountMap = getAccountsPerCategory(accounts);
        Set<AccountCategory> accountCategories = accountMap.keySet();
        for (AccountCategory accountCategory : accountCategories)
        {
            List<Account> categoryAccounts = accountMap.get(accountCategory);
            final String cacheKey = accountCategory.name().toLowerCase();
            String[] tokens = getModelIdsFromAccounts(categoryAccounts);
            RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);
            if (clearCache || shouldMakeRequest(AccountBalance.class, requestInfo, tokens))
            {
                if (accountCategory != AccountCategory.PACKAGES)
                {
                    au.com.norrafen.accountssdk.network.mappers.accountbalance.v2.AccountBalancesMapper mapper = new au.com.norrafen.accountssdk.network.mappers.accountbalance.v2.AccountBalancesMapper();
                    final Call<au.com.norrafen.accountssdk.network.responses.balances.v2.AccountBalancesApiOutput> call = mAccountsApi
                            .getAccountBalancesV2(getLineOfBusiness(), AccountBalancesRequest.fromDomainAccountList(categoryAccounts));
                    call.enqueue(AccountBalancesCachedCallback.createV2(getRetrofit(), listener, mapper, getCacheManager(), AccountBalance.class, requestType, cacheKey, tokens));
                }
                else
                {
                    au.com.norrafen.accountssdk.network.mappers.accountbalance.v8.AccountBalancesMapper mapper = new au.com.norrafen.accountssdk.network.mappers.accountbalance.v8.AccountBalancesMapper();
                    final Call<au.com.norrafen.accountssdk.network.responses.balances.v8.AccountBalancesApiOutput> call = mAccountsApi
                            .getAccountBalancesV8(getLineOfBusiness(), accountCategory.name().toLowerCase());
                    call.enqueue(AccountBalancesCachedCallback.createV2(getRetrofit(), listener, mapper, getCacheManager(), AccountBalance.class, requestType, cacheKey, tokens));
                }
            }
            else
            {
                // Unlike retrieveBalances, the cached read here is not limited to these accounts'
                // model ids, so it returns every cached balance stored under the category key.
                returnCacheValue(listener, getCachedAccountBalances(AccountBalance.class, requestInfo));
            }
        }
    }

    /**
     * Blocking counterpart of retrieveBalancesV2, with the same empty-category rule and one result
     * per category.
     */
    @Override
    public Map<AccountCategory, NabError<Map<String, List<AccountBalance>>>> retrieveBalancesV2(@NonNull List<Account> accounts)
    {
        final String requestType = AccountRequestType.LIST_BALANCES.name();
        Map<AccountCategory, List<Account>> accountMap = getAccountsPerCategory(accounts);
        Set<AccountCategory> accountCategories = accountMap.keySet();
        if (CollectionUtils.isEmpty(accountCategories))
        {
            throw new IllegalArgumentException("Account categories cannot be empty");
        }
        Map<AccountCategory, NabError<Map<String, List<AccountBalance>>>> result = new HashMap<>();
        for (AccountCategory accountCategory : accountCategories)
        {
            final Class cacheId = AccountBalance.class;
            List<Account> categoryAccounts = accountMap.get(accountCategory);
            final String cacheKey = accountCategory.name().toLowerCase();
            String[] tokens = getModelIdsFromAccounts(categoryAccounts);
            RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);
            if (shouldMakeRequest(cacheId, requestInfo, tokens))
            {
                NabError<Map<String, List<AccountBalance>>> balancesForCategory;
                // Categories other than PACKAGES go through getPackageAccountBalances, the V2
                // request built from the account list. PACKAGES go through
                // getOtherAccountBalances, the V8 request by category name.
                if (accountCategory != AccountCategory.PACKAGES)
                {
                    balancesForCategory = getPackageAccountBalances(cacheId, requestType, cacheKey, tokens, categoryAccounts);
                }
                else
                {
                    balancesForCategory = getOtherAccountBalances(cacheId, requestType, cacheKey, tokens, accountCategory);
                }
                result.put(accountCategory, balancesForCategory);
            }
            else
            {
                // return cached balances
                result.put(accountCategory,
                        returnCacheValue(getCachedAccountBalances(AccountBalance.class, requestInfo)));
            }
        }
        return result;
    }

    /**
     * Despite its name, this sends the V2 balance request for whatever accounts it is given.
     * retrieveBalancesV2 calls it for the categories other than PACKAGES.
     */
    private NabError<Map<String, List<AccountBalance>>> getPackageAccountBalances(Class cacheId, String requestType, String cacheKey,
                                                                 String[] tokens, List<Account> categoryAccounts)
    {
        final Call<au.com.norrafen.accountssdk.network.responses.balances.v2.AccountBalancesApiOutput> call =
                mAccountsApi.getAccountBalancesV2(getLineOfBusiness(), AccountBalancesRequest.fromDomainAccountList(categoryAccounts));
        return new CachedBalanceCallExecutor<>(getRetrofit(),
                                               new au.com.norrafen.accountssdk.network.mappers.accountbalance.v2.AccountBalancesMapper(),
                                               getCacheManager(), cacheId, requestType, cacheKey, tokens).execute(call);
    }

    /**
     * Fetches the account list first (blocking), then only this category's balances. A category
     * with no accounts returns a successful empty map, and an account list error is passed on in
     * the balance result type. Here clearCache removes nothing; it only decides whether hidden
     * accounts are included.
     */
    @Override
    public NabError<Map<String, List<AccountBalance>>> retrieveBalancesV2ForCategory(AccountCategory category, boolean clearCache)
    {
        NabError<List<Account>> accountsResult = retrieveAccounts();
        if (NabError.ErrorType.NONE.equals(accountsResult.getErrorType()))
        {
            List<Account> accounts = accountsResult.getResponse();
            Map<AccountCategory, List<Account>> accountMap = getAccountsPerCategory(accounts);
            List<Account> categoryAccounts = accountMap.get(category);
            if (categoryAccounts != null)
            {
                // Without clearCache, only visible accounts are asked for. With it, every account
                // in the category is sent and checked, hidden ones too.
                if (!clearCache)
                {
                    List<Account> visibleAccounts = new ArrayList<>();
                    for (Account account : categoryAccounts)
                    {
                        if (account.isVisible())
                        {
                            visibleAccounts.add(account);
                        }
                    }
                    categoryAccounts = visibleAccounts;
                }

                final Class cacheId = AccountBalance.class;
                final String requestType = AccountRequestType.LIST_BALANCES.name();
                final String cacheKey = category.name().toLowerCase();
                // The model ids come from the filtered list, so the freshness check covers exactly
                // the accounts being requested.
                final String[] modelIds = getModelIdsFromAccounts(categoryAccounts);
                RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);
                if (shouldMakeRequest(cacheId, requestInfo, modelIds))
                {
                    // PACKAGES go to the V8 endpoint by category name. Every other category goes
                    // to V2 with the account list.
                    switch (category)
                    {
                        case PACKAGES:
                            final Call<au.com.norrafen.accountssdk.network.responses.balances.v8.AccountBalancesApiOutput> call
                                    = mAccountsApi.getAccountBalancesV8(getLineOfBusiness(), category.name().toLowerCase());
                            return new CachedBalanceCallExecutor<>(getRetrofit(),
                                                                   new au.com.norrafen.accountssdk.network.mappers.accountbalance.v8.AccountBalancesMapper(),
                                                                   getCacheManager(), cacheId, requestType, cacheKey, modelIds).execute(call);
                        default:
                            final Call<au.com.norrafen.accountssdk.network.responses.balances.v2.AccountBalancesApiOutput> call2
                                    = mAccountsApi.getAccountBalancesV2(getLineOfBusiness(),
                                                                        AccountBalancesRequest.fromDomainAccountList(categoryAccounts));
                            return new CachedBalanceCallExecutor<>(getRetrofit(),
                                                                   new au.com.norrafen.accountssdk.network.mappers.accountbalance.v2.AccountBalancesMapper(),
                                                                   getCacheManager(), cacheId, requestType, cacheKey, modelIds).execute(call2);
                    }
                }
                // return cached balances
                return returnCacheValue(getCachedAccountBalances(cacheId, requestInfo));
            }
            else
            {
                // No accounts in the category counts as success with an empty map, not as an
                // error, so callers need no special case.
                return new NabError.NabErrorBuilder<Map<String, List<AccountBalance>>>()
                        .setErrorType(NabError.ErrorType.NONE)
                        .setResponse(Collections.<String, List<AccountBalance>>emptyMap()).build();
            }
        }
        else
        {
            // The account list error is copied into the balance result type, so the caller sees
            // why no balances were fetched.
            return new NabError.NabErrorBuilder<Map<String, List<AccountBalance>>>(accountsResult).build();
        }
    }

    /**
     * Shortcut that keeps hidden accounts out of the balance request.
     */
    @Override
    public NabError<Map<String, List<AccountBalance>>> retrieveBalancesV2ForCategory(AccountCategory category)
    {
        return retrieveBalancesV2ForCategory(category, false);
    }

    /**
     * An account maps to a single category, so the loop checks at most one category key. It
     * returns false as soon as that category's last balance update is older than millis. For
     * example, with millis 30000 and an update 45 seconds ago, the answer is false.
     */
    @Override
    @Deprecated
    public boolean isAccountBalanceFresherThan(long millis, @NonNull Account account)
    {
        // A fresh map is passed in, so it holds only this account's category.
        final Map<AccountCategory, List<Account>> accountsPerCategory = getAccountsPerCategory(account, new HashMap<AccountCategory, List<Account>>());
        Set<AccountCategory> categories = accountsPerCategory.keySet();
        for (AccountCategory category : categories)
        {
            Class cacheId = AccountBalance.class;
            String cacheKey = category.name().toLowerCase();
            long lastUpdatedMillis = getLastUpdatedDateForRequest(cacheId, AccountRequestType.LIST_BALANCES.name(), cacheKey);
            long timeSinceLast = System.currentTimeMillis() - lastUpdatedMillis;
            if (timeSinceLast > millis)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up balances by the account token from the account identifier and returns the first
     * one. It returns null when the map is null or has no balances for that token.
     */
    @Nullable
    private AccountBalance getAccountBalance(@Nullable Map<String, List<AccountBalance>> accountBalanceMap, Account account)
    {
        if (accountBalanceMap != null)
        {
            List<AccountBalance> balances = accountBalanceMap.get(account.getAccountIdentifier().getAccountToken());
            return CollectionUtils.isNotEmpty(balances) ? balances.get(0) : null;
        }
        return null;
    }

    /**
     * Removes this account's cached balance first, so the freshness check finds it missing and
     * fetches. The request is the whole category via V8, and this account's balance is picked from
     * the resulting map. Cached and fetched maps both reach the caller through onSuccess, as a
     * single balance or null.
     */
    @Override
    public void retrieveAccountBalance(final Account account, final NabListener<AccountBalance> listener)
    {
        final String accountId = account.getModelId();
        final String requestType = AccountRequestType.LIST_BALANCES.name();
        // The eviction comes before shouldMakeRequest, which then sees this model id with no
        // cached balance.
        getCacheManager().removeDomainModel(AccountBalance.class, accountId);

        final Class cacheId = AccountBalance.class;
        AccountCategory accountCategory = AccountCategoryMapper.fromAccount(account);
        final String cacheKey = accountCategory.name().toLowerCase();
        if (shouldMakeRequest(cacheId, new RequestInfo(requestType, cacheKey), accountId))
        {
            final Call<au.com.norrafen.accountssdk.network.responses.balances.v8.AccountBalancesApiOutput> call
                    = mAccountsApi.getAccountBalancesV8(getLineOfBusiness(), accountCategory.name().toLowerCase());
            // The inner listener narrows the category-wide map to this account. The account model
            // id is passed as the only model id to cache and check.
            AccountBalancesCachedCallback callback = AccountBalancesCachedCallback.create(getRetrofit(), new NabListener<Map<String, List<AccountBalance>>>()
            {
                @Override
                public void onCache(@Nullable Map<String, List<AccountBalance>> accountBalanceMap)
                {
                    deliverCachedBalances(accountBalanceMap);
                }

                @Override
                public void onSuccess(@Nullable Map<String, List<AccountBalance>> accountBalanceMap)
                {
                    deliverBalances(accountBalanceMap);
                }

                public void deliverBalances(@Nullable Map<String, List<AccountBalance>> accountBalanceMap)
                {
                    listener.onSuccess(getAccountBalance(accountBalanceMap, account));
                }

                @Override
                public void onError(NabError<Map<String, List<AccountBalance>>> error)
                {
                    // The error is rebuilt for AccountBalance, so the caller's listener gets the
                    // failure details in its own type.
                    NabError<AccountBalance> nabError = new NabError.NabErrorBuilder<AccountBalance>(error).build();
                    listener.onError(nabError);
                }

                public void deliverCachedBalances(@Nullable Map<String, List<AccountBalance>> accountBalanceMap)
                {
                    listener.onSuccess(getAccountBalance(accountBalanceMap, account));
                }
            }, new au.com.norrafen.accountssdk.network.mappers.accountbalance.v8.AccountBalancesMapper(),
                                                                              getCacheManager(),
                                                                              AccountBalance.class, requestType, cacheKey, accountId);
            call.enqueue(callback);
        }
    }

    /**
     * Blocking lookup of one account's balance. It fetches through V2 with a one-account list when
     * shouldMakeRequest allows, and otherwise reads the category's cached map. In both cases the
     * result is the first balance under the account's model id, or null.
     */
    @Override
    public NabError<AccountBalance> retrieveAccountBalanceV2(Account account)
    {
        final Class cacheId = CACHE_POLICY_INFO_BALANCES.getCacheId();
        final String requestType = AccountRequestType.LIST_BALANCES.name();
        AccountCategory accountCategory = AccountCategoryMapper.fromAccount(account);
        final String cacheKey = accountCategory.name().toLowerCase();
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);
        AccountBalance accountBalance = null;
        final String modelId = account.getModelId();
        if (shouldMakeRequest(cacheId, requestInfo, modelId))
        {
            final Call<au.com.norrafen.accountssdk.network.responses.balances.v2.AccountBalancesApiOutput> call =
                    mAccountsApi.getAccountBalancesV2(getLineOfBusiness(),
                                                      AccountBalancesRequest.fromDomainAccountList(Collections.singletonList(account)));
            NabError<Map<String, List<AccountBalance>>> result
                    = new CachedBalanceCallExecutor<>(getRetrofit(),
                                                      new au.com.norrafen.accountssdk.network.mappers.accountbalance.v2.AccountBalancesMapper(),
                                                      getCacheManager(), cacheId, requestType, cacheKey, modelId).execute(call);
            Map<String, List<AccountBalance>> response = result.getResponse();
            if (response != null)
            {
                // The executor's map is keyed by model id, so the first balance stored under the
                // account's model id is taken, if any.
                List<AccountBalance> accountBalances = response.get(account.getModelId());
                if (accountBalances != null && !accountBalances.isEmpty())
                {
                    accountBalance = accountBalances.get(0);
                }
            }
            // Keeps the executor's error type, status and message, and replaces only the response
            // with the single balance or null.
            return new NabError.NabErrorBuilder<AccountBalance>(result).setResponse(accountBalance).build();
        }
        else
        {
            // This cached read is not limited to this account's model id; the map is narrowed by
            // the lookup below.
            final Map<String, List<AccountBalance>> cachedData
                    = getCachedAccountBalances(cacheId, requestInfo);
            List<AccountBalance> accountBalances = cachedData.get(account.getModelId());
            if (accountBalances != null && !accountBalances.isEmpty())
            {
                accountBalance = accountBalances.get(0);
            }
            return returnCacheValue(accountBalance);
        }
    }

    /**
     * Rebuilds the legacy transaction key, for example tok/TRANSACTIONS/1/20, and checks its last
     * update under TransactionListResponse. So it reports on the legacy list cache, not on paged
     * TransactionsPage entries. Ages equal to millis count as fresh.
     */
    @Override
    public boolean isTransactionHistoryFresherThan(long millis, String accountToken, int from, int to)
    {
        String tokens = TextUtils.join("/", accountToken, AccountRequestType.TRANSACTIONS.name(), from, to);
        long lastUpdatedMillis = getLastUpdatedDateForRequest(TransactionListResponse.class, AccountRequestType.TRANSACTIONS.name(), tokens);
        return System.currentTimeMillis() - lastUpdatedMillis <= millis;
    }

    /**
     * Checks the details entry for one account with the key token/DETAILS under the details cache
     * class, with the same inclusive boundary as the other freshness checks.
     */
    @Override
    public boolean isAccountDetailsFresherThan(long millis, String accountToken)
    {
        long lastUpdatedMillis = getLastUpdatedDateForRequest(AccountDetailsApiOutput.class, AccountRequestType.DETAILS.name(), TextUtils.join("/", accountToken, AccountRequestType.DETAILS.name()));
        return System.currentTimeMillis() - lastUpdatedMillis <= millis;
    }

    /**
     * Lists each account's category once, in first-seen order. For example, accounts in categories
     * X, Y, X give [X, Y]. The contains check scans the list, so cost grows with the number of
     * categories times the number of accounts.
     */
    @Override
    public List<AccountCategory> getCategories(List<Account> accounts)
    {
        final List<AccountCategory> accountCategories = new ArrayList<>();
        for (Account account : accounts)
        {
            final AccountCategory accountCategory = AccountCategoryMapper.fromAccount(account);
            if (!accountCategories.contains(accountCategory))
            {
                accountCategories.add(accountCategory);
            }
        }
        return accountCategories;
    }

    /**
     * Adds the account to its category's list, creating the list on first use. It changes the map
     * passed in and returns that same map, so callers can fold many accounts into one map.
     */
    @Override
    public Map<AccountCategory, List<Account>> getAccountsPerCategory(@NonNull Account account, @NonNull Map<AccountCategory, List<Account>> map)
    {
        final AccountCategory accountCategory = AccountCategoryMapper.fromAccount(account);
        List<Account> categoryAccounts = map.get(accountCategory);
        if (categoryAccounts == null)
        {
            categoryAccounts = new ArrayList<>();
            map.put(accountCategory, categoryAccounts);
        }
        categoryAccounts.add(account);
        return map;
    }

    /**
     * Builds a new HashMap each call, so the order of categories in its key set is not defined.
     * Each account appears under exactly one category.
     */
    @Override
    public Map<AccountCategory, List<Account>> getAccountsPerCategory(Collection<Account> accounts)
    {
        final Map<AccountCategory, List<Account>> accountMap = new HashMap<>();
        for (Account account : accounts)
        {
            getAccountsPerCategory(account, accountMap);
        }
        return accountMap;
    }

    /**
     * The cache key and request use the lineOfBusiness argument, while the first API argument is
     * the service's own line of business. Every quick balance entry is removed just before a
     * request, so the stored list is replaced as a whole and never merged with older accounts.
     */
    @Override
    public void getQuickBalanceAccounts(final String lineOfBusiness, final boolean clearCache, final NabListener<List<Account>> listener)
    {
        final String requestType = AccountRequestType.QUICK_BALANCE.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, lineOfBusiness);
        if (clearCache)
        {
            getCacheManager().removeAllDomainModels(QuickBalanceAccount.class);
        }
        if (shouldMakeRequest(QuickBalanceAccount.class, requestInfo))
        {
            // The second removal covers the case where clearCache was false but the 15 second
            // lifetime ran out. Old quick balance accounts then do not survive beside the new
            // ones.
            getCacheManager().removeAllDomainModels(QuickBalanceAccount.class);
            RetrofitCachedCallback<QuickBalanceApiOutput, List<Account>> callback = new RetrofitCachedCallback<>(getRetrofit(), listener, new QuickBalanceMapper(), getCacheManager(),
                                                                                                                                              QuickBalanceAccount.class, requestType, lineOfBusiness);
            final Call<QuickBalanceApiOutput> call = mAccountsApi.getQuickBalanceAccounts(getLineOfBusiness(), lineOfBusiness);
            call.enqueue(callback);
        }
        else
        {
            final List<Account> cachedData = getCachedObjects(new CacheMapper<Account>(), QuickBalanceAccount.class, requestInfo);
            returnCacheValue(listener, cachedData);
        }
    }

    /**
     * The blocking form applies the same clearing rules and returns either the network result or
     * the cached list.
     */
    @Override
    public NabError<List<Account>> getQuickBalanceAccounts(final String lineOfBusiness, final boolean clearCache)
    {
        final String requestType = AccountRequestType.QUICK_BALANCE.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, lineOfBusiness);
        if (clearCache)
        {
            getCacheManager().removeAllDomainModels(QuickBalanceAccount.class);
        }
        if (shouldMakeRequest(QuickBalanceAccount.class, requestInfo))
        {
            getCacheManager().removeAllDomainModels(QuickBalanceAccount.class);
            RetrofitCachedCallExecutor<QuickBalanceApiOutput, List<Account>> callback = new RetrofitCachedCallExecutor<>(getRetrofit(), new QuickBalanceMapper(), getCacheManager(),
                                                                                                                                                    QuickBalanceAccount.class, requestType, lineOfBusiness);
            final Call<QuickBalanceApiOutput> call = mAccountsApi.getQuickBalanceAccounts(getLineOfBusiness(), lineOfBusiness);
            return callback.execute(call);
        }
        else
        {
            final List<Account> cachedData = getCachedObjects(new CacheMapper<Account>(), QuickBalanceAccount.class, requestInfo);
            return returnCacheValue(cachedData);
        }
    }

    /**
     * Same as getQuickBalanceAccounts, but the security header token is sent with the request. The
     * cache key does not include the token, so entries fetched with and without a header share one
     * slot.
     */
    @Override
    public void getQuickBalanceAccountsWithSecurityHeader(final String lineOfBusiness, final boolean clearCache, final String securityHeaderToken, final NabListener<List<Account>> listener)
    {
        final String requestType = AccountRequestType.QUICK_BALANCE.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, lineOfBusiness);
        if (clearCache)
        {
            getCacheManager().removeAllDomainModels(QuickBalanceAccount.class);
        }
        if (shouldMakeRequest(QuickBalanceAccount.class, requestInfo))
        {
            getCacheManager().removeAllDomainModels(QuickBalanceAccount.class);
            RetrofitCachedCallback<QuickBalanceApiOutput, List<Account>> callback = new RetrofitCachedCallback<>(getRetrofit(), listener, new QuickBalanceMapper(), getCacheManager(),
                                                                                                                                              QuickBalanceAccount.class, requestType, lineOfBusiness);
            final Call<QuickBalanceApiOutput> call = mAccountsApi.getQuickBalanceAccountsWithSecurityHeader(getLineOfBusiness(), lineOfBusiness, securityHeaderToken);
            call.enqueue(callback);
        }
        else
        {
            final List<Account> cachedData = getCachedObjects(new CacheMapper<Account>(), QuickBalanceAccount.class, requestInfo);
            returnCacheValue(listener, cachedData);
        }
    }

    /**
     * Blocking form of the security header variant, with the same key and clearing behaviour.
     */
    @Override
    public NabError<List<Account>> getQuickBalanceAccountsWithSecurityHeader(final String lineOfBusiness, final boolean clearCache, final String securityHeaderToken)
    {
        final String requestType = AccountRequestType.QUICK_BALANCE.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, lineOfBusiness);
        if (clearCache)
        {
            getCacheManager().removeAllDomainModels(QuickBalanceAccount.class);
        }
        if (shouldMakeRequest(QuickBalanceAccount.class, requestInfo))
        {
            getCacheManager().removeAllDomainModels(QuickBalanceAccount.class);
            RetrofitCachedCallExecutor<QuickBalanceApiOutput, List<Account>> callback = new RetrofitCachedCallExecutor<>(getRetrofit(), new QuickBalanceMapper(), getCacheManager(),
                                                                                                                                                    QuickBalanceAccount.class, requestType, lineOfBusiness);
            final Call<QuickBalanceApiOutput> call = mAccountsApi.getQuickBalanceAccountsWithSecurityHeader(getLineOfBusiness(), lineOfBusiness, securityHeaderToken);
            return callback.execute(call);
        }
        else
        {
            final List<Account> cachedData = getCachedObjects(new CacheMapper<Account>(), QuickBalanceAccount.class, requestInfo);
            return returnCacheValue(cachedData);
        }
    }

    /**
     * Keyed by account token, with the token as model id. Before a request, every cached
     * RedrawBalance is removed, not just this account's. Only the single cached value goes to the
     * listener when no request is made.
     */
    @Override
    public void getRedrawBalance(final String accountToken, final NabListener<RedrawBalance> listener)
    {
        final Class cacheId = RedrawBalance.class;
        final String requestType = AccountRequestType.REDRAW_BALANCE.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, accountToken);
        if (shouldMakeRequest(cacheId, requestInfo))
        {
            // Clear the cache when making a new request
            getCacheManager().removeAllDomainModels(RedrawBalance.class);

            final Call<RedrawBalanceApiOutput> call = mAccountsApi.getRedrawBalance(getLineOfBusiness(), accountToken);
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener,
                                                      new RedrawBalanceMapper(accountToken), getCacheManager(),
                                                      RedrawBalance.class, requestType, accountToken, accountToken));
        }
        else
        {
            final List<RedrawBalance> cachedData = getCachedObjects(new CacheMapper<RedrawBalance>(),
                                                                    RedrawBalance.class, requestInfo);
            returnSingleCachedValue(listener, cachedData);
        }
    }

    /**
     * Blocking form that reads its cache id and request type from
     * CACHE_POLICY_INFO_REDRAW_BALANCE, with the same clear-all-before-fetch step.
     */
    @Override
    public NabError<RedrawBalance> getRedrawBalance(final String accountToken)
    {
        final Class cacheId = CACHE_POLICY_INFO_REDRAW_BALANCE.getCacheId();
        final String requestType = CACHE_POLICY_INFO_REDRAW_BALANCE.getRequestType();
        final RequestInfo requestInfo = new RequestInfo(requestType, accountToken);
        if (shouldMakeRequest(cacheId, requestInfo))
        {
            // Clear the cache when making a new request
            getCacheManager().removeAllDomainModels(cacheId);

            final Call<RedrawBalanceApiOutput> call = mAccountsApi.getRedrawBalance(getLineOfBusiness(), accountToken);
            return new RetrofitCachedCallExecutor<>(getRetrofit(), new RedrawBalanceMapper(accountToken), getCacheManager(),
                                                    cacheId, requestType, accountToken, accountToken).execute(call);
        }
        else
        {
            final List<RedrawBalance> cachedData = getCachedObjects(new CacheMapper<RedrawBalance>(),
                                                                    cacheId, requestInfo);
            return returnSingleCacheValue(cachedData);
        }
    }

    /**
     * Measures the age of this account's redraw entry against millis, counting an age equal to
     * millis as fresh.
     */
    @Override
    @Deprecated
    public boolean isRedrawBalanceFresherThan(long millis, String accountToken)
    {
        long lastUpdatedMillis = getLastUpdatedDateForRequest(RedrawBalance.class, AccountRequestType.REDRAW_BALANCE.name(), accountToken);
        long timeSinceLast = System.currentTimeMillis() - lastUpdatedMillis;
        return timeSinceLast <= millis;
    }

    /**
     * Delivers the first cached rewards account if one exists, then may fetch. The fetch uses
     * RetrofitCallback, which is given no cache manager, cache id or key.
     */
    @Override
    public void retrieveRewardsAccount(final NabListener<RewardsAccount> listener)
    {
        final String requestType = AccountRequestType.REWARDS_BALANCE.name();
        final String cacheKey = AccountRequestType.REWARDS_BALANCE.name();

        final List<RewardsAccount> cachedData = getCachedObjects(new CacheMapper<RewardsAccount>(),
                                                                 RewardsAccount.class,
                                                                 new RequestInfo(requestType, cacheKey));
        if (!CollectionUtils.isEmpty(cachedData))
        {
            returnCacheValue(listener, cachedData.get(0));
        }

        if (shouldMakeRequest(RewardsAccount.class, new RequestInfo(requestType, cacheKey)))
        {
            final Call<RewardsBalanceApiOutput> call = mAccountsApi.getRewardsBalance(getLineOfBusiness());
            call.enqueue(new RetrofitCallback<>(getRetrofit(), listener, new RewardsBalanceMapper()));
        }
    }

    /**
     * A non-empty cache is returned without asking shouldMakeRequest. Otherwise a request is sent
     * if allowed, through RetrofitCallExecutor with no cache arguments. If it is not allowed, the
     * empty cached list is returned.
     */
    @Override
    public NabError<RewardsAccount> retrieveRewardsAccount()
    {
        final String requestType = AccountRequestType.REWARDS_BALANCE.name();
        final String cacheKey = AccountRequestType.REWARDS_BALANCE.name();

        List<RewardsAccount> cachedData = getCachedObjects(new CacheMapper<RewardsAccount>(),
                                                                 RewardsAccount.class,
                                                                 new RequestInfo(requestType, cacheKey));
        if (!CollectionUtils.isEmpty(cachedData))
        {
            return returnSingleCacheValue(cachedData);
        }

        if (shouldMakeRequest(RewardsAccount.class, new RequestInfo(requestType, cacheKey)))
        {
            final Call<RewardsBalanceApiOutput> call = mAccountsApi.getRewardsBalance(getLineOfBusiness());
            return new RetrofitCallExecutor<>(getRetrofit(), new RewardsBalanceMapper()).execute(call);
        }
        return returnSingleCacheValue(cachedData);
    }

    /**
     * No-argument overloads pass null dates, which become "_" in the query and key.
     */
    @Override
    public void retrieveRewardsExpiringBalance(NabListener<List<RewardsExpiringBalance>> listener)
    {
        retrieveRewardsExpiringBalance(null, null, listener);
    }

    @Override
    public NabError<List<RewardsExpiringBalance>> retrieveRewardsExpiringBalance()
    {
        return retrieveRewardsExpiringBalance(null, null);
    }

    /**
     * Both dates are formatted by DateUtil, and a blank result becomes "_". The cached list is
     * delivered first, and a request may follow. Like the rewards balance, the fetch uses
     * RetrofitCallback, which takes no cache arguments.
     */
    @Override
    public void retrieveRewardsExpiringBalance(Date from, Date to, NabListener<List<RewardsExpiringBalance>> listener)
    {
        String fromQueryParam = DateUtil.getApiDateTimeISOFormattedDate(from);
        String toQueryParam = DateUtil.getApiDateTimeISOFormattedDate(to);

        fromQueryParam = replaceBlankParam(fromQueryParam);
        toQueryParam = replaceBlankParam(toQueryParam);

        final String requestType = AccountRequestType.REWARDS_EXPIRING_BALANCE.name();
        // For example, with both formatted dates blank, the key is From: _ To: _.
        final String cacheKey = String.format("From: %s To: %s", fromQueryParam, toQueryParam);

        final List<RewardsExpiringBalance> cachedData = getCachedObjects(new CacheMapper<RewardsExpiringBalance>(),
                                                                         RewardsExpiringBalance.class,
                                                                         new RequestInfo(requestType, cacheKey));
        returnCacheValue(listener, cachedData);

        if (shouldMakeRequest(RewardsExpiringBalance.class, new RequestInfo(requestType, cacheKey)))
        {
            final Call<RewardsExpiringBalanceApiOutput> call = mAccountsApi.getRewardsExpiringBalance(getLineOfBusiness(),
                                                                                                      fromQueryParam,
                                                                                                      toQueryParam);
            call.enqueue(new RetrofitCallback<>(getRetrofit(), listener, new RewardsExpiringBalanceMapper()));
        }
    }

    /**
     * Blocking form: it returns the network result when a request is allowed, and the cached list
     * otherwise. The key is built the same way as in the listener form.
     */
    @Override
    public NabError<List<RewardsExpiringBalance>> retrieveRewardsExpiringBalance(Date from, Date to)
    {

        final Class cacheId = RewardsExpiringBalance.class;
        String fromQueryParam = DateUtil.getApiDateTimeISOFormattedDate(from);
        String toQueryParam = DateUtil.getApiDateTimeISOFormattedDate(to);

        fromQueryParam = replaceBlankParam(fromQueryParam);
        toQueryParam = replaceBlankParam(toQueryParam);

        final String requestType = AccountRequestType.REWARDS_EXPIRING_BALANCE.name();
        final String cacheKey = String.format("From: %s To: %s", fromQueryParam, toQueryParam);

        if (shouldMakeRequest(cacheId, new RequestInfo(requestType, cacheKey)))
        {
            final Call<RewardsExpiringBalanceApiOutput> call = mAccountsApi.getRewardsExpiringBalance(getLineOfBusiness(),
                                                                                                      fromQueryParam,
                                                                                                      toQueryParam);
            return new RetrofitCallExecutor<>(getRetrofit(), new RewardsExpiringBalanceMapper()).execute(call);
        }

        final List<RewardsExpiringBalance> cachedData = getCachedObjects(new CacheMapper<RewardsExpiringBalance>(),
                                                                         RewardsExpiringBalance.class,
                                                                         new RequestInfo(requestType, cacheKey));
        return returnCacheValue(cachedData);
    }


    // region Net Position

    @Override
    @Deprecated
    public void retrieveNetPosition(boolean clearCache, @Nullable final NabListener<NetPosition> listener)
    {
        // Keyed by the NET_POSITION constant, so there is one net position entry. Both the forced
        // clear and a normal request remove the old net position before fetching. Only a single
        // cached value reaches the listener when no request is made.
        final String requestType = AccountRequestType.NET_POSITION.name();
        final String cacheKey = AccountRequestType.NET_POSITION.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (clearCache)
        {
            invalidateNetPosition();
        }
        if (shouldMakeRequest(NetPosition.class, requestInfo))
        {
            // The old entry is removed even when clearCache was false, so a fetch always starts
            // from an empty net position cache.
            invalidateNetPosition();
            final Call<NetPositionApiOutput> call = mAccountsApi.retrieveNetAccountBalancePosition(getLineOfBusiness());
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, new NetPositionMapper(),
                    getCacheManager(), NetPosition.class, requestType, cacheKey));
        }
        else
        {
            final List<NetPosition> cachedData = getCachedObjects(new CacheMapper<NetPosition>(), NetPosition.class, requestInfo);
            returnSingleCachedValue(listener, cachedData);
        }
    }

    /**
     * The blocking form does not clear before fetching. It returns either the network result or
     * the single cached net position.
     */
    @Override
    public NabError<NetPosition> retrieveNetPosition()
    {
        final Class cacheId = NetPosition.class;
        final String requestType = AccountRequestType.NET_POSITION.name();
        final String cacheKey = AccountRequestType.NET_POSITION.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (shouldMakeRequest(cacheId, requestInfo))
        {
            final Call<NetPositionApiOutput> call = mAccountsApi.retrieveNetAccountBalancePosition(getLineOfBusiness());
            return new RetrofitCachedCallExecutor<>(getRetrofit(), new NetPositionMapper(),
                                                    getCacheManager(), NetPosition.class, requestType, cacheKey).execute(call);
        }
        final List<NetPosition> cachedData = getCachedObjects(new CacheMapper<NetPosition>(), cacheId, requestInfo);
        return returnSingleCacheValue(cachedData);
    }
    // endregion

    @Override
    public NabError<List<AccountGroup>> getUserAccountGroups()
    {
        // The group list is cached under AccountGroupsApiOutput while the method returns
        // AccountGroup objects. invalidateAccountGroupsCache therefore clears both classes.
        final Class cacheId = AccountGroupsApiOutput.class;
        final String requestType = AccountRequestType.USER_ACCOUNT_GROUPS.name();
        final String cacheKey = AccountRequestType.USER_ACCOUNT_GROUPS.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (shouldMakeRequest(cacheId, requestInfo))
        {
            final Call<AccountGroupsApiOutput> call = mAccountsApi.getUserAccountGroupsV1(getLineOfBusiness());
            return new RetrofitCachedCallExecutor<>(getRetrofit(), new AccountGroupsMapper(), getCacheManager(), AccountGroupsApiOutput.class, requestType, cacheKey)
                    .execute(call);
        }
        final List<AccountGroup> cachedData = getCachedObjects(new CacheMapper<AccountGroup>(),
                                                                      AccountGroupsApiOutput.class, requestInfo);
        return returnCacheValue(cachedData);
    }

    /**
     * Removes both the per-group AccountGroup entries and the group list entries, so the next
     * group list and group member calls both reach the network.
     */
    @Override
    public void invalidateAccountGroupsCache()
    {
        getCacheManager().removeAllDomainModels(AccountGroup.class);
        getCacheManager().removeAllDomainModels(AccountGroupsApiOutput.class);
    }

    // region Merchant Details

    @Override
    public NabError<MerchantDetails> getMerchantDetails(String merchantToken)
    {
        // Keyed by merchant token and request type, with the raw token as model id. The token is
        // path-encoded only for the request itself, so cache lookups keep using the raw token.
        final Class cacheId = MerchantDetails.class;
        final String requestType = AccountRequestType.MERCHANT_DETAILS.name();
        final String cacheKey = TextUtils.join("/", merchantToken, requestType);
        RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (shouldMakeRequest(cacheId, requestInfo, merchantToken))
        {
            // The token goes into a URL path segment, so characters with special meaning there are
            // encoded first.
            final String encodedToken = DataConversionUtil.encodePath(merchantToken);
            final Call<MerchantDetailsApiOutput> call = mAccountsApi.getMerchantDetails(encodedToken);
            return new RetrofitCachedCallExecutor<>(getRetrofit(), new MerchantDetailsMapper(merchantToken), getCacheManager(), MerchantDetails.class, requestType, cacheKey, merchantToken)
                .execute(call);
        }

        final List<MerchantDetails> cachedData = getCachedObjects(new CacheMapper<MerchantDetails>(),
                                                                  MerchantDetails.class, requestInfo, merchantToken);
        return returnSingleCacheValue(cachedData);
    }
    // endregion

    // region Account Nickname

    @Override
    public void updateAccountNickname(String accountToken, String nickname, NabListener<NabResponse> listener)
    {
        // The listener form only sends the update. It does not touch the cached account or
        // details, unlike the overload that takes an Account.
        final Call<NabResponse> call = mAccountsApi.updateAccountNickname(getLineOfBusiness(),
                accountToken,
                new UpdateAccountNicknameRequest(nickname));
        call.enqueue(new RetrofitCallback<>(getRetrofit(), listener, new PassthroughDomainMapper<>(NabResponse.class)));
    }

    /**
     * Sends the nickname update for the account's token and, only on success, writes the name into
     * every cached copy of the account. It returns the unchanged network result.
     */
    @Override
    public NabError<NabResponse> updateAccountNickname(Account account, String nickname)
    {

        final String accountToken = account.getAccountIdentifier().getAccountToken();
        final Call<NabResponse> call = mAccountsApi.updateAccountNickname(getLineOfBusiness(),
                                                                          accountToken,
                                                                          new UpdateAccountNicknameRequest(nickname));
        NabError<NabResponse> result
                = new RetrofitCallExecutor<>(getRetrofit(),
                                             new PassthroughDomainMapper<>(NabResponse.class)).execute(call);
        // A failed update leaves the cache untouched, so the account keeps showing the name the
        // server still has.
        if (NabError.ErrorType.NONE.equals(result.getErrorType()))
        {
            updateAccountCacheWithNickname(account, nickname);
        }
        return result;
    }

    /**
     * Writes the new name into each cached entry for the account's model id across
     * mAccountCacheIds. If no cache entry was updated, the name is set on the passed account
     * object instead. Then accounts, balances and links are invalidated in any case.
     */
    private void updateAccountCacheWithNickname(Account account, final String nickname)
    {
        // Casts each cached entry to Account and sets its name in place, returning the same object
        // as the updated entry.
        CacheManager.UpdateOperation applyNickname = new CacheManager.UpdateOperation()
        {
            @NonNull
            @Override
            public Cacheable updateEntry(@NonNull Cacheable cacheable)
            {
                return applyNickname((Account) cacheable);
            }

            @NonNull
            public Cacheable applyNickname(@NonNull Account cached)
            {
                cached.setAccountName(nickname);
                return cached;
            }
        };
        // Accumulates across every cache class. The non-short-circuit |= keeps the loop updating
        // the remaining classes after one succeeds.
        boolean wasUpdated = false;
        CacheManager cacheManager = getCacheManager();
        if (null != cacheManager)
        {
            for (Class<?> entity : mAccountCacheIds)
            {
                wasUpdated |= cacheManager.update(entity, account.getModelId(), applyNickname);
            }
        }
        // The caller's own Account object is changed only when no cached copy was found, so
        // callers holding that object still see the new name.
        if (!wasUpdated)
        {
            applyNickname.updateEntry(account);
        }
        // The lists are dropped even after an in-place update, so the next read fetches the
        // server's copy.
        invalidateAccountsAndBalancesCache();
    }
    // endregion

    // region Fees & Interest Charges

    @Override
    public void getFeesAndInterestChargesList(String lineOfBusiness, @Nullable final NabListener<FeesAndInterestChargesGroup> listener)
    {
        // Cached under one key for the whole list, and the request uses the lineOfBusiness
        // argument instead of the service's own. The cached group goes to the listener only when
        // no request is made.
        final Class cacheId = FeesAndInterestChargesGroup.class;
        final String requestType = AccountRequestType.FEES_AND_INTEREST_CHARGES_LIST.name();
        final String cacheKey = AccountRequestType.FEES_AND_INTEREST_CHARGES_LIST.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (shouldMakeRequest(cacheId, requestInfo))
        {
            final Call<FeesAndInterestChargesGroupApiOutput> call = mAccountsApi.getFeesAndInterestCharges(lineOfBusiness);
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, new FeesAndInterestChargesGroupMapper(),
                                                      getCacheManager(), FeesAndInterestChargesGroup.class, requestType,
                                                      cacheKey));
        }
        else
        {
            final List<FeesAndInterestChargesGroup> cachedData = getCachedObjects(new CacheMapper<FeesAndInterestChargesGroup>(),
                                                                                  FeesAndInterestChargesGroup.class, requestInfo);
            returnSingleCachedValue(listener, cachedData);
        }
    }

    /**
     * The blocking form returns either the network result or the single cached group.
     */
    @Override
    public NabError<FeesAndInterestChargesGroup> getFeesAndInterestChargesList(String lineOfBusiness)
    {
        final Class cacheId = FeesAndInterestChargesGroup.class;
        final String requestType = AccountRequestType.FEES_AND_INTEREST_CHARGES_LIST.name();
        final String cacheKey = AccountRequestType.FEES_AND_INTEREST_CHARGES_LIST.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (shouldMakeRequest(cacheId, requestInfo))
        {
            final Call<FeesAndInterestChargesGroupApiOutput> call = mAccountsApi.getFeesAndInterestCharges(lineOfBusiness);
            return new RetrofitCachedCallExecutor<>(getRetrofit(), new FeesAndInterestChargesGroupMapper(),
                                                    getCacheManager(),
                                                    FeesAndInterestChargesGroup.class, requestType,
                                                    cacheKey).execute(call);
        }
        else
        {
            final List<FeesAndInterestChargesGroup> cachedData = getCachedObjects(new CacheMapper<FeesAndInterestChargesGroup>(),
                                                                                  FeesAndInterestChargesGroup.class, requestInfo);
            return returnSingleCacheValue(cachedData);
        }
    }

    @Override
    public NabError<FeesAndInterestDetail> getFeesAndInterestChargeDetails(String accountToken, String feesAndInterestChargeId)
    {
        final Class cacheId = FeesAndInterestDetail.class;
        final String requestType = AccountRequestType.FEES_AND_INTEREST_CHARGE_DETAILS.name();
        // The key and model id hold both the account token and feesAndInterestChargeId, so each
        // charge is cached apart.
        final String cacheKey = TextUtils.join("/", accountToken, requestType, feesAndInterestChargeId);
        final String modelId = TextUtils.join("/", accountToken, feesAndInterestChargeId);
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (shouldMakeRequest(cacheId, requestInfo, modelId))
        {
            // Only the charge id goes into the request. The mapper stamps modelId on the detail as
            // its model id, so the cached detail is found under that id.
            final Call<FeesAndInterestChargeDetailsApiOutput> call = mAccountsApi.getFeesAndInterestChargeDetails(feesAndInterestChargeId);
            return new RetrofitCachedCallExecutor<>(getRetrofit(), new FeesAndInterestChargeDetailsMapper(modelId),
                                                    getCacheManager(),
                                                    FeesAndInterestDetail.class, requestType,
                                                    cacheKey, modelId).execute(call);
        }
        else
        {
            // The cached read passes the same joined model id, so only this account's charge is
            // returned.
            final List<FeesAndInterestDetail> cachedData = getCachedObjects(new CacheMapper<FeesAndInterestDetail>(),
                                                                            FeesAndInterestDetail.class, requestInfo, modelId);
            return returnSingleCacheValue(cachedData);
        }
    }
    // endregion

    @Override
    public NabError<AccountGroup> getAccountsWithinGroup(String groupId)
    {
        // Keyed by group id joined with the request type. The freshness check passes no model id,
        // so it covers the whole group entry.
        final Class cacheId = AccountGroup.class;
        final String requestType = AccountRequestType.ACCOUNTS_WITHIN_GROUP.name();
        final String cacheKey = TextUtils.join("/", groupId, requestType);

        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (shouldMakeRequest(cacheId, requestInfo))
        {
            final Call<GroupAccountsApiOutput> call = mAccountsApi.getAccountsWithinGroupV1(getLineOfBusiness(), groupId);
            return new RetrofitCachedCallExecutor<>(getRetrofit(), new GroupAccountsMapper(), getCacheManager(), AccountGroup.class, requestType, cacheKey)
                    .execute(call);
        }
        final List<AccountGroup> cachedData = getCachedObjects(new CacheMapper<AccountGroup>(),
                                                               AccountGroup.class, requestInfo);
        return returnSingleCacheValue(cachedData);
    }

    /**
     * Fetches the balances of the given accounts with one POST request under a single
     * LIST_BALANCES key. The account model ids are checked and cached one by one. On the cached
     * path, the map is limited to the same model ids.
     */
    @Override
    public NabError<Map<String, List<AccountBalance>>> retrieveAccountBalancesV1(Collection<Account> accounts)
    {
        final Class cacheId = AccountBalance.class;
        final String requestType = AccountRequestType.LIST_BALANCES.name();
        final String cacheKey = AccountRequestType.LIST_BALANCES.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);
        String[] modelIds = getModelIdsFromAccounts(accounts);
        if (shouldMakeRequest(cacheId, requestInfo, modelIds))
        {
            final Call<au.com.norrafen.accountssdk.network.responses.balances.v1.post.AccountBalancesApiOutput> call
                    = mAccountsApi.retrieveSelectedAccountBalancesV1(getLineOfBusiness(),
                                                                     AccountBalancesRequest.fromDomainAccountList(accounts));
            au.com.norrafen.accountssdk.network.mappers.accountbalance.v1.post.AccountBalancesMapper
                    mapper = new au.com.norrafen.accountssdk.network.mappers.accountbalance.v1.post.AccountBalancesMapper();
            return new CachedBalanceCallExecutor<>(getRetrofit(), mapper, getCacheManager(), AccountBalance.class,
                                            requestType, cacheKey, modelIds).execute(call);
        }
        else
        {
            return returnCacheValue(getCachedAccountBalances(AccountBalance.class, new RequestInfo(requestType, cacheKey), modelIds));
        }
    }

    /**
     * Returns each account's model id in iteration order. The array is sized by
     * CollectionUtils.safeSizeOf, and it is filled only when the collection is not empty. For
     * example, three accounts give three ids.
     */
    public static String[] getModelIdsFromAccounts(Collection<Account> accounts)
    {
        String[] modelIds = new String[CollectionUtils.safeSizeOf(accounts)];
        if (CollectionUtils.isNotEmpty(accounts))
        {
            int i = 0;
            for (Account account : accounts)
            {
                modelIds[i] = account.getModelId();
                i++;
            }
        }
        return modelIds;
    }

    /**
     * Offset links are the one link type exposed here. The offset mapper turns the response into
     * domestic account identifiers.
     */
    @Override
    public NabError<List<AccountLink<DomesticAccountIdentifier>>> getEligibleOffsetAccounts(@NonNull String accountToken)
    {
        return getAccountEligibleLinks(accountToken,
                LinkType.OFFSET,
                new RetrieveAccountEligibleLinksOffsetMapper());
    }

    /**
     * A shared path for eligible account links: it serves a fresh cache first, then fetches the
     * account list (blocking), which the mapper needs before the links call. An account list error
     * is passed on in the link result type.
     */
    private <AccountIdentifierT extends AccountIdentifier> NabError<List<AccountLink<AccountIdentifierT>>>
            getAccountEligibleLinks(@NonNull String accountToken,
                @Nullable LinkType linkType,
                @NonNull RetrieveAccountEligibleLinksMapper<AccountIdentifierT> mapper)
            throws IllegalArgumentException
    {
        // UNKNOWN is rejected before any cache or network work. A null link type is allowed.
        if (linkType == LinkType.UNKNOWN)
            throw new IllegalArgumentException("linkType cannot be unknown");


        final String requestType = AccountRequestType.RETRIEVE_ACCOUNT_LINKS.name();
        final String linkTypeParam = String.valueOf(linkType);
        final Class<?> cacheId = AccountLink.class;
        // For example, token tok and the offset link type give tok/ followed by the type's string
        // form. A null type gives tok/null.
        final String cacheKey = accountToken + "/" + linkTypeParam;
        RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        // A fresh cache returns straight away, without fetching the account list.
        if (!shouldMakeRequest(cacheId, requestInfo))
            return returnCacheValue(
                    getCachedObjects(new CacheMapper<AccountLink<AccountIdentifierT>>(), AccountLink.class, requestInfo));

        NabError<List<Account>> accountsResult = retrieveAccounts();
        if (accountsResult.getErrorType() == NabError.ErrorType.NONE)
        {
            final Call<RetrieveAccountEligibleLinksDto> call = mAccountsApi.retrieveAccountEligibleLinks(getLineOfBusiness(),
                    accountToken, new DefaultableParam<>(linkType));
            // The mapper is configured just before the call runs, so it holds this request's
            // token, link type and account list.
            mapper.setAccountToken(accountToken);
            mapper.setLinkType(linkType);
            mapper.setCurrentUsersAccounts(accountsResult.getResponse());
            return new RetrofitCachedCallExecutor<>(getRetrofit(), mapper,
                    getCacheManager(), AccountLink.class, AccountRequestType.RETRIEVE_ACCOUNT_LINKS.name(), cacheKey)
                    .execute(call);
        }
        else
        {
            return new NabError.NabErrorBuilder<List<AccountLink<AccountIdentifierT>>>(accountsResult).build();
        }
    }

    /**
     * Adds a link when add is true, and otherwise updates it. Both are sent with the linked
     * account token and link type. The link cache and this account's details are cleared whatever
     * the outcome, and then the network result is returned.
     */
    @Override
    public NabError<NabResponse> updateAccountLink(@NonNull String accountToken, @NonNull String linkedAccountToken,
            @NonNull LinkType linkType, boolean add) throws IllegalArgumentException
    {
        if (linkType == LinkType.UNKNOWN)
            throw new IllegalArgumentException("linkType cannot be unknown");

        Call<NabResponse> call = add
            ? mAccountsApi.addAccountLink(getLineOfBusiness(), accountToken,
                    new AddAccountLinkRequestBody(linkedAccountToken, linkType))
            : mAccountsApi.updateAccountLink(getLineOfBusiness(), accountToken,
                    new UpdateAccountLinkRequestBody(linkedAccountToken, linkType));

        NabError<NabResponse> result = new RetrofitCallExecutor<>(getRetrofit(),
                new PassthroughDomainMapper<>(NabResponse.class)).execute(call);

        // Links and details may now differ from the server's, so both are dropped, success or not.
        invalidateAccountLinksCache();
        clearAccountDetailsCacheForAccount(accountToken);

        return result;
    }

    /**
     * Looks up the cached Account whose model id is the given token, and returns null when no key
     * exists.
     */
    @Override
    @Nullable
    public Account getAccountFromCache(@NonNull String accountToken)
    {
        DomainKey domainKey = getCacheManager().getDomainKey(Account.class, accountToken);
        return domainKey != null ? (Account) getCacheManager().getDomainModel(domainKey) : null;
    }

    /**
     * Returns the cached balance list for the token only when the entry is an
     * AccountBalancesCacheEntry, and null otherwise.
     */
    @Override
    @Nullable
    public List<AccountBalance> getBalanceFromCache(@NonNull String accountToken)
    {
        DomainKey domainKey = getCacheManager().getDomainKey(AccountBalance.class, accountToken);
        if(domainKey != null)
        {
            Cacheable cacheable = getCacheManager().getDomainModel(domainKey);
            if(cacheable instanceof AccountBalancesCacheEntry)
            {
                return ((AccountBalancesCacheEntry)cacheable).mAccountBalances;
            }
        }
        return null;
    }

    /**
     * Drops every cached account, every balance kind (per account, net position and end of day)
     * and all account links, so the next reads go to the network.
     */
    @Override
    public void invalidateAccountsAndBalancesCache()
    {
        getCacheManager().removeAllDomainModels(Account.class);
        invalidateAllBalances();
        invalidateAccountLinksCache();
    }

    /**
     * Drops the profile list and every balance kind, and leaves the account list and links in
     * place.
     */
    @Override
    public void invalidateAccountProfilesAndBalancesCache()
    {
        getCacheManager().removeAllDomainModels(AccountProfileList.class);
        invalidateAllBalances();
    }

    /**
     * Removes only the redraw entries whose model id equals the token exactly, unlike
     * getRedrawBalance, which clears every account's redraw entry before a fetch.
     */
    @Override
    public void clearRedrawBalanceForAccount(@NonNull String accountToken)
    {
        for (DomainKey key : getCacheManager().getAllDomainKeys(RedrawBalance.class))
        {
            if (key.getModelId().equals(accountToken))
            {
                Logger.log("Removing from Redraw Balance cache: " + key.toString());
                getCacheManager().removeEntry(key);
            }
        }
    }

    /**
     * Turns the cached balance entries for a request into a map from account token to balance
     * list. It returns null when getCachedObjects returns null, so callers must handle a null map.
     */
    private Map<String,List<AccountBalance>> getCachedAccountBalances(Class cacheId, RequestInfo requestInfo)
    {
        List<AccountBalancesCacheEntry> entries = getCachedObjects(new CacheMapper<AccountBalancesCacheEntry>(), cacheId, requestInfo);
        Map<String,List<AccountBalance>> result = null;
        if(entries != null)
        {
            result = new HashMap<>(entries.size());
            for (AccountBalancesCacheEntry entry : entries)
                result.put(entry.mAccountToken, entry.mAccountBalances);
        }
        return result;
    }

    /**
     * The same conversion, limited to the given model ids. With duplicate tokens, the later entry
     * wins in the map.
     */
    private Map<String,List<AccountBalance>> getCachedAccountBalances(Class cacheId, RequestInfo requestInfo, String[] ids)
    {
        List<AccountBalancesCacheEntry> entries = getCachedObjects(new CacheMapper<AccountBalancesCacheEntry>(), cacheId, requestInfo, ids);
        Map<String,List<AccountBalance>> result = null;
        if(entries != null)
        {
            result = new HashMap<>(entries.size());
            for (AccountBalancesCacheEntry entry : entries)
                result.put(entry.mAccountToken, entry.mAccountBalances);
        }
        return result;
    }

    /**
     * Removes balances of every request type, so per-category, all-account and selected-account
     * balances are all refetched.
     */
    @Override
    public void invalidateAccountBalances()
    {
        getCacheManager().removeAllDomainModels(AccountBalance.class);
    }

    /**
     * Clears per-account balances, net position and end-of-day balances together, since net
     * position depends on the balances.
     */
    @Override
    public void invalidateAllBalances()
    {
        invalidateAccountBalances();
        invalidateNetPosition();
        invalidateEndOfDayBalanceCache();
    }

    /**
     * Clears the balance stored on the cached Account and removes its balance entry, passing the
     * observer flag on to the cache manager. Net position is invalidated even when the account is
     * not in the cache.
     */
    @Override
    public void invalidateBalanceForAccount(@NonNull String accountToken, boolean externalObserverShouldReset)
    {
        Account account = getAccountFromCache(accountToken);
        if (null != account)
        {
            account.clearAccountBalance();
            getCacheManager().removeDomainModel(AccountBalance.class, accountToken, externalObserverShouldReset);
        }
        invalidateNetPosition();
    }

    /**
     * Removes details entries whose model id equals the token exactly. Links are then dropped too,
     * because link results are built from the account data.
     */
    @Override
    public void clearAccountDetailsCacheForAccount(@NonNull String accountToken)
    {
        for (DomainKey key : getCacheManager().getAllDomainKeys(AccountDetailsApiOutput.class))
        {
            if (key.getModelId().equals(accountToken))
            {
                Logger.log("Removing from Account Details cache: " + key.toString());
                getCacheManager().removeEntry(key);
            }
        }
        invalidateAccountLinksCache();
    }

    /**
     * Clears the legacy list entries and then the paged entries for the account. Both match model
     * ids by the prefix token/requestType, so token ab does not match entries of token abc.
     */
    @Override
    public void clearTransactionHistoryCacheForAccount(@NonNull String accountToken)
    {
        clearLegacyTransactionsForAccount(accountToken);

        final Class cacheId = CACHE_POLICY_INFO_TRANSACTIONS.getCacheId();
        final String requestType = CACHE_POLICY_INFO_TRANSACTIONS.getRequestType();
        for (DomainKey key : getCacheManager().getAllDomainKeys(cacheId))
        {
            // The "/" after the token is part of the prefix, so tokens that merely start the same
            // way are left alone.
            if (key.getModelId().startsWith(accountToken + "/" + requestType))
            {
                Logger.log("Removing from Transaction History cache: " + key.toString());
                getCacheManager().removeEntry(key);
            }
        }
    }

    /**
     * Clears legacy TransactionListResponse pages keyed as token/TRANSACTIONS/from/to, using the
     * same prefix rule as the paged cache.
     */
    @Deprecated
    private void clearLegacyTransactionsForAccount(@NonNull String accountToken)
    {
        final String requestType = AccountRequestType.TRANSACTIONS.name();
        for (DomainKey key : getCacheManager().getAllDomainKeys(TransactionListResponse.class))
        {
            if (key.getModelId().startsWith(accountToken + "/" + requestType))
            {
                Logger.log("Removing from Transaction History cache: " + key.toString());
                getCacheManager().removeEntry(key);
            }
        }
    }

    /**
     * Clears both rewards classes, which the rewards methods read and the coordinators use.
     */
    @Override
    public void invalidateRewardsCache()
    {
        getCacheManager().removeAllDomainModels(RewardsAccount.class);
        getCacheManager().removeAllDomainModels(RewardsExpiringBalance.class);
    }

    @Override
    public void invalidateNetPosition()
    {
        getCacheManager().removeAllDomainModels(NetPosition.class);
    }

    /**
     * Removes only the entries under the end-of-day request type of that class.
     */
    @Override
    public void invalidateEndOfDayBalanceCache()
    {
        getCacheManager().removeAllDomainModels(AccountEndOfDayBalancesApiOutput.class, AccountRequestType.END_OF_DAY_ACCOUNT_BALANCES.name());
    }

    /**
     * Links depend on account and details data, so several invalidation paths call this.
     */
    private void invalidateAccountLinksCache()
    {
        getCacheManager().removeAllDomainModels(AccountLink.class);
    }

    /**
     * A blank value becomes "_", the marker this service sends for an unset query value.
     */
    private String replaceBlankParam(String queryParam)
    {
        return TextUtils.isBlank(queryParam) ? "_" : queryParam;
    }

    // region Savings Goals

    @Override
    public NabError<List<SavingsGoal>> retrieveSavingsGoals(boolean clearCache)
    {
        // Keyed by one constant for the whole goal list. A forced clear and a normal fetch both
        // remove the cached goals first, so goals deleted on the server do not linger. Only V1 is
        // handled.
        final String requestType = AccountRequestType.LIST_SAVINGS_GOALS.name();
        final String cacheKey = AccountRequestType.LIST_SAVINGS_GOALS.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (clearCache)
        {
            getCacheManager().removeAllDomainModels(SavingsGoal.class);
        }
        if (shouldMakeRequest(SavingsGoal.class, requestInfo))
        {
            // Removed again here, so an expired list is also cleared when clearCache was false.
            getCacheManager().removeAllDomainModels(SavingsGoal.class);

            switch (mRetrieveSavingsGoalsApiVersion)
            {
                case V1:
                    return retrieveSavingsGoalsV1(SavingsGoal.class, requestType, cacheKey);
                default:
                    throw new UnsupportedOperationException(mRetrieveSavingsGoalsApiVersion.name() + " not supported");
            }
        }
        final List<SavingsGoal> cachedData =
            getCachedObjects(new CacheMapper<SavingsGoal>(), SavingsGoal.class, requestInfo);
        return returnCacheValue(cachedData);
    }

    private NabError<List<SavingsGoal>> retrieveSavingsGoalsV1(Class cacheId, String requestType, String cacheKey)
    {
        final Call<RetrieveSavingsGoalsApiOutput> call = mAccountsApi.retrieveSavingsGoalsV1(getLineOfBusiness());
        return new RetrofitCachedCallExecutor<>(getRetrofit(), new SavingsGoalListMapper(), getCacheManager(),
                                             cacheId, requestType, cacheKey).execute(call);
    }

    /**
     * The key joins the request type and goal token, and the token is the model id. clearCache
     * removes only this goal's details. Only V1 is handled, and any other version throws.
     */
    @Override
    public NabError<SavingsGoalDetails> retrieveSavingsGoalDetails(@NonNull String goalToken, boolean clearCache)
    {
        final String requestType = AccountRequestType.LIST_SAVINGS_GOAL_DETAILS.name();
        final String cacheKey = TextUtils.join("/",
                                               AccountRequestType.LIST_SAVINGS_GOAL_DETAILS.name(),
                                               goalToken);
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (clearCache)
        {
            getCacheManager().removeDomainModel(SavingsGoalDetails.class, goalToken);
        }
        if (shouldMakeRequest(SavingsGoalDetails.class, requestInfo, goalToken))
        {
            switch (mRetrieveSavingsGoalDetailsApiVersion)
            {
                case V1:
                    return retrieveSavingsGoalDetailsV1(goalToken, SavingsGoalDetails.class, requestType, cacheKey);
                default:
                    throw new UnsupportedOperationException(mRetrieveSavingsGoalDetailsApiVersion.name() + " not supported");
            }
        }
        final List<SavingsGoalDetails> cachedData =
            getCachedObjects(new CacheMapper<SavingsGoalDetails>(), SavingsGoalDetails.class, requestInfo);
        return returnSingleCacheValue(cachedData);
    }

    /**
     * Loads the goal list, then the details of each goal in turn, skipping blank tokens. The first
     * failure stops the loop, and that error is returned in list form. On success, the list is
     * returned with error type NONE and status 200.
     */
    @Override
    public NabError<List<SavingsGoalDetails>> retrieveAllSavingsGoalDetails(boolean clearCache)
    {
        final NabError<List<SavingsGoal>> retrieveSavingsGoalsResult = retrieveSavingsGoals(clearCache);
        if (retrieveSavingsGoalsResult.isSuccess())
        {
            final List<SavingsGoalDetails> goalsWithDetails = new ArrayList<>();
            for (final SavingsGoal goal : retrieveSavingsGoalsResult.getResponse())
            {
                final String goalToken = goal.goalToken;
                // Goals with a blank token are skipped instead of failing the whole call.
                if (TextUtils.isNotBlank(goalToken))
                {
                    final NabError<SavingsGoalDetails> retrieveGoalDetailsResult = retrieveSavingsGoalDetails(goalToken, clearCache);
                    if (retrieveGoalDetailsResult.isSuccess())
                    {
                        goalsWithDetails.add(retrieveGoalDetailsResult.getResponse());
                    }
                    else
                    {
                        // Details already fetched are discarded, so callers get either every
                        // goal's details or an error.
                        return new NabError.NabErrorBuilder<List<SavingsGoalDetails>>(retrieveGoalDetailsResult)
                            .build();
                    }
                }
            }
            // The success result is built here rather than taken from a response, so its status
            // code is set by hand.
            return new NabError.NabErrorBuilder<List<SavingsGoalDetails>>()
                .setResponse(goalsWithDetails)
                .setErrorType(NabError.ErrorType.NONE)
                .setHttpStatusCode(200)
                .build();
        }
        else
        {
            return new NabError.NabErrorBuilder<List<SavingsGoalDetails>>(retrieveSavingsGoalsResult).build();
        }
    }

    /**
     * The mapper is given the goal token, and the executor caches under the joined key.
     */
    private NabError<SavingsGoalDetails> retrieveSavingsGoalDetailsV1(@NonNull String goalToken, Class cacheId,
                                                                      String requestType, String cacheKey)
    {
        final Call<RetrieveSavingsGoalDetailsApiOutput> call = mAccountsApi.retrieveSavingsGoalDetailsV1(getLineOfBusiness(), goalToken);
        return new RetrofitCachedCallExecutor<>(getRetrofit(), new SavingsGoalDetailsMapper(goalToken), getCacheManager(), cacheId,
                                             requestType, cacheKey).execute(call);
    }

    /**
     * Wraps the goal fields in the create request and sends it with no cache involvement. The
     * result comes straight from the create mapper.
     */
    @Override
    public NabError<SavingsGoalCreateResponse> createSavingsGoal(@NonNull String accountToken,
                                                                 @NonNull BigInteger targetAmount,
                                                                 @NonNull Date targetDate,
                                                                 @NonNull String goalName,
                                                                 @Nullable SavingsGoal.GoalType goalType)
    {
        CreateSavingsGoalApiRequest.GoalRequest goalRequest
                = new CreateSavingsGoalApiRequest.GoalRequest(goalName, targetAmount, targetDate, accountToken, goalType);
        CreateSavingsGoalApiRequest request = new CreateSavingsGoalApiRequest(goalRequest);
        Call<CreateSavingsGoalApiOutput> call
                = mAccountsApi.createSavingsGoalV1(getLineOfBusiness(), request);
        return new RetrofitCallExecutor<>(getRetrofit(), new CreateSavingsGoalMapper()).execute(call);
    }

    /**
     * Creates the goal and, only on success, sets the given account's cached name to the goal name
     * through the nickname path, which also invalidates accounts and balances.
     */
    @Override
    public NabError<SavingsGoalCreateResponse> createSavingsGoalAndUpdateAccountCache(@NonNull Account account,
                                                                                      @NonNull String accountToken,
                                                                                      @NonNull BigInteger targetAmount,
                                                                                      @NonNull Date targetDate,
                                                                                      @NonNull String goalName,
                                                                                      @Nullable SavingsGoal.GoalType goalType)
    {
        final NabError<SavingsGoalCreateResponse> result =
                createSavingsGoal(accountToken, targetAmount, targetDate, goalName, goalType);
        if (NabError.ErrorType.NONE.equals(result.getErrorType()))
        {
            updateAccountCacheWithNickname(account, goalName);
        }
        return result;
    }

    /**
     * Sends the changes with the goal token. The executor is given no mapper, and the result type
     * is Void.
     */
    @Override
    public NabError<Void> modifySavingsGoal(@NonNull String goalToken,
                                                 @NonNull String goalName,
                                                 @NonNull BigInteger targetAmount,
                                                 @NonNull Date targetDate,
                                                 @NonNull SavingsGoal.GoalStatus status,
                                                 @Nullable SavingsGoal.GoalType goalType)
    {
        ModifySavingsGoalApiRequest.ModifyGoalRequest modifyGoalRequest
                = new ModifySavingsGoalApiRequest.ModifyGoalRequest(goalName,targetAmount, targetDate, status, goalType);
        ModifySavingsGoalApiRequest request = new ModifySavingsGoalApiRequest(modifyGoalRequest);
        Call<NabResponse> call = mAccountsApi.modifySavingsGoalV1(getLineOfBusiness(), goalToken, request);
        return new RetrofitCallExecutor<NabResponse, Void>(getRetrofit(), null).execute(call);
    }

    /**
     * Applies the goal name to the account's cached copies only when the modify call succeeds.
     */
    @Override
    public NabError<Void> modifySavingsGoalAndUpdateAccountCache(@NonNull Account account,
                                                            @NonNull String goalToken,
                                                            @NonNull String goalName,
                                                            @NonNull BigInteger targetAmount,
                                                            @NonNull Date targetDate,
                                                            @NonNull SavingsGoal.GoalStatus status,
                                                            @Nullable SavingsGoal.GoalType goalType)
    {
        final NabError<Void> result =
                modifySavingsGoal(goalToken, goalName, targetAmount, targetDate, status, goalType);
        if (NabError.ErrorType.NONE.equals(result.getErrorType()))
        {
            updateAccountCacheWithNickname(account, goalName);
        }
        return result;
    }

    /**
     * Deletes by goal token with no mapper. The goal caches are not touched here, so callers must
     * refresh goal lists themselves.
     */
    @Override
    public NabError<Void> deleteSavingsGoal(@NonNull String goalToken)
    {
        Call<NabResponse> call = mAccountsApi.deleteSavingsGoalV1(getLineOfBusiness(), goalToken);
        return new RetrofitCallExecutor<NabResponse, Void>(getRetrofit(), null).execute(call);
    }

    /**
     * A calculation call with no cache: the inputs go into the request wrapper, and the mapped
     * response is returned.
     */
    @Override
    public NabError<CalculateSavingsGoalResponse> calculateSavingsForGoal(@NonNull BigInteger targetAmount,
                                                                          @NonNull ApiAmountString accumulatedSavings,
                                                                          @NonNull SavingsGoalPaymentFrequency paymentFrequency,
                                                                          @Nullable BigInteger desiredSaveAmount,
                                                                          @NonNull ApiDateIsoString targetDate)
    {
        CalculateSavingsGoalApiRequest.CalculateSavingsRequest calculateSavingsRequest
                = new CalculateSavingsGoalApiRequest.CalculateSavingsRequest(targetAmount, accumulatedSavings,
                                                                             paymentFrequency, desiredSaveAmount, targetDate);
        CalculateSavingsGoalApiRequest request = new CalculateSavingsGoalApiRequest(calculateSavingsRequest);
        Call<CalculateSavingsGoalApiOutput> call = mAccountsApi.calculateSavingsForGoalV1(request);
        return new RetrofitCallExecutor<>(getRetrofit(), new CalculateSavingsGoalMapper()).execute(call);
    }

    // endregion

    // region Term Deposits

    @Override
    public void retrieveTermDeposits(boolean clearCache, final NabListener<List<TermDeposit>> listener)
    {
        // One key holds the whole term deposit list. Cached deposits are removed before each
        // fetch, so the list is replaced as a whole, and the cached list reaches the listener only
        // when no request is made.
        final Class cacheId = TermDeposit.class;
        final String requestType = AccountRequestType.LIST_TERM_DEPOSITS.name();
        final String cacheKey = AccountRequestType.LIST_TERM_DEPOSITS.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (clearCache)
        {
            getCacheManager().removeAllDomainModels(TermDeposit.class);
        }
        if (shouldMakeRequest(TermDeposit.class, requestInfo))
        {
            getCacheManager().removeAllDomainModels(TermDeposit.class);
            final Call<RetrieveTermDepositsApiOutput> call = mAccountsApi.retrieveTermDeposits(getLineOfBusiness());
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, new TermDepositListMapper(), getCacheManager(),
                                                      cacheId, requestType, cacheKey));
        }
        else
        {
            final List<TermDeposit> cachedData =
                    getCachedObjects(new CacheMapper<TermDeposit>(), TermDeposit.class, requestInfo);
            returnCacheValue(listener, cachedData);
        }
    }

    /**
     * Blocking form with the same removal rules, returning either the network result or the cached
     * list.
     */
    @Override
    public NabError<List<TermDeposit>> retrieveTermDeposits(boolean clearCache)
    {
        final Class cacheId = TermDeposit.class;
        final String requestType = AccountRequestType.LIST_TERM_DEPOSITS.name();
        final String cacheKey = AccountRequestType.LIST_TERM_DEPOSITS.name();
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (clearCache)
        {
            getCacheManager().removeAllDomainModels(TermDeposit.class);
        }
        if (shouldMakeRequest(TermDeposit.class, requestInfo))
        {
            getCacheManager().removeAllDomainModels(TermDeposit.class);
            final Call<RetrieveTermDepositsApiOutput> call = mAccountsApi.retrieveTermDeposits(getLineOfBusiness());
            return new RetrofitCachedCallExecutor<>(getRetrofit(), new TermDepositListMapper(), getCacheManager(),
                                                    cacheId, requestType, cacheKey).execute(call);
        }
        final List<TermDeposit> cachedData =
                getCachedObjects(new CacheMapper<TermDeposit>(), TermDeposit.class, requestInfo);
        return returnCacheValue(cachedData);
    }

    /**
     * The key is the applicable date string or, without a date, the TERM_DEPOSIT_RATES constant. A
     * cache that is fresh but empty still leads to a fetch, so callers get a result whenever the
     * request succeeds.
     */
    @Override
    public NabError<TermDepositRates> retrieveTermDepositRates(boolean clearCache,
            String productCode,
            @Nullable ApiDateIsoString applicableDate)
    {
        final String requestType = AccountRequestType.TERM_DEPOSIT_RATES.name();
        String dateParam = ApiDateIsoString.to(applicableDate);
        // For example, a null date gives the key TERM_DEPOSIT_RATES.
        final String cacheKey = dateParam != null ? dateParam : AccountRequestType.TERM_DEPOSIT_RATES.name();
        final Class cacheId = TermDepositRates.class;
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (shouldMakeRequest(cacheId, requestInfo))
        {
            return retrieveRatesFromApi(TermDepositRates.class, productCode, applicableDate, requestType, cacheKey);
        }

        final List<TermDepositRates> cachedTermDepositRates =
                getCachedObjects(new CacheMapper<TermDepositRates>(), TermDepositRates.class, requestInfo);

        if (CollectionUtils.isNotEmpty(cachedTermDepositRates))
        {
            return returnCacheValue(cachedTermDepositRates.get(0));
        }

        // Reached when shouldMakeRequest declined but no rates were cached, so the rates are
        // fetched anyway.
        return retrieveRatesFromApi(TermDepositRates.class, productCode, applicableDate, requestType, cacheKey);
    }

    /**
     * Wraps the caller's account listener. When the accounts include term deposits, it loads the
     * term deposit list and attaches each deposit to its account before passing the accounts on.
     * Otherwise the accounts pass straight through with the same callback kind.
     */
    private final class TermDepositAccountsListener implements NabListener<List<Account>>
    {
        final NabListener<List<Account>> listener;

        /**
         * Holds the last delivered account list so the nested term deposit callbacks can decorate
         * and deliver it. A second account callback replaces it.
         */
        @NonNull
        private List<Account> accounts;

        TermDepositAccountsListener(NabListener<List<Account>> listener)
        {
            this.listener = listener;
        }

        @Override
        public void onCache(@Nullable List<Account> accounts)
        {
            handleCachedAccounts(accounts);
        }

        @Override
        public void onSuccess(@Nullable List<Account> accounts)
        {
            handleSuccessAccounts(accounts);
        }

        @Override
        public void onError(NabError<List<Account>> error)
        {
            listener.onError(error);
        }

        /**
         * Cached accounts with term deposits are passed on as cached, once decorated.
         */
        public void handleCachedAccounts(@Nullable List<Account> accounts)
        {
            if (hasTermDeposits(accounts))
            {
                loadTermDepositsThenDeliver(true, accounts);
            }
            else
            {
                listener.onCache(accounts);
            }
        }

        /**
         * Network accounts with term deposits are passed on as success, once decorated.
         */
        public void handleSuccessAccounts(@Nullable List<Account> accounts)
        {
            if (hasTermDeposits(accounts))
            {
                loadTermDepositsThenDeliver(false, accounts);
            }
            else
            {
                listener.onSuccess(accounts);
            }
        }

        /**
         * Saves the accounts and loads term deposits without clearing the cache. The flag records
         * whether the accounts came from the cache, so the decorated list is passed on through the
         * same callback kind.
         */
        private void loadTermDepositsThenDeliver(final boolean accPreviouslyCached,
                                                 @NonNull List<Account> accounts)
        {
            this.accounts = accounts;
            retrieveTermDeposits(false, new NabListener<List<TermDeposit>>()
            {
                @Override
                public void onCache(@Nullable List<TermDeposit> termDeposits)
                {
                    handleCachedTermDeposits(termDeposits);
                }

                @Override
                public void onSuccess(@Nullable List<TermDeposit> termDeposits)
                {
                    decorateAndDeliverTermDeposits(termDeposits);
                }

                @Override
                public void onError(NabError<List<TermDeposit>> error)
                {
                    // Carry on, no term deposits list available
                    listener.onSuccess(TermDepositAccountsListener.this.accounts);
                }

                public void handleCachedTermDeposits(@Nullable List<TermDeposit> termDeposits)
                {
                    decorateAndDeliverTermDeposits(termDeposits);
                }

                // Decorates the saved accounts in place and passes them on as onCache or
                // onSuccess, matching how the accounts arrived.
                public void decorateAndDeliverTermDeposits(@Nullable List<TermDeposit> termDeposits)
                {
                    decorateTermDeposits(termDeposits, TermDepositAccountsListener.this.accounts);

                    if (accPreviouslyCached)
                    {
                        listener.onCache(TermDepositAccountsListener.this.accounts);
                    }
                    else
                    {
                        listener.onSuccess(TermDepositAccountsListener.this.accounts);
                    }
                }
            });
        }
    }

    /**
     * Wraps the listener so the accounts are decorated with term deposits before delivery.
     */
    @Override
    public void retrieveAccountsAndTermDeposits(NabListener<List<Account>> listener)
    {
        retrieveAccounts(new TermDepositAccountsListener(listener));
    }

    /**
     * Fetches accounts and, when any is a term deposit, the deposit list (blocking). Decoration
     * changes the accounts in place, and a failed deposit fetch is ignored. It always returns the
     * account result.
     */
    @Override
    public NabError<List<Account>> retrieveAccountsAndTermDeposits()
    {
        final NabError<List<Account>> accountResult = retrieveAccounts();
        if (accountResult.isSuccess())
        {
            final List<Account> accounts = accountResult.getResponse();
            if (hasTermDeposits(accounts))
            {
                final NabError<List<TermDeposit>> termDepositResult = retrieveTermDeposits(false);
                if (termDepositResult.isSuccess())
                {
                    decorateTermDeposits(termDepositResult.getResponse(), accounts);
                }
            }
        }
        return accountResult;
    }

    /**
     * Builds a simple rollover request from the maturity date, amount and instruction, and sends
     * it for the account. There is no cache involvement.
     */
    @Override
    public NabError<UpdateTermDepositRollover> updateTermDepositRollover(Date maturityDate,
        String accountToken,
        ApiAmountString rolloverAmount,
        String rolloverInstruction)
    {
        UpdateTermDepositRequest.SimpleRollover simpleRollover =
                new UpdateTermDepositRequest.SimpleRollover(maturityDate,
                                                            rolloverAmount,
                                                            null,
                                                            rolloverInstruction);
        UpdateTermDepositRequest.TermDepositRequest termDepositRequest =
                new UpdateTermDepositRequest.TermDepositRequest(simpleRollover, UpdateTermDepositRequest.ApiStructType.SIMPLE_ROLLOVER.getName());
        UpdateTermDepositRequest updateTermDepositRequest = new UpdateTermDepositRequest(termDepositRequest);
        Call<UpdateTermDepositRolloverApiOutput> call = mAccountsApi.updateTermDepositRollover(
                getLineOfBusiness(),
                accountToken,
                updateTermDepositRequest);

        return new RetrofitCallExecutor<>(getRetrofit(), new UpdateTermDepositRolloverMapper()).execute(call);
    }

    /**
     * For each term deposit account with a domestic identifier and a non-blank account number, it
     * sets the matching deposit from the list. An account with no match gets null. Nothing changes
     * when the deposit list is empty.
     */
    private void decorateTermDeposits(@Nullable List<TermDeposit> termDeposits, @NonNull List<Account> accounts)
    {
        if (CollectionUtils.isNotEmpty(termDeposits))
        {
            for (Account account : accounts)
            {
                if (account.isTermDeposit() && account.getAccountIdentifier() != null)
                {
                    AccountIdentifier accountIdentifier = account.getAccountIdentifier();
                    if (accountIdentifier instanceof DomesticAccountIdentifier)
                    {
                        String accountNumber = ((DomesticAccountIdentifier) accountIdentifier).getAccountNumber();
                        if (TextUtils.isNotBlank(accountNumber))
                        {
                            // findByAccountIdDisplay returns null when there is no match, so an
                            // earlier deposit on the account is replaced by null.
                            account.setTermDeposit(findByAccountIdDisplay(accountNumber, termDeposits));
                        }
                    }
                }
            }
        }
    }

    /**
     * True when any account is a term deposit. It returns false for a null or empty list.
     */
    private boolean hasTermDeposits(@Nullable List<Account> accounts)
    {
        if (CollectionUtils.isNotEmpty(accounts))
        {
            for (Account account : accounts)
            {
                if (account.isTermDeposit())
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear scan that returns the first deposit whose compareTo with the account number is zero,
     * or null.
     */
    private TermDeposit findByAccountIdDisplay(@NonNull String accountIdDisplay, @NonNull List<TermDeposit> termDeposits)
    {
        for (TermDeposit tds : termDeposits)
        {
            if (tds.compareTo(accountIdDisplay) == 0)
            {
                return tds;
            }
        }
        return null;
    }

    /**
     * Fills in "_" for a missing date and caches under a model id that is the date, or
     * TermDepositRates when there is no date. The last query value is always sent as "_".
     */
    private NabError<TermDepositRates> retrieveRatesFromApi(Class cacheId,
            String productCode,
            @Nullable ApiDateIsoString applicableDate,
            String requestType,
            String cacheKey)
    {
        String applicableDateParam = ApiDateIsoString.to(applicableDate);

        if (applicableDate == null)
        {
            applicableDateParam = "_";
        }

        // For example, a null date gives the model id TermDepositRates.
        String CACHE_KEY_PARAM = applicableDateParam.equals("_") ? "TermDepositRates" : applicableDateParam;

        Call<TermDepositRatesApiOutput> call = mAccountsApi.retrieveTermDepositRates(getLineOfBusiness(), productCode, applicableDateParam, "_");
        return new RetrofitCachedCallExecutor<>(getRetrofit(), new TermDepositRatesMapper(), getCacheManager(),
                cacheId, requestType, cacheKey, CACHE_KEY_PARAM).execute(call);
    }

    // endregion

    // region Account Documents
    @Override
    public void retrieveAccountDocuments(String accountToken, Date fromDate, Date toDate, String documentType,
                                         Integer offset, Integer limit, final NabListener<List<AccountDocument>> listener)
    {
        // A blank account token is rejected up front. Missing dates, type, offset and limit each
        // become "_" in both the query and the key. The cached list is handed over before the
        // freshness check, so the listener may be called twice.
        if (TextUtils.isBlank(accountToken))
        {
            throw new IllegalArgumentException("accountToken is required");
        }

        final String lineOfBusiness = getLineOfBusiness();
        final String apiFromDate = fromDate != null? DateUtil.getApiDateTimeISOFormattedDate(fromDate) : "_";
        final String apiToDate = toDate != null? DateUtil.getApiDateTimeISOFormattedDate(toDate) : "_";
        final String apiDocType = TextUtils.isNotBlank(documentType)? documentType : "_";
        final String apiOffset = offset != null? offset.toString() : "_";
        final String apiLimit = limit != null? limit.toString() : "_";

        final String requestType = AccountRequestType.LIST_DOCUMENTS.name();
        // For example, only a token tok, with no other filters, gives lob|tok|_|_|_|_|_, where lob
        // is the line of business.
        final String cacheKey = TextUtils.join("|", lineOfBusiness, accountToken, apiFromDate, apiToDate,
                                               apiDocType, apiOffset, apiLimit);
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        final List<AccountDocument> cachedDocuments =
                getCachedObjects(new CacheMapper<AccountDocument>(), AccountDocument.class, requestInfo);
        returnCacheValue(listener, cachedDocuments);

        if (shouldMakeRequest(AccountDocument.class, requestInfo))
        {
            final Call<AccountDocumentsApiOutput> call =
                    mAccountsApi.fetchAccountDocuments(lineOfBusiness, accountToken, apiFromDate, apiToDate,
                                                       apiDocType, apiOffset, apiLimit);
            call.enqueue(new RetrofitCachedCallback<>(getRetrofit(), listener, new AccountDocumentListMapper(),
                                                      getCacheManager(), AccountDocument.class, requestType, cacheKey));
        }
    }

    /**
     * Blocking form with the same validation and key. It returns the network result when a request
     * is allowed, and the cached list otherwise.
     */
    @Override
    public NabError<List<AccountDocument>> retrieveAccountDocuments(String accountToken, Date fromDate, Date toDate,
                                                                    String documentType, Integer offset, Integer limit)
    {
        if (TextUtils.isBlank(accountToken))
        {
            throw new IllegalArgumentException("accountToken is required");
        }

        final String lineOfBusiness = getLineOfBusiness();
        final String apiFromDate = fromDate != null? DateUtil.getApiDateTimeISOFormattedDate(fromDate) : "_";
        final String apiToDate = toDate != null? DateUtil.getApiDateTimeISOFormattedDate(toDate) : "_";
        final String apiDocType = TextUtils.isNotBlank(documentType)? documentType : "_";
        final String apiOffset = offset != null? offset.toString() : "_";
        final String apiLimit = limit != null? limit.toString() : "_";

        final String requestType = AccountRequestType.LIST_DOCUMENTS.name();
        final String cacheKey = TextUtils.join("|", lineOfBusiness, accountToken, apiFromDate, apiToDate,
                                               apiDocType, apiOffset, apiLimit);
        final Class cacheId = AccountDocument.class;
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (shouldMakeRequest(cacheId, requestInfo))
        {
            final Call<AccountDocumentsApiOutput> call =
                    mAccountsApi.fetchAccountDocuments(lineOfBusiness, accountToken, apiFromDate, apiToDate,
                                                       apiDocType, apiOffset, apiLimit);
            return new RetrofitCachedCallExecutor<>(getRetrofit(), new AccountDocumentListMapper(),
                                                    getCacheManager(), AccountDocument.class, requestType, cacheKey)
                    .execute(call);
        }
        final List<AccountDocument> cachedDocuments =
                getCachedObjects(new CacheMapper<AccountDocument>(), AccountDocument.class, requestInfo);
        return returnCacheValue(cachedDocuments);
    }

    /**
     * Builds the same key as the document methods and compares the entry's age with millis,
     * counting an age equal to millis as fresh. Unlike them, it does not reject a blank token.
     */
    @Override
    public boolean isAccountDocumentsListFresherThan(long millis, String accountToken, Date fromDate, Date toDate,
                                                     String documentType, Integer offset, Integer limit)
    {
        final String lineOfBusiness = getLineOfBusiness();
        final String apiFromDate = fromDate != null? DateUtil.getApiDateTimeISOFormattedDate(fromDate) : "_";
        final String apiToDate = toDate != null? DateUtil.getApiDateTimeISOFormattedDate(toDate) : "_";
        final String apiDocType = TextUtils.isNotBlank(documentType)? documentType : "_";
        final String apiOffset = offset != null? offset.toString() : "_";
        final String apiLimit = limit != null? limit.toString() : "_";

        final Class cacheId = AccountDocument.class;
        final String cacheKey = TextUtils.join("|", lineOfBusiness, accountToken, apiFromDate, apiToDate,
                                               apiDocType, apiOffset, apiLimit);
        long lastUpdatedMillis = getLastUpdatedDateForRequest(cacheId, AccountRequestType.LIST_DOCUMENTS.name(), cacheKey);

        return System.currentTimeMillis() - lastUpdatedMillis <= millis;
    }

    // endregion

    @Override
    public NabError<PartnerInvoices> retrievePartnerInvoices(int fromDate, int toDate,
                                                             PartnerInvoiceType invoiceType,
                                                             Integer offset,
                                                             Integer limit)
    {
        // The int dates are sent as their decimal strings. A null invoice type, offset or limit is
        // wrapped in DefaultableParam, and the result is not cached.
        String strFromDate = String.valueOf(fromDate);
        String strToDate = String.valueOf(toDate);
        DefaultableParam<String> invoiceTypeParam = new DefaultableParam<>(invoiceType != null ? invoiceType.value : null);
        DefaultableParam<Integer> offsetParam = new DefaultableParam<>(offset);
        DefaultableParam<Integer> limitParam = new DefaultableParam<>(limit);
        final Call<PartnerInvoicesApiOutput> call =
                mAccountsApi.retrievePartnerInvoices(getLineOfBusiness(),
                                                     strFromDate,
                                                     strToDate,
                                                     invoiceTypeParam,
                                                     offsetParam,
                                                     limitParam);
        return new RetrofitCallExecutor<>(getRetrofit(), GET_PARTNER_INVOICE_MAPPER).execute(call);
    }

    @Override
    public NabError<NabResponse> assignPaymentToInvoice(int paymentId, int invoiceId,
                                                        List<AssignPaymentToInvoiceTxn> transactions)
    {
        // The ids are sent as decimal strings, and the transactions go into the nested request
        // body. The response passes through unmapped.
        String strPaymentId = String.valueOf(paymentId);
        String strInvoiceId = String.valueOf(invoiceId);
        PartnerTransactionRequestBody.PartnerTransactionRequest partnerTransactionRequest =
                new PartnerTransactionRequestBody.PartnerTransactionRequest(transactions);
        PartnerTransactionRequestBody partnerTransactionRequestBody = new PartnerTransactionRequestBody();
        partnerTransactionRequestBody.partnerTransactionRequest = partnerTransactionRequest;

        final Call<NabResponse> call =
                mAccountsApi.assignPaymentToInvoice(getLineOfBusiness(),
                                                    strPaymentId,
                                                    strInvoiceId,
                                                    partnerTransactionRequestBody);
        return new RetrofitCallExecutor<>(getRetrofit(),
                                          new PassthroughDomainMapper<>(NabResponse.class)).execute(call);
    }

    // region Open Account API calls
    @Override
    public NabError<NewAccountProducts> retrieveOpenAccountProducts(String accountCategory)
    {
        // The key is the request type, a dash and the account category, so each category's
        // products are cached apart.
        final Class cacheId = CACHE_POLICY_INFO_ACCOUNT_PRODUCT_LIST.getCacheId();
        final String requestType = CACHE_POLICY_INFO_ACCOUNT_PRODUCT_LIST.getRequestType();
        final String cacheKey = CACHE_POLICY_INFO_ACCOUNT_PRODUCT_LIST.getRequestType() + "-" + accountCategory;
        final RequestInfo requestInfo = new RequestInfo(requestType, cacheKey);

        if (shouldMakeRequest(cacheId, requestInfo))
        {
            final Call<OpenAccountProductListApiOutput> call = mAccountsApi.retrieveOpenAccountProducts(accountCategory);
            return new RetrofitCachedCallExecutor<>(getRetrofit(), new ProductListMapper(), getCacheManager(), cacheId, requestType, cacheKey)
                .execute(call);
        }
        final List<NewAccountProducts> cachedProducts = getCachedObjects(new CacheMapper<NewAccountProducts>(),
                                                                 cacheId, requestInfo);
        return returnSingleCacheValue(cachedProducts);
    }

    @Override
    @NonNull
    public NabError<OpenAccountResult> openAccountApplication(List<Offer> offers, boolean isJoint, String vendorCode)
    {
        // Builds the application body from the offers, the joint flag and the vendor code, and
        // returns the mapped result without caching.
        OpenAccountApplicationRequestBody.ApplicationRequest applicationRequest = new OpenAccountApplicationRequestBody.ApplicationRequest(offers, isJoint, vendorCode);
        OpenAccountApplicationRequestBody openAccountApplicationRequestBody = new OpenAccountApplicationRequestBody();
        openAccountApplicationRequestBody.applicationRequest = applicationRequest;
        final Call<OpenAccountApplicationApiOutput> call = mAccountsApi.openAccountApplication(getLineOfBusiness(), openAccountApplicationRequestBody);
        return new RetrofitCallExecutor<>(getRetrofit(), new OpenAccountApplicationMapper()).execute(call);
    }
    // endregion

    // region Repayment Options
    @Override
    @NonNull
    public NabError<RepaymentInformation> retrieveHomeLoanRepaymentOptions(String accountToken)
    {
        // Only V1 is handled. Any other configured version throws UnsupportedOperationException.
        switch (repaymentOptionsApiVersion)
        {
            case V1:
                return retrieveHomeLoanRepaymentOptionsV1(accountToken);
            default:
                throw new UnsupportedOperationException(repaymentOptionsApiVersion.name() + " not supported");
        }
    }

    private NabError<RepaymentInformation> retrieveHomeLoanRepaymentOptionsV1(String accountToken)
    {
        // Sends the line of business and account token, and maps the response without caching.
        Call<RepaymentOptionsResponseBody> call = mAccountsApi
                                                    .retrieveHomeLoanRepaymentOptions(getLineOfBusiness(), accountToken);

        return new RetrofitCallExecutor<>(getRetrofit(), new RepaymentOptionsResponseMapper()).execute(call);
    }
    // endregion

    private static class TransactionRequestParams
    {
        /**
         * Each builder value is wrapped in DefaultableParam, so unset values are still passed as
         * valid arguments to every versioned transaction endpoint.
         */
        public final DefaultableParam<Integer> from;
        public final DefaultableParam<Integer> to;
        public final DefaultableParam<String> transactionTypes;
        public final DefaultableParam<String> fromDate;
        public final DefaultableParam<String> toDate;
        public final DefaultableParam<String> fromAmount;
        public final DefaultableParam<String> toAmount;
        public final DefaultableParam<String> searchString;
        public final DefaultableParam<String> fromRefNo;
        public final DefaultableParam<String> toRefNo;
        public final DefaultableParam<String> fromPendingNumber;
        public final DefaultableParam<String> fromPostingNumber;

        /**
         * Converts the dates through ApiDateIsoString and the amounts through ApiAmountString
         * before wrapping them. The other values are wrapped as they are.
         */
        public TransactionRequestParams(@NonNull TransactionsRequestBuilder transactionsRequestBuilder)
        {
            from = new DefaultableParam<>(transactionsRequestBuilder.getFrom());
            to = new DefaultableParam<>(transactionsRequestBuilder.getTo());
            transactionTypes = new DefaultableParam<>(transactionsRequestBuilder.getTransactionTypes());
            fromDate = new DefaultableParam<>(ApiDateIsoString.to(new ApiDateIsoString(transactionsRequestBuilder.getFromDate())));
            toDate = new DefaultableParam<>(ApiDateIsoString.to(new ApiDateIsoString(transactionsRequestBuilder.getToDate())));
            fromAmount = new DefaultableParam<>(ApiAmountString.to(new ApiAmountString(transactionsRequestBuilder.getFromAmount())));
            toAmount = new DefaultableParam<>(ApiAmountString.to(new ApiAmountString(transactionsRequestBuilder.getToAmount())));
            searchString = new DefaultableParam<>(transactionsRequestBuilder.getSearchString());
            fromRefNo = new DefaultableParam<>(transactionsRequestBuilder.getFromRefNo());
            toRefNo = new DefaultableParam<>(transactionsRequestBuilder.getToRefNo());
            fromPendingNumber = new DefaultableParam<>(transactionsRequestBuilder.getFromPendNum());
            fromPostingNumber = new DefaultableParam<>(transactionsRequestBuilder.getFromPostNum());
        }
    }

    /**
     * Extends the FirstRequestCompleted coordinator so that net position requests are weighed
     * together with every LIST_BALANCES request recorded on the cached balance keys.
     */
    public static class NetPositionRequestCoordinator
            extends MultipleRequestCoordinator.FirstRequestCompleted
    {
        private final CacheManager mCacheManager;

        /**
         * Private, so only this service creates it, giving it the cache manager used when
         * applyCachePolicies runs.
         */
        private NetPositionRequestCoordinator(CacheManager cacheManager)
        {
            mCacheManager = cacheManager;
        }

        @Override
        public boolean shouldMakeRequest(CachePolicy cachePolicy,
                Collection<RequestInfo> coincidentRequests)
        {
            // A set of the coincident requests is built first, so a request that appears in both
            // sources counts once.
            final Set<RequestInfo> allRequests = new HashSet<>(coincidentRequests);
            final Collection<DomainKey> balanceKeys = mCacheManager.getAllDomainKeys(AccountBalance.class);
            for (DomainKey lastRefreshKey : balanceKeys)
            {
                // The balance keys are read at decision time, so the balance requests added are
                // those cached when the net position request arrives.
                allRequests.addAll(lastRefreshKey.getRequestsWith(AccountRequestType.LIST_BALANCES.name()));
            }
            // The merged set is passed to the parent coordinator, which makes the final decision.
            return super.shouldMakeRequest(cachePolicy, allRequests);
        }
    }
    
}
