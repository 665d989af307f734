/*
 * Declares the accounts REST endpoints as a Retrofit interface: Retrofit builds the
 * implementation, and each method returns an unexecuted Call that sends nothing until execute or
 * enqueue is called. Every path starts with a slash, so it resolves against the host root of the
 * base URL and any path on the base URL is dropped. Placeholders in braces are filled from the
 * matching @Path arguments, the version is fixed by the literal v query value, and @Body objects
 * are written by the configured converter. Several versions of one resource sit side by side, so a
 * caller picks a version by picking a method.
 */
package au.com.norrafen.accountssdk.network.retrofit;

import au.com.norrafen.accountssdk.domain.accountlinks.LinkType;
import au.com.norrafen.accountssdk.network.repaymentoptions.RepaymentOptionsResponseBody;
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
import au.com.norrafen.accountssdk.network.responses.calculategoal.v1.CalculateSavingsGoalApiOutput;
import au.com.norrafen.accountssdk.network.responses.creategoal.v1.CreateSavingsGoalApiOutput;
import au.com.norrafen.accountssdk.network.responses.endofdaybalance.v1.get.AccountEndOfDayBalancesApiOutput;
import au.com.norrafen.accountssdk.network.responses.feesandinterestcharges.v1.get.FeesAndInterestChargeDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.feesandinterestcharges.v1.get.FeesAndInterestChargesGroupApiOutput;
import au.com.norrafen.accountssdk.network.responses.groupaccounts.v1.get.GroupAccountsApiOutput;
import au.com.norrafen.accountssdk.network.responses.groups.v1.get.AccountGroupsApiOutput;
import au.com.norrafen.accountssdk.network.responses.invoicematching.PartnerInvoicesApiOutput;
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
import au.com.norrafen.accountssdk.network.responses.transactions.TransactionsApiOutput;
import au.com.norrafen.accountssdk.network.responses.transactions.v7.TransactionsResponseBody;
import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.network.DefaultableParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The accounts endpoints. Optional values travel as "_" path segments (DefaultableParam), so
 * every path keeps all of its segments.
 */
public interface AccountsApi {

    String TRANSACTIONS_PATH = "/banking/{lob}/account/{accountToken}/transactions/{transactionTypes}/{from}/{to}"
            + "/{fromDate}/{toDate}/{fromAmount}/{toAmount}/{searchString}/{fromRefNo}/{toRefNo}"
            + "/{fromPendingNumber}/{fromPostingNumber}";

    // region Accounts

    @GET("/banking/{lob}/accounts?v=12")
    Call<au.com.norrafen.accountssdk.network.responses.list.v12.AccountsApiOutput> retrieveAccountListSummaryV12(@Path("lob") String lob);

    /**
     * Same resource as the v12 method, answered by the v13 response type; the two
     * AccountsApiOutput classes share a simple name, hence the fully qualified types.
     */
    @GET("/banking/{lob}/accounts?v=13")
    Call<au.com.norrafen.accountssdk.network.responses.list.v13.AccountsApiOutput> retrieveAccountListSummaryV13(@Path("lob") String lob);

    /**
     * lob and accountToken are plain path values that Retrofit URL-encodes, so a slash inside a
     * token becomes %2F instead of splitting the path.
     */
    @GET("/banking/{lob}/account/{accountToken}?v=11")
    Call<au.com.norrafen.accountssdk.network.responses.details.v11.AccountDetailsApiOutput> retrieveAccountDetailsV11(
            @Path("lob") String lob, @Path("accountToken") String accountToken);

    /**
     * v14 of the same details call, again with a package-qualified response type because it shares
     * its simple name with the v11 one.
     */
    @GET("/banking/{lob}/account/{accountToken}?v=14")
    Call<au.com.norrafen.accountssdk.network.responses.details.v14.AccountDetailsApiOutput> retrieveAccountDetailsV14(
            @Path("lob") String lob, @Path("accountToken") String accountToken);

