package au.com.norrafen.accountssdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.AccountCategory;
import au.com.norrafen.accountssdk.domain.AccountDocument;
import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.accountssdk.domain.AccountProfileList;
import au.com.norrafen.accountssdk.domain.AccountsEndOfDayBalanceList;
import au.com.norrafen.accountssdk.domain.CalculateSavingsGoalResponse;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.domain.NetPosition;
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
import au.com.norrafen.accountssdk.network.responses.transactions.TransactionListResponse;
import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateIsoString;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Contract of the service built by AccountsSdkBuilder.createService. Most operations come in two
 * forms. One returns a NabError<T>, where only the response or the error is present. The other
 * reports through a NabListener, and several of these are deprecated. The cache getters, the
 * invalidate and clear methods and the freshness checks act on state that the implementation keeps
 * between calls.
 */
public interface AccountsService extends SdkService {

    /**
     * As an interface field this is implicitly public, static and final. Every implementation and
     * caller reading it shares the one value.
     */
    String DEFAULT_FILTER = "_";

    /**
     * Retrieves all the user's accounts.
     * @param listener on response
     */
    @Deprecated
    void retrieveAccounts(NabListener<List<Account>> listener);

    /**
     * Retrieves all the user's accounts.
     *
     * @return NabResponse containing the list of accounts available to the user or a NabError containing
     * any error that may have occurred. Only one or the other will be present.
     */
    NabError<List<Account>> retrieveAccounts();

    /**
     * @return the account with account token, if present in the cache
     */
    @Nullable
    Account getAccountFromCache(@NonNull String accountToken);

    /**
     * @return the cached balances of the account with the given account token, if present
     */
    @Nullable
    List<AccountBalance> getBalanceFromCache(@NonNull String accountToken);

    /**
     * Retrieves all the user's accounts and term deposits.
     * @param listener on response
     */
    @Deprecated
    void retrieveAccountsAndTermDeposits(NabListener<List<Account>> listener);

    /**
     * Retrieves all the user's accounts and term deposits.
     *
     * @return NabResponse containing the list of accounts available to the user or a NabError containing
     * any error that may have occurred. Only one or the other will be present.
     */
    @Deprecated
    NabError<List<Account>> retrieveAccountsAndTermDeposits();

    /**
     * Retrieves the quick balance accounts for the given token.
     */
    NabError<List<Account>> getQuickBalanceAccounts(String token, boolean forceRefresh);

    /**
     * Listener form of the call above, with the same token and forceRefresh arguments. The
     * accounts or the error arrive through the listener instead of a returned NabError.
     */
    void getQuickBalanceAccounts(String token, boolean forceRefresh, NabListener<List<Account>> listener);

    /**
     * Retrieves the quick balance accounts for the given token, sending the given security header.
     */
    NabError<List<Account>> getQuickBalanceAccountsWithSecurityHeader(String token, boolean forceRefresh,
            String securityHeader);

    /**
     * Listener form of getQuickBalanceAccountsWithSecurityHeader. It takes the same token,
     * forceRefresh and security header, in that order, before the listener.
     */
    void getQuickBalanceAccountsWithSecurityHeader(String token, boolean forceRefresh, String securityHeader,
            NabListener<List<Account>> listener);

    /**
     * Retrieves the account details for the supplied account token.
     *
     * @param accountToken the account token.
     * @return NabResponse containing the account and its details or a NabError containing
     * any error that may have occurred. Only one or the other will be present.
     */
    NabError<Account> retrieveAccountDetails(String accountToken);

    /**
     * Retrieves the account details for the supplied account token.
     * @param accountToken the account token.
     * @param listener on response
     */
    void retrieveAccountDetails(String accountToken, NabListener<Account> listener);

    /**
     * Opens an account application for the given offers.
     *
     * @param promoCodeList the offers to apply for
     * @param useCachedProducts whether cached products may be used
     * @param applicantToken the token of the applicant
     * @return the result of the account application
     */
    @NonNull
    NabError<OpenAccountResult> openAccountApplication(List<Offer> promoCodeList, boolean useCachedProducts,
            String applicantToken);