    /**
     * lob is the only input; the response type comes from the profiles v1 package.
     */
    @GET("/banking/{lob}/accounts/profiles?v=1")
    Call<AccountProfilesApiOutput> retrieveAccountProfileList(@Path("lob") String lob);

    /**
     * The request object goes out as the body through the configured converter; the reply is read
     * as a bare NabResponse, not a payload type.
     */
    @PUT("/banking/{lob}/account/{accountToken}/nickname?v=1")
    Call<NabResponse> updateAccountNickname(@Path("lob") String lob, @Path("accountToken") String accountToken,
                                            @Body UpdateAccountNicknameRequest request);

    /**
     * Lists the groups; each groupId for the next call fills a single path segment.
     */
    @GET("/banking/{lob}/accounts/groups?v=1")
    Call<AccountGroupsApiOutput> getUserAccountGroupsV1(@Path("lob") String lob);

    /**
     * groupId sits after /groups and is URL-encoded like the other plain path values.
     */
    @GET("/banking/{lob}/accounts/groups/{groupId}?v=1")
    Call<GroupAccountsApiOutput> getAccountsWithinGroupV1(@Path("lob") String lob, @Path("groupId") String groupId);

    // endregion

    // region Balances

    @GET("/banking/{lob}/accounts/balances?v=1")
    Call<au.com.norrafen.accountssdk.network.responses.balances.v1.get.AccountBalancesApiOutput> getAllAccountBalancesV1(@Path("lob") String lob);

    /**
     * Same URL and version as getAllAccountBalancesV1, but a POST with an AccountBalancesRequest
     * body, so the HTTP method, not the path, separates the two calls.
     */
    @POST("/banking/{lob}/accounts/balances?v=1")
    Call<au.com.norrafen.accountssdk.network.responses.balances.v1.post.AccountBalancesApiOutput> retrieveSelectedAccountBalancesV1(
            @Path("lob") String lob, @Body AccountBalancesRequest request);

    /**
     * Takes the same AccountBalancesRequest body as the v1 POST; only the version and the response
     * type differ.
     */
    @POST("/banking/{lob}/accounts/balances?v=2")
    Call<au.com.norrafen.accountssdk.network.responses.balances.v2.AccountBalancesApiOutput> getAccountBalancesV2(
            @Path("lob") String lob, @Body AccountBalancesRequest request);

    /**
     * Unlike the earlier balance calls, category is a path segment here, and the response is the
     * v8 AccountBalancesApiOutput.
     */
    @GET("/banking/{lob}/accounts/{category}/balances?v=8")
    Call<au.com.norrafen.accountssdk.network.responses.balances.v8.AccountBalancesApiOutput> getAccountBalancesV8(
            @Path("lob") String lob, @Path("category") String category);

    /**
     * Two separate values: lob fills the banking segment and quickBalanceLob the trailing one, so
     * they may differ.
     */
    @GET("/banking/{lob}/accounts/quickbalance/{quickBalanceLob}?v=1")
    Call<QuickBalanceApiOutput> getQuickBalanceAccounts(@Path("lob") String lob, @Path("quickBalanceLob") String quickBalanceLob);

    @GET("/banking/{lob}/accounts/quickbalance/{quickBalanceLob}?v=1")
    Call<QuickBalanceApiOutput> getQuickBalanceAccountsWithSecurityHeader(@Path("lob") String lob,
                                                                          @Path("quickBalanceLob") String quickBalanceLob,
                                                                          @Header("X-acf-sensor-data") String securityHeader);

    /**
     * All four segments are required Strings; searchKeyword travels as a URL-encoded path segment
     * rather than a query parameter.
     */
    @GET("/banking/{lob}/accounts/balances/endofday/{date}/{accountType}/{searchKeyword}?v=1")
    Call<AccountEndOfDayBalancesApiOutput> getEndOfDayAccountBalancesV1(@Path("lob") String lob, @Path("date") String date,
                                                                        @Path("accountType") String accountType,
                                                                        @Path("searchKeyword") String searchKeyword);