    /**
     * Returns the new account products available for opening for the given product group.
     *
     * @param productGroup is the product group of the applicant
     * @return List of new account Products based on the product group available to the user
     */
    NabError<NewAccountProducts> retrieveOpenAccountProducts(String productGroup);

    /**
     * Retrieves an Account's Balance Information.
     * @param listener on response
     */
    void retrieveAccountBalance(Account account, NabListener<AccountBalance> listener);


    /**
     * Retrieves an Account's Balance Information.
     *
     * @return NabResponse containing the accounts Balance information or a NabError containing
     * any error that may have occurred. Only one or
     * the other will be present.
     */
    NabError<AccountBalance> retrieveAccountBalanceV2(Account account);

    /**
     * Retrieves the balance information of all accounts, keyed by account group id.
     * @param forceRefresh whether to refresh the balances even if cached ones are available
     * @param listener on response
     */
    void getAllAccountBalancesV1(boolean forceRefresh, NabListener<Map<String,List<AccountBalance>>> listener);


    /**
     * Retrieves the balance information of the given accounts, keyed by account group id.
     */
    NabError<Map<String,List<AccountBalance>>> retrieveAccountBalancesV1(Collection<Account> accounts);

    /**
     * Retrieve the balance information for the accounts of the given category.
     * <p><p>
     * Returns NabResponse containing a Map of group id and list of AccountBalance.
     * The NabError contains an any error that may have occurred. Only one or the
     * other will be present
     */
    NabError<Map<String,List<AccountBalance>>> retrieveBalancesV2ForCategory(AccountCategory category);

    /**
     * Retrieve the balance information for the accounts of the given category.
     * <p><p>
     * Returns NabResponse containing a Map of group id and list of AccountBalance.
     * The NabError contains an any error that may have occurred. Only one or
     * the other will be present
     */
    NabError<Map<String,List<AccountBalance>>> retrieveBalancesV2ForCategory(AccountCategory category, boolean isCombinedOrJointAccount);


    /**
     * Retrieves the available transactions for the user. The request will contain the page size and details of
     * the specific page to retrieve.
     *
     * @param listener on response
     */
    void retrieveTransactions(@NonNull TransactionsRequestBuilder request,
            NabListener<TransactionsPage> listener);

    /**
     * Retrieves the available transactions for the user. The request will contain the page size and details of
     * the specific page to retrieve.
     *
     * @return NabResponse containing the the transactions of a user account or a NabError containing
     * any error that may have occurred. Only one or the
     * other will be present
     */
    NabError<TransactionsPage> retrieveTransactions(@NonNull TransactionsRequestBuilder request);


    /**
     * @deprecated Use {@link #retrieveTransactions(TransactionsRequestBuilder, NabListener)} instead.
     * @param accountToken the account token
     * @param accountId the account id
     * @param pageSize page size
     * @param page page number
     * @param fromDate filter date or null
     * @param toDate filter date or null
     * @param transactionTypes transaction type filter
     * @param fromAmount filter value or null
     * @param toAmount   filter value or null
     * @param searchText filter value or null
     * @param sortOrder sort order
     * @param category filter value or null
     * @param categoryIconId category icon id
     * @param listener on response
     */
    @Deprecated
    void retrieveTransactions(String accountToken,
                              String accountId,
                              int pageSize,
                              int page,
                              Date fromDate,
                              Date toDate,
                              String transactionTypes,
                              String fromAmount,
                              String toAmount,
                              String searchText,
                              String sortOrder,
                              String category,
                              String categoryIconId,
                              NabListener<TransactionListResponse> listener);