    /**
     * lob is the only input; no account token is sent.
     */
    @GET("/banking/{lob}/accounts/netposition?v=1")
    Call<NetPositionApiOutput> retrieveNetAccountBalancePosition(@Path("lob") String lob);

    /**
     * Per-account call: the token fills the segment before /redraw.
     */
    @GET("/banking/{lob}/account/{accountToken}/redraw?v=1")
    Call<RedrawBalanceApiOutput> getRedrawBalance(@Path("lob") String lob, @Path("accountToken") String accountToken);

    /**
     * lob is the only input for the rewards balance.
     */
    @GET("/banking/{lob}/rewards/balance?v=1")
    Call<RewardsBalanceApiOutput> getRewardsBalance(@Path("lob") String lob);

    /**
     * from and to are plain Strings, so both must be non-null; unlike the later transaction calls
     * there is no DefaultableParam here.
     */
    @GET("/banking/{lob}/rewards/balance/expiring/{from}/{to}?v=1")
    Call<RewardsExpiringBalanceApiOutput> getRewardsExpiringBalance(@Path("lob") String lob, @Path("from") String from,
                                                                    @Path("to") String to);

    // endregion

    // region Transactions

    @GET(TRANSACTIONS_PATH + "?v=6")
    Call<TransactionsApiOutput> retrieveAccountTransactionHistoryV6(
            @Path("lob") String lob, @Path("accountToken") String accountToken,
            @Path("transactionTypes") String transactionTypes, @Path("from") int from, @Path("to") int to,
            @Path("fromDate") String fromDate, @Path("toDate") String toDate,
            @Path("fromAmount") String fromAmount, @Path("toAmount") String toAmount,
            @Path("searchString") String searchString, @Path("fromRefNo") String fromRefNo,
            @Path("toRefNo") String toRefNo, @Path("fromPendingNumber") String fromPendingNumber,
            @Path("fromPostingNumber") String fromPostingNumber);

    /**
     * Same path and int paging as v6; only the version differs. from and to are primitives, so
     * they cannot be null and always render as numbers.
     */
    @GET(TRANSACTIONS_PATH + "?v=7")
    Call<TransactionsApiOutput> retrieveAccountTransactionHistoryV7(
            @Path("lob") String lob, @Path("accountToken") String accountToken,
            @Path("transactionTypes") String transactionTypes, @Path("from") int from, @Path("to") int to,
            @Path("fromDate") String fromDate, @Path("toDate") String toDate,
            @Path("fromAmount") String fromAmount, @Path("toAmount") String toAmount,
            @Path("searchString") String searchString, @Path("fromRefNo") String fromRefNo,
            @Path("toRefNo") String toRefNo, @Path("fromPendingNumber") String fromPendingNumber,
            @Path("fromPostingNumber") String fromPostingNumber);

    /**
     * Overloads the method above by parameter types: this form takes DefaultableParam values and
     * returns the v7 TransactionsResponseBody rather than TransactionsApiOutput, though both send
     * v=7.
     */
    @GET(TRANSACTIONS_PATH + "?v=7")
    Call<TransactionsResponseBody> retrieveAccountTransactionHistoryV7(
            @Path("lob") String lob, @Path("accountToken") String accountToken,
            @Path("transactionTypes") DefaultableParam<String> transactionTypes,
            @Path("from") DefaultableParam<Integer> from, @Path("to") DefaultableParam<Integer> to,
            @Path("fromDate") DefaultableParam<String> fromDate, @Path("toDate") DefaultableParam<String> toDate,
            @Path("fromAmount") DefaultableParam<String> fromAmount, @Path("toAmount") DefaultableParam<String> toAmount,
            @Path("searchString") DefaultableParam<String> searchString, @Path("fromRefNo") DefaultableParam<String> fromRefNo,
            @Path("toRefNo") DefaultableParam<String> toRefNo,
            @Path("fromPendingNumber") DefaultableParam<String> fromPendingNumber,
            @Path("fromPostingNumber") DefaultableParam<String> fromPostingNumber);