    /**
     * @deprecated Use {@link #retrieveTransactions(TransactionsRequestBuilder, NabListener)} instead.
     * @param accountToken the account token
     * @param accountId the account id
     * @param pageSize page size
     * @param page page number
     * @param fromDate filter date or null
     * @param toDate filter date or null
     * @param transactionTypes transaction type filter
     * @param fromAmount filter value or null
     * @param toAmount   filter value or null
     * @param searchText filter value or null
     * @param sortOrder sort order
     * @param category filter value or null
     * @param categoryIconId category icon id
     * @param listener on response
     */
    @Deprecated
    void retrieveTransactionsV7(String accountToken,
                                String accountId,
                                int pageSize,
                                int page,
                                Date fromDate,
                                Date toDate,
                                String transactionTypes,
                                String fromAmount,
                                String toAmount,
                                String searchText,
                                String sortOrder,
                                String category,
                                String categoryIconId,
                                NabListener<TransactionListResponse> listener);

    /**
     * Updates the nickname of the account.
     *
     * @param accountToken the unique token of the account
     * @param nickname the new nickname
     * @param listener on response
     */
    void updateAccountNickname(String accountToken, String nickname, NabListener<NabResponse> listener);

    /**
     * Updates the nickname of the account.
     *
     * @param account the account
     * @param nickname the new nickname
     * @return NabResponse containing the success/failure message, when the nickname is updated successfully
     * or an NabError containing the error from the call. Only one or the
     * other will be present
     */
    NabError<NabResponse> updateAccountNickname(Account account, String nickname);

    /**
     * Retrieves the Net Position details. This includes Liabilities, Assets and Net total for products held by the Customer.
     *
     * @param listener on response
     */
    @Deprecated
    void retrieveNetPosition(boolean forceCacheUpdate, @Nullable NabListener<NetPosition> listener);

    /**
     * Retrieves the Net Position details. This includes Liabilities, Assets and Net total for products held by the Customer.
     *
     * @return NabResponse containing the Net Position details for a particular customer/user or a NabError containing
     * any error that may have occurred. Only one or the
     * other will be present
     */
    NabError<NetPosition> retrieveNetPosition();

    /**
     * Invalidates the cached accounts and balances.
     */

    void invalidateAccountsAndBalancesCache();

    /**
     * Invalidates the cached account profiles together with the balances.
     */
    void invalidateAccountProfilesAndBalancesCache();

    /**
     * Invalidates the cached account groups.
     */
    void invalidateAccountGroupsCache();

    /**
     * Invalidates the cached rewards information.
     */
    void invalidateRewardsCache();

    /**
     * Invalidates the cached balance of one account; the token must not be null. With
     * clearDependantInformation true, information that depends on that balance is cleared as well.
     */
    void invalidateBalanceForAccount(@NonNull String accountToken, boolean clearDependantInformation);

    /**
     * Invalidates the cached account balances. invalidateAllBalances below is the call documented
     * to clear all balance information held by the service.
     */
    void invalidateAccountBalances();


    /**
     * Clear all the cached balance information
     * attached to AccountsService
     */
    void invalidateAllBalances();

    /**
     * Invalidates the cached net position.
     */
    void invalidateNetPosition();

    /**
     * Invalidates the cached end of day balance.
     */
    void invalidateEndOfDayBalanceCache();

    /**
     * Retrieve an Account's end of day Balance Information.
     *
     * @return NabResponse containing a list of end of day balance information objects or a NabError containing
     * any error that may have occurred. Only one or the other will be present
     */
    NabError<AccountsEndOfDayBalanceList> getEndOfDayAccountBalancesV1(Date date, String accountType, String accountToken);

    /**
     * Retrieve an Account's end of day Balance Information.
     *
     * @param listener on response
     * @deprecated use {@link #getEndOfDayAccountBalancesV1(Date, String, String)} instead
     */
    @Deprecated
    void getEndOfDayAccountBalancesV1(Date date, String accountType, String accountToken,
            NabListener<AccountsEndOfDayBalanceList> listener);

    /**
     * Retrieves the accounts belonging to the supplied account group ID.
     *
     * @return NabResponse containing the account group and its accounts or a NabError containing
     * any error that may have occurred. Only one or the other will be present.
     */
    NabError<AccountGroup> getAccountsWithinGroup(String groupUserId);