    /**
     * Takes the same fourteen arguments as the DefaultableParam v7 overload; only the version and
     * the response package change.
     */
    @GET(TRANSACTIONS_PATH + "?v=8")
    Call<au.com.norrafen.accountssdk.network.responses.transactions.v8.TransactionsResponseBody> retrieveAccountTransactionHistoryV8(
            @Path("lob") String lob, @Path("accountToken") String accountToken,
            @Path("transactionTypes") DefaultableParam<String> transactionTypes,
            @Path("from") DefaultableParam<Integer> from, @Path("to") DefaultableParam<Integer> to,
            @Path("fromDate") DefaultableParam<String> fromDate, @Path("toDate") DefaultableParam<String> toDate,
            @Path("fromAmount") DefaultableParam<String> fromAmount, @Path("toAmount") DefaultableParam<String> toAmount,
            @Path("searchString") DefaultableParam<String> searchString, @Path("fromRefNo") DefaultableParam<String> fromRefNo,
            @Path("toRefNo") DefaultableParam<String> toRefNo,
            @Path("fromPendingNumber") DefaultableParam<String> fromPendingNumber,
            @Path("fromPostingNumber") DefaultableParam<String> fromPostingNumber);

    /**
     * Same argument list again; the response type comes from the v10 package.
     */
    @GET(TRANSACTIONS_PATH + "?v=10")
    Call<au.com.norrafen.accountssdk.network.responses.transactions.v10.TransactionsResponseBody> retrieveAccountTransactionHistoryV10(
            @Path("lob") String lob, @Path("accountToken") String accountToken,
            @Path("transactionTypes") DefaultableParam<String> transactionTypes,
            @Path("from") DefaultableParam<Integer> from, @Path("to") DefaultableParam<Integer> to,
            @Path("fromDate") DefaultableParam<String> fromDate, @Path("toDate") DefaultableParam<String> toDate,
            @Path("fromAmount") DefaultableParam<String> fromAmount, @Path("toAmount") DefaultableParam<String> toAmount,
            @Path("searchString") DefaultableParam<String> searchString, @Path("fromRefNo") DefaultableParam<String> fromRefNo,
            @Path("toRefNo") DefaultableParam<String> toRefNo,
            @Path("fromPendingNumber") DefaultableParam<String> fromPendingNumber,
            @Path("fromPostingNumber") DefaultableParam<String> fromPostingNumber);

    /**
     * Same argument list again; the response type comes from the v11 package.
     */
    @GET(TRANSACTIONS_PATH + "?v=11")
    Call<au.com.norrafen.accountssdk.network.responses.transactions.v11.TransactionsResponseBody> retrieveAccountTransactionHistoryV11(
            @Path("lob") String lob, @Path("accountToken") String accountToken,
            @Path("transactionTypes") DefaultableParam<String> transactionTypes,
            @Path("from") DefaultableParam<Integer> from, @Path("to") DefaultableParam<Integer> to,
            @Path("fromDate") DefaultableParam<String> fromDate, @Path("toDate") DefaultableParam<String> toDate,
            @Path("fromAmount") DefaultableParam<String> fromAmount, @Path("toAmount") DefaultableParam<String> toAmount,
            @Path("searchString") DefaultableParam<String> searchString, @Path("fromRefNo") DefaultableParam<String> fromRefNo,
            @Path("toRefNo") DefaultableParam<String> toRefNo,
            @Path("fromPendingNumber") DefaultableParam<String> fromPendingNumber,
            @Path("fromPostingNumber") DefaultableParam<String> fromPostingNumber);

    /**
     * transactionId is the single segment after /transactions, where the history path has twelve,
     * so the two URLs share only their prefix.
     */
    @GET("/banking/{lob}/account/{accountToken}/transactions/{transactionId}?v=3")
    Call<TransactionDetailsApiOutput> getTransactionDetailsV3(@Path("lob") String lob, @Path("accountToken") String accountToken,
                                                              @Path("transactionId") String transactionId);