    /**
     * Retrieves the user account groups.
     *
     * @return NabResponse containing the account groups available for the user
     * or a NabError containing any error that may have occurred. Only one or the others will be present
     */
    NabError<List<AccountGroup>> getUserAccountGroups();


    /**
     * Get the list of AccountCategories available for the given list of accounts.
     *
     * @param accounts the list of accounts to get the AccountCategories
     * @return List of AccountCategories
     */
    List<AccountCategory> getCategories(List<Account> accounts);

    /**
     * @param accounts the accounts to group
     * @return a map of AccountCategories and their accounts
     */
    Map<AccountCategory, List<Account>> getAccountsPerCategory(Collection<Account> accounts);

    /**
     * Repopulates the categories that contain the specified account.
     *
     * @param account                 The account that is selected either for transfer from or to depending on the usage.
     * @param accountsPerCategory     Cached categories and accounts that needs to be cleared and repopulated
     * @return a map of AccountCategories and its list of accounts
     */

    Map<AccountCategory, List<Account>> getAccountsPerCategory(Account account, @NonNull Map<AccountCategory,
            List<Account>> accountsPerCategory);

    /**
     * Clears the cached account details for the specified account.
     *
     * @param accountToken the account for which the details should be cleared
     */
    void clearAccountDetailsCacheForAccount(String accountToken);

    /**
     * Clears the cached redraw balance for the specified account.
     */
    void clearRedrawBalanceForAccount(@NonNull String accountToken);

    /**
     * Clears the cached transaction history for the specified account.
     */
    void clearTransactionHistoryCacheForAccount(String accountToken);

    /**
     * Retrieve the account profile details for all account profiles registered against the customer.
     * @param listener on response
     */
    void retrieveAccountProfiles(NabListener<AccountProfileList> listener);

    /**
     * Retrieve the account profile details for all account profiles registered against the customer.
     * @return NabResponse containing the AccountProfileList arrays or a NabError containing any error that
     * may have occurred. Only one or the other will be present
     */
    NabError<AccountProfileList> retrieveAccountProfiles();

    /**
     * Sets the account balance fetch timeout. If an existing account balance information is available
     * in the cache and the timeout is over then its balance information is refreshed from the server.
     *
     * @param timeout in millis
     */
    void setBalanceTimeout(long timeout);

    /**
     * Deprecated. Reports whether the cached balance of the account is younger than maxAge. A
     * false result means the balance should be fetched again.
     */
    @Deprecated
    boolean isAccountBalanceFresherThan(long maxAge, Account account);

    /**
     * Reports whether the cached details for the account token are younger than maxAge.
     */
    boolean isAccountDetailsFresherThan(long maxAge, String accountToken);

    /**
     * Takes the same account, date range, type and paging arguments as retrieveAccountDocuments.
     * The answer concerns the list fetched with those exact values.
     */
    boolean isAccountDocumentsListFresherThan(long maxAge, String accountToken, Date fromDate, Date toDate,
            String docType, Integer page, Integer pageSize);

    /**
     * Reports whether the cached account list is younger than maxAge.
     */
    boolean isAccountListFresherThan(long maxAge);

    /**
     * Deprecated. Reports whether the cached redraw balance for the token is younger than maxAge.
     */
    @Deprecated
    boolean isRedrawBalanceFresherThan(long maxAge, String accountToken);

    /**
     * Takes pageSize and page as well as the token. The answer concerns one page of history as
     * fetched with those values.
     */
    boolean isTransactionHistoryFresherThan(long maxAge, String accountToken, int pageSize, int page);

    /**
     * Retrieves the redraw balance of the account.
     */
    NabError<RedrawBalance> getRedrawBalance(String accountToken);

    /**
     * Listener form of getRedrawBalance. The redraw balance or the error arrives through the
     * listener.
     */
    void getRedrawBalance(String accountToken, NabListener<RedrawBalance> listener);

    /**
     * Get Rewards Account details for the customer
     * @return NabResponse containing the Rewards Account details for the customer or a NabError containing
     * any error that may have occurred. Only one or the other will be present
     */

    NabError<RewardsAccount> retrieveRewardsAccount();

    /**
     * Retrieves balances for the given accounts, grouped by account category.
     *
     * @param accounts the accounts to retrieve balances for
     * @return map of the account categories with their group id-balance key-value pairs
     */
    Map<AccountCategory, NabError<Map<String,List<AccountBalance>>>> retrieveBalances(@NonNull List<Account> accounts);

    /**
     * Deprecated listener form of retrieveBalances that adds forceRefresh. It reports a single map
     * keyed by group id, not one NabError per category, so a failure cannot be tied to a category.
     */
    @Deprecated
    void retrieveBalances(List<Account> accounts, boolean forceRefresh,
            NabListener<Map<String, List<AccountBalance>>> listener);

    /**
     * Retrieves balances for the given accounts with the V2 api, grouped by account category.
     */

    Map<AccountCategory, NabError<Map<String, List<AccountBalance>>>> retrieveBalancesV2(
            @NonNull List<Account> accounts);

    /**
     * Deprecated listener form of retrieveBalancesV2 that adds forceRefresh. Like the V1 form, it
     * reports one map keyed by group id instead of a result per category.
     */
    @Deprecated
    void retrieveBalancesV2(List<Account> accounts, boolean forceRefresh,
            NabListener<Map<String, List<AccountBalance>>> listener);

    /**
     * Get Rewards Account details for the customer
     * @param listener on response
     */
    @Deprecated
    void retrieveRewardsAccount(NabListener<RewardsAccount> listener);

    /**
     * Get Rewards Expiring Balances for the customer if there are any.
     */
    @Deprecated
    void retrieveRewardsExpiringBalance(NabListener<List<RewardsExpiringBalance>> listener);

    /**
     * Deprecated listener form limited to the fromDate to toDate range. Use the returning overload
     * below instead.
     */
    @Deprecated
    void retrieveRewardsExpiringBalance(Date fromDate, Date toDate, NabListener<List<RewardsExpiringBalance>> listener);

    /**
     * Returning form without a date range. The list or the error is present, not both.
     */
    NabError<List<RewardsExpiringBalance>> retrieveRewardsExpiringBalance();

    /**
     * Returning form limited to the fromDate to toDate range.
     */
    NabError<List<RewardsExpiringBalance>> retrieveRewardsExpiringBalance(Date fromDate, Date toDate);

    /**
     * Update the account link between the from account to the to account.
     *
     * @param fromAccountToken The Id of the from account.
     * @param toAccountToken   The Id of the to account.
     * @param linkType         The link type to set on this account link.
     * @param linked           Setting true will link the accounts, setting it to false will unlink them.
     * @return Response on successful link. An {@linkplain NabError} containing
     * more Info on what caused an error otherwise.
     * @throws IllegalArgumentException if the arguments are invalid.
     */
    NabError<NabResponse> updateAccountLink(@NonNull String fromAccountToken, @NonNull String toAccountToken,
            @NonNull LinkType linkType, boolean linked) throws IllegalArgumentException;

    /**
     * To get the list of eligible offset accounts for the provided account
     *
     * @param accountToken the account token
     * @return NabResponse containing the eligible offset accounts or a NabError. Only one or the
     * other will be present
     */
    NabError<List<AccountLink<DomesticAccountIdentifier>>> getEligibleOffsetAccounts(@NonNull String accountToken);

    /**
     * Updates the rollover of the term deposit.
     *
     * @param maturityDate the maturity date
     * @param accountToken the account token
     * @param nominatedRate the nominated rate, representing percentage.
     * @param interestFrequency the interest frequency
     * @return UpdateTermDepositRollover containing the account nominated interest and frequency for the selected term deposit rollover or a NabError.
     * Only one or the other will be present
     */
    NabError<UpdateTermDepositRollover> updateTermDepositRollover(Date maturityDate, String accountToken,
            ApiAmountString nominatedRate, String interestFrequency);