    /**
     * Version 4 of the details call, returning the TransactionDetailsApiOutput from the v4
     * package.
     */
    @GET("/banking/{lob}/account/{accountToken}/transactions/{transactionId}?v=4")
    Call<au.com.norrafen.accountssdk.network.responses.transactiondetails.v4.TransactionDetailsApiOutput> getTransactionDetailsV4(
            @Path("lob") String lob, @Path("accountToken") String accountToken, @Path("transactionId") String transactionId);

    /**
     * The token arrives path-encoded (DataConversionUtil.encodePath).
     */
    @GET("/banking/merchant/{merchantToken}?v=1")
    Call<MerchantDetailsApiOutput> getMerchantDetails(@Path(value = "merchantToken", encoded = true) String merchantToken);

    // endregion

    // region Offset links

    @GET("/banking/{lob}/account/{accountToken}/links/eligible/{linkType}?v=1")
    Call<RetrieveAccountEligibleLinksDto> retrieveAccountEligibleLinks(@Path("lob") String lob,
                                                                       @Path("accountToken") String accountToken,
                                                                       @Path("linkType") DefaultableParam<LinkType> linkType);

    /**
     * POST creates a link on this URL and the PUT below changes one on the same URL; each takes
     * its own body type.
     */
    @POST("/banking/{lob}/account/{accountToken}/links?v=1")
    Call<NabResponse> addAccountLink(@Path("lob") String lob, @Path("accountToken") String accountToken,
                                     @Body AddAccountLinkRequestBody request);

    /**
     * Same path as addAccountLink; only the HTTP method and body type differ.
     */
    @PUT("/banking/{lob}/account/{accountToken}/links?v=1")
    Call<NabResponse> updateAccountLink(@Path("lob") String lob, @Path("accountToken") String accountToken,
                                        @Body UpdateAccountLinkRequestBody request);

    // endregion

    // region Fees and interest charges

    @GET("/banking/account/{accountToken}/fees?v=1")
    Call<FeesAndInterestChargesGroupApiOutput> getFeesAndInterestCharges(@Path("accountToken") String accountToken);

    /**
     * No lob segment here or on getFeesAndInterestCharges; feeId is the only path value.
     */
    @GET("/banking/fees/{feeId}?v=1")
    Call<FeesAndInterestChargeDetailsApiOutput> getFeesAndInterestChargeDetails(@Path("feeId") String feeId);

    // endregion

    // region Savings goals

    @GET("/banking/{lob}/savingsgoals?v=1")
    Call<RetrieveSavingsGoalsApiOutput> retrieveSavingsGoalsV1(@Path("lob") String lob);

    /**
     * goalToken selects one goal and is URL-encoded as a single segment.
     */
    @GET("/banking/{lob}/savingsgoal/{goalToken}?v=1")
    Call<RetrieveSavingsGoalDetailsApiOutput> retrieveSavingsGoalDetailsV1(@Path("lob") String lob, @Path("goalToken") String goalToken);

    /**
     * Create has no goalToken; the token appears only on the details, modify and delete paths.
     */
    @POST("/banking/{lob}/savingsgoal?v=1")
    Call<CreateSavingsGoalApiOutput> createSavingsGoalV1(@Path("lob") String lob, @Body CreateSavingsGoalApiRequest request);

    /**
     * PUT and the DELETE below share this URL; only the PUT carries a body.
     */
    @PUT("/banking/{lob}/savingsgoal/{goalToken}?v=1")
    Call<NabResponse> modifySavingsGoalV1(@Path("lob") String lob, @Path("goalToken") String goalToken,
                                          @Body ModifySavingsGoalApiRequest request);

    /**
     * No body; lob and goalToken alone identify the goal to delete.
     */
    @DELETE("/banking/{lob}/savingsgoal/{goalToken}?v=1")
    Call<NabResponse> deleteSavingsGoalV1(@Path("lob") String lob, @Path("goalToken") String goalToken);