    /**
     * Retrieves the transaction details for given transaction id and account token
     *
     * @param accountToken .
     * @param transactionId .
     * @return NabResponse containing the Transaction Details or a NabError containing any error that may have occurred.
     * Only one or the other will be present
     */
    NabError<TransactionDetails> retrieveTransactionDetails(String accountToken, String transactionId);

    /**
     * Retrieves the transaction details for apiVersion 4 and later.
     * @param accountToken  .
     * @param transactionId .
     * @return NabResponse containing the Transaction Details or a NabError containing any error that may have occurred.
     * Only one or the other will be present
     */
    NabError<au.com.norrafen.accountssdk.domain.transactiondetails.v4andlater.TransactionDetails> retrieveTransactionDetailsV4(
                                                      String accountToken,
                                                      String transactionId);

    /**
     * Retrieves the transaction details for given transaction id and account token
     * @param accountToken .
     * @param transactionId .
     * @param listener on response
     */
    void retrieveTransactionDetails(String accountToken, String transactionId,
            NabListener<TransactionDetails> listener);

    /**
     * Retrieves the merchant details for given merchant id
     *
     * @param merchantId .
     * @return NabResponse containing the Merchant Details or a NabError containing any error that may have occurred.
     * Only one or the other will be present
     */
    NabError<MerchantDetails> getMerchantDetails(String merchantId);

    /**
     * Retrieves the Account documents for specified account
     * @param page
     * @param toDate
     * @param listener on response
     */
    void retrieveAccountDocuments(String accountToken, Date fromDate, Date toDate, String docType, Integer page,
            Integer pageSize, NabListener<List<AccountDocument>> listener);

    /**
     * Retrieves the Account documents for specified account
     *
     * @param fromDate
     * @param toDate
     * @param docType
     * @param page
     * @param pageSize
     * @return NabResponse list of account documents or a NabError containing
     * any error that may have occurred. Only one or the other will be present
     */
    NabError<List<AccountDocument>> retrieveAccountDocuments(String accountToken, Date fromDate, Date toDate, String docType,
            Integer page, Integer pageSize);

    /**
     * Retrieves the term deposit rates.
     * @param termDepositStatus the term deposit status
     * @param productOfferId the product offer id
     * @param rateDate the rate date or null
     * @return Nab response containing the terms deposit rates or an Nab error containing the error from the call.
     */

    NabError<TermDepositRates> retrieveTermDepositRates(boolean termDepositStatus, String productOfferId,
            @Nullable ApiDateIsoString rateDate);

    /**
     * Retrieves the term deposits of the user.
     */
    NabError<List<TermDeposit>> retrieveTermDeposits(boolean forceRefresh);

    /**
     * Listener form of retrieveTermDeposits. forceRefresh has the same meaning as in the returning
     * form.
     */
    void retrieveTermDeposits(boolean forceRefresh, NabListener<List<TermDeposit>> listener);

    /**
     * Retrieves the fees and charges information
     * @param accountToken the account token
     * @param listener on response
     */
    void getFeesAndInterestChargesList(String accountToken, @Nullable NabListener<FeesAndInterestChargesGroup> listener);

    /**
     * Retrieves the grouped fees and interest charges for the given account.
     * @param accountToken the account token
     * @return Nab response containing the fees and interest charges for the given account or a NabError if an error occurs
     */
    NabError<FeesAndInterestChargesGroup> getFeesAndInterestChargesList(String accountToken);

    /**
     * Retrieves the detailed version of the given fee
     * @param accountToken account token association with the fee
     * @param feeToken selected fee token association with the fee
     * @return Nab response containing the fee details or a NabError if an error occurs
     */
    NabError<FeesAndInterestDetail> getFeesAndInterestChargeDetails(String accountToken, String feeToken);

    /**
     * Retrieves the set of repayment options and best repayment option for the supplied account token.
     * @param accountToken the unique token of the account
     * @return Nab response containing the repayment information for the supplied account token or an Nab error containing
     * the error from the call.
     */
    @NonNull
    NabError<RepaymentInformation> retrieveHomeLoanRepaymentOptions(String accountToken);