    /**
     * No lob segment; the whole calculation request travels in the body.
     */
    @POST("/banking/savingsgoal/calculate?v=1")
    Call<CalculateSavingsGoalApiOutput> calculateSavingsForGoalV1(@Body CalculateSavingsGoalApiRequest request);

    // endregion

    // region Term deposits

    @GET("/banking/{lob}/termdeposits?v=1")
    Call<RetrieveTermDepositsApiOutput> retrieveTermDeposits(@Path("lob") String lob);

    /**
     * productCode, applicableDate and term are all required String segments, so the date and term
     * must already be formatted as text.
     */
    @GET("/banking/{lob}/termdeposits/rates/{productCode}/{applicableDate}/{term}?v=1")
    Call<TermDepositRatesApiOutput> retrieveTermDepositRates(@Path("lob") String lob, @Path("productCode") String productCode,
                                                             @Path("applicableDate") String applicableDate,
                                                             @Path("term") String term);

    /**
     * Uses the singular termdeposit path, unlike the plural list and rates paths above.
     */
    @PUT("/banking/{lob}/termdeposit/{accountToken}/rollover?v=1")
    Call<UpdateTermDepositRolloverApiOutput> updateTermDepositRollover(@Path("lob") String lob,
                                                                       @Path("accountToken") String accountToken,
                                                                       @Body UpdateTermDepositRequest request);

    // endregion

    // region Statements, invoices, products, repayments

    @GET("/banking/{lob}/account/{accountToken}/documents/{fromDate}/{toDate}/{documentType}/{offset}/{limit}?v=1")
    Call<AccountDocumentsApiOutput> fetchAccountDocuments(@Path("lob") String lob, @Path("accountToken") String accountToken,
                                                          @Path("fromDate") String fromDate, @Path("toDate") String toDate,
                                                          @Path("documentType") String documentType,
                                                          @Path("offset") String offset, @Path("limit") String limit);

    /**
     * fromDate and toDate are required Strings, while invoiceType, offset and limit are
     * DefaultableParam values that may be left to their defaults.
     */
    @GET("/banking/{lob}/partners/invoices/{fromDate}/{toDate}/{invoiceType}/{offset}/{limit}?v=1")
    Call<PartnerInvoicesApiOutput> retrievePartnerInvoices(@Path("lob") String lob, @Path("fromDate") String fromDate,
                                                           @Path("toDate") String toDate,
                                                           @Path("invoiceType") DefaultableParam<String> invoiceType,
                                                           @Path("offset") DefaultableParam<Integer> offset,
                                                           @Path("limit") DefaultableParam<Integer> limit);

    /**
     * paymentId and invoiceId both fill path segments and the body adds a
     * PartnerTransactionRequestBody; the reply is a bare NabResponse.
     */
    @POST("/banking/{lob}/partners/payments/{paymentId}/invoices/{invoiceId}?v=1")
    Call<NabResponse> assignPaymentToInvoice(@Path("lob") String lob, @Path("paymentId") String paymentId,
                                             @Path("invoiceId") String invoiceId, @Body PartnerTransactionRequestBody request);

    /**
     * accountCategory is the only input, and there is no lob segment.
     */
    @GET("/banking/products/{accountCategory}?v=1")
    Call<OpenAccountProductListApiOutput> retrieveOpenAccountProducts(@Path("accountCategory") String accountCategory);

    /**
     * POST of the application body; the reply is the v1 OpenAccountApplicationApiOutput.
     */
    @POST("/banking/{lob}/products/application?v=1")
    Call<OpenAccountApplicationApiOutput> openAccountApplication(@Path("lob") String lob,
                                                                 @Body OpenAccountApplicationRequestBody request);

    /**
     * Returns RepaymentOptionsResponseBody, imported from network.repaymentoptions rather than the
     * network.responses packages the other calls use.
     */
    @GET("/banking/{lob}/account/{accountToken}/repaymentoptions?v=1")
    Call<RepaymentOptionsResponseBody> retrieveHomeLoanRepaymentOptions(@Path("lob") String lob,
                                                                        @Path("accountToken") String accountToken);

    // endregion
}