    /**
     * Assign payment transactions to an invoice
     * @param invoiceIdSDKAPI the invoice id for which the payments are assigned
     * @param accountSDKId the account id
     * @param paymentTransactions list of payment transaction ids and assigned amounts
     * @return Nab response containing the success/failure result or a NabError on error.
     */

    @NonNull
    NabError<NabResponse> assignPaymentToInvoice(int invoiceIdSDKAPI, int accountSDKId,
            List<AssignPaymentToInvoiceTxn> paymentTransactions);

    /**
     * Retrieve a list of invoices matching the provided criteria
     * @param page the page
     * @param max max number of invoices per page
     * @param invoiceStatus  invoice status
     * @param minimumAmount min filter value
     * @param maximumAmount max filter value
     * @return Nab response containing the partner invoice list.
     */

    @NonNull
    NabError<PartnerInvoices> retrievePartnerInvoices(int page, int max, PartnerInvoiceType invoiceStatus,
            Integer minimumAmount, Integer maximumAmount);

    /**
     * Calculates the savings needed to reach a savings goal.
     */
    NabError<CalculateSavingsGoalResponse> calculateSavingsForGoal(@NonNull BigInteger targetAmount,
            @NonNull ApiAmountString currentBalance, @NonNull SavingsGoalPaymentFrequency paymentFrequency,
            @Nullable BigInteger paymentAmount, @NonNull ApiDateIsoString targetDate);

    /**
     * Creates a savings goal on the given account. goalType may be null; every other argument is
     * required. The AndUpdateAccountCache variant below also refreshes a cached Account.
     */
    NabError<SavingsGoalCreateResponse> createSavingsGoal(@NonNull String accountToken, @NonNull BigInteger targetAmount,
            @NonNull Date targetDate, @NonNull String goalName, @Nullable SavingsGoal.GoalType goalType);

    /**
     * Takes the Account as well as its token so the cached account can be updated once the goal is
     * created.
     */
    NabError<SavingsGoalCreateResponse> createSavingsGoalAndUpdateAccountCache(@NonNull Account account,
            @NonNull String accountToken, @NonNull BigInteger targetAmount, @NonNull Date targetDate,
            @NonNull String goalName, @Nullable SavingsGoal.GoalType goalType);

    /**
     * Deletes the goal with the given id. The Void type means a success carries no body, so only
     * the presence of an error matters.
     */
    NabError<Void> deleteSavingsGoal(@NonNull String goalId);

    /**
     * Replaces the name, target amount, target date and status of the account's goal. goalStatus
     * is required, while goalType may be null.
     */
    NabError<Void> modifySavingsGoal(@NonNull String accountToken, @NonNull String goalName,
            @NonNull BigInteger targetAmount, @NonNull Date targetDate, @NonNull SavingsGoal.GoalStatus goalStatus,
            @Nullable SavingsGoal.GoalType goalType);

    /**
     * Same as modifySavingsGoal, and also updates the given cached Account so it reflects the
     * change.
     */
    NabError<Void> modifySavingsGoalAndUpdateAccountCache(@NonNull Account account, @NonNull String accountToken,
            @NonNull String goalName, @NonNull BigInteger targetAmount, @NonNull Date targetDate,
            @NonNull SavingsGoal.GoalStatus goalStatus, @Nullable SavingsGoal.GoalType goalType);

    /**
     * Retrieves the goal details for all accounts. With forceRefresh true they are fetched even
     * when cached ones exist.
     */
    NabError<List<SavingsGoalDetails>> retrieveAllSavingsGoalDetails(boolean forceRefresh);

    /**
     * Retrieves the goal details of one account. forceRefresh has the same meaning as in the
     * method above.
     */
    NabError<SavingsGoalDetails> retrieveSavingsGoalDetails(@NonNull String accountToken, boolean forceRefresh);

    /**
     * Retrieves the user's savings goals. forceRefresh has the same meaning as in the methods
     * above.
     */
    NabError<List<SavingsGoal>> retrieveSavingsGoals(boolean forceRefresh);

}
