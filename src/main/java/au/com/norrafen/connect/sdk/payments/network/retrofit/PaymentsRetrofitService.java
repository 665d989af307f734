/*
 * Implements the payments service over Retrofit. Each public operation builds a call on the
 * PaymentsApi proxy, pairs it with a mapper in a NabConnectRetrofitCallExecutor, and returns that
 * executor's NabError result holding the mapped domain object. The proxy is created in
 * initialize(), so that must run before any request method. Most calls pass a form token read from
 * the header provider captured at construction. Account balances alone go through the cache: a
 * policy registered in applyCachePolicies keys them by AccountBalance, getAccountBalances chooses
 * between a network fetch and a cached read, and invalidateAccountBalances clears them.
 */
package au.com.norrafen.connect.sdk.payments.network.retrofit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.sdk.core.NabConnectHeaderValueProvider;
import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.core.network.retrofit.NabConnectBaseRetrofitService;
import au.com.norrafen.connect.sdk.core.network.retrofit.NabConnectRetrofitCallExecutor;
import au.com.norrafen.connect.sdk.payments.PaymentsSdkBuilder;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AccountBalance;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.AssessmentDetails;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisationSummary;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisePollingData;
import au.com.norrafen.connect.sdk.payments.domain.BsbDetails;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentActionCount;
import au.com.norrafen.connect.sdk.payments.domain.PaymentHistory;
import au.com.norrafen.connect.sdk.payments.domain.PaymentList;
import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.connect.sdk.payments.domain.RtrQuote;
import au.com.norrafen.connect.sdk.payments.domain.cache.AccountBalancesCacheEntry;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.connect.sdk.payments.network.mappers.AccountBalanceMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.BsbDetailsMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.CreateBeneficiaryMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.CreatePaymentMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.DomesticPaymentAccountMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.DomesticPaymentBeneficiaryMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.LinkedPaymentAccountMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.NabConnectBaseDomainMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.NabConnectVoidDomainMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.PaymentActionCountMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.PaymentAssessmentDomainMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.PaymentAuthorisationSummaryDomainMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.PaymentAuthorisePollingDataMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.PaymentHistoryDomainMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.PaymentInformationMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.PaymentListDomainMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.PaymentStatusMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.PaymentTransactionsMapper;
import au.com.norrafen.connect.sdk.payments.network.mappers.RtrQuoteMapper;
import au.com.norrafen.connect.sdk.payments.network.request.PaymentRequestType;
import au.com.norrafen.connect.sdk.payments.network.request.paymentauthorisation.AuthoriseRequestBody;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreateBeneficiaryRequest;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreatePaymentRequest;
import au.com.norrafen.connect.sdk.payments.network.request.payments.ValidatePaymentTransactionRequest;
import au.com.norrafen.connect.sdk.payments.network.response.beneficiarycreate.CreateBeneficiaryResponse;
import au.com.norrafen.connect.sdk.payments.network.response.bsbdetails.BsbDetailsResponse;
import au.com.norrafen.connect.sdk.payments.network.response.paymentactioncount.PaymentActionCountResponse;
import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentauthorisation.AuthorisationSummaryData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentauthorisation.PollingResponse;
import au.com.norrafen.connect.sdk.payments.network.response.paymentcreate.PaymentAccountData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentcreate.PaymentBeneficiaryData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentcreate.TransferAccountData;
import au.com.norrafen.connect.sdk.payments.network.response.paymenthistory.PaymentHistoryData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentinformation.PaymentInformationApiResponse;
import au.com.norrafen.connect.sdk.payments.network.response.paymentinformation.TransactionApiResponse;
import au.com.norrafen.connect.sdk.payments.network.response.paymentlist.PaymentListData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentstatus.PaymentStatusData;
import au.com.norrafen.connect.sdk.payments.network.response.rtr.RtrQuoteData;
import au.com.norrafen.connect.sdk.payments.network.util.DateUtil;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.caching.CacheMapper;
import au.com.norrafen.coreSdk.caching.CachePolicy;
import au.com.norrafen.coreSdk.caching.CachePolicyInfo;
import au.com.norrafen.coreSdk.caching.RequestInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Extends the base Retrofit service, which supplies getRetrofit, getCacheManager,
 * shouldMakeRequest, getCachedObjects, returnCacheValue and addCachePolicy, and implements
 * PaymentsService. The suppression covers the wide fan-out from importing one mapper and response
 * type per endpoint.
 */
@SuppressWarnings({"WeakerAccess", "checkstyle:ClassFanOutComplexity"})
public class PaymentsRetrofitService extends NabConnectBaseRetrofitService implements
        PaymentsService {

    // Binds the AccountBalance domain class to the ACCOUNT_BALANCES request type. The same class
    // is the key passed to shouldMakeRequest, getCachedObjects, the balances executor and
    // removeAllDomainModels, so all of them must stay in step with this policy.
    private static final CachePolicyInfo CACHE_POLICY_INFO_ACCOUNT_BALANCES =
            new CachePolicyInfo(AccountBalance.class, PaymentRequestType.ACCOUNT_BALANCES);

    // Retrofit proxy for every endpoint here. It stays null until initialize() assigns it, so
    // calling any request method first throws a NullPointerException.
    private PaymentsApi mPaymentsApi;
    // This may be null. getNabConnectFormToken() and the create and validate methods then send a
    // null form token. The authorise, summary, poll, skip and RTR-accept methods do the same.
    private final NabConnectHeaderValueProvider mHeaderValueProvider;

    // constants for create linked payment request bodies
    private static final String FREQUENCY_KEY = "frequency";
    private static final String VALUE_DATE_KEY = "valueDate";
    private static final String FIRST_PAYMENT_DATE_KEY = "firstPaymentDate";
    private static final String BALANCING_TX_ACCOUNT_NAME_KEY = "balancingTxAccountName";
    private static final String ACCOUNT_NAME_KEY = "accountName";
    private static final String TRANSACTION_REFERENCE_KEY = "transactionReference";
    private static final String INSTRUCTED_AMOUNT_KEY = "instructedAmount";
    // Neither form builder sets this key. createLinkedPayment, createBeneficiary and
    // updateBeneficiary each add it after building the map, with their own payment type value.
    private static final String PAYMENT_TYPE_KEY = "paymentType";

    // Keys for the beneficiary form built by buildCreateBeneficiaryFormData. ACCOUNT_NAME_KEY
    // above is shared with it, and BENEFICIARY_ID_KEY is added only by updateBeneficiary.
    private static final String ACCOUNT_NUMBER_KEY = "accountNumber";
    private static final String BSB_KEY = "bsb";
    private static final String ALIAS_TYPE_KEY = "aliasType";
    private static final String ALIAS_SHORTNAME_KEY = "aliasShortname";
    private static final String ALIAS_IDENTIFIER_KEY = "aliasIdentifier";
    private static final String ALIAS_REGISTERED_DATE_KEY = "aliasRegisteredDate";
    private static final String BENEFICIARY_NAME_KEY = "beneficiaryName";
    private static final String BENEFICIARY_ID_KEY = "beneficiaryId";
    private static final String OVERWRITE_PAYMENT_KEY = "overWritePayment";

    public PaymentsRetrofitService(PaymentsSdkBuilder builder) {
        super(builder);
        // The provider reference is taken once from the builder and kept for the life of the
        // service; every form-token lookup below reads this one field.
        mHeaderValueProvider = builder.getHeaderProvider();
    }

    @Override
    public void initialize() {
        super.initialize();
        // Retrofit.create returns a proxy implementing PaymentsApi. It runs after
        // super.initialize() so the base set-up is finished before getRetrofit() is used here.
        mPaymentsApi = getRetrofit().create(PaymentsApi.class);
    }

    @Override
    public void applyCachePolicies() {
        // Registers the balances policy under the AccountBalance key. In this class,
        // invalidateAccountBalances is the only place that removes those entries.
        addCachePolicy(CACHE_POLICY_INFO_ACCOUNT_BALANCES, new CachePolicy.Forever());
    }

    @Override
    public NabError<PaymentList> getPaymentList(int page, String searchTerm, int pageSize, String sort,
            String scope, Date fromDate, Date toDate) {
        // Dates go through DateUtil.parseStringDate only when present; a null fromDate or toDate
        // is passed as null. Every other argument goes through unchanged in the same order. This
        // call, like review, history, information, transactions and RTR quote, sends no form
        // token.
        Call<ConnectApiResponse<PaymentListData>> callRequest = mPaymentsApi
                .getPaymentList(page, searchTerm, pageSize, sort, scope,
                        fromDate != null ? DateUtil.parseStringDate(fromDate) : null,
                        toDate != null ? DateUtil.parseStringDate(toDate) : null);

        // Each request builds a fresh executor that pairs the shared Retrofit instance with a
        // mapper that turns the raw response into the domain type. The executor's NabError result
        // is returned as it is.
        NabConnectRetrofitCallExecutor<ConnectApiResponse<PaymentListData>, PaymentList> retrofitCallExecutor =
                new NabConnectRetrofitCallExecutor<>(
                        getRetrofit(), new PaymentListDomainMapper());
        return retrofitCallExecutor.execute(callRequest);
    }

    @Override
    public NabError<List<AssessmentDetails>> getPaymentReview(List<String> idList) {
        // The id list is handed to the API as given. The raw assessment list maps here to
        // List<AssessmentDetails>, while the authorise, skip and RTR-accept calls map the same raw
        // type to AuthorisePollingData.
        Call<ConnectApiResponse<List<PaymentAssessmentData>>> callRequest = mPaymentsApi
                .getPaymentReview(idList);

        NabConnectRetrofitCallExecutor<ConnectApiResponse<List<PaymentAssessmentData>>, List<AssessmentDetails>>
                retrofitCallExecutor =
                new NabConnectRetrofitCallExecutor<>(
                        getRetrofit(), new PaymentAssessmentDomainMapper());
        return retrofitCallExecutor.execute(callRequest);
    }

    @Override
    public NabError<PaymentHistory> getPaymentHistory(String paymentId) {
        Call<ConnectApiResponse<PaymentHistoryData>> callRequest = mPaymentsApi
                .getPaymentHistory(paymentId);

        NabConnectRetrofitCallExecutor<ConnectApiResponse<PaymentHistoryData>, PaymentHistory> retrofitCallExecutor =
                new NabConnectRetrofitCallExecutor<>(
                        getRetrofit(), new PaymentHistoryDomainMapper());
        return retrofitCallExecutor.execute(callRequest);
    }

    @Override
    public NabError<PaymentInformation> getPaymentInformation(String paymentId) {
        // Unlike most calls, the response type is not wrapped in ConnectApiResponse, so
        // PaymentInformationMapper receives the bare PaymentInformationApiResponse.
        Call<PaymentInformationApiResponse> callRequest = mPaymentsApi
                .getPaymentInformation(paymentId);

        NabConnectRetrofitCallExecutor<PaymentInformationApiResponse, PaymentInformation>
                retrofitCallExecutor =
                new NabConnectRetrofitCallExecutor<>(getRetrofit(), new PaymentInformationMapper());
        return retrofitCallExecutor.execute(callRequest);
    }

    @Override
    public NabError<PaymentTransactions> getPaymentTransactions(String paymentId, int offset, int limit) {
        // The API takes limit before offset, the reverse of this method's parameters. For offset
        // 20 and limit 10 the call is getPaymentTransactions(paymentId, 10, 20). The response is a
        // bare list that the mapper folds into one PaymentTransactions value.
        Call<List<TransactionApiResponse>> callRequest = mPaymentsApi
                .getPaymentTransactions(paymentId, limit, offset);

        NabConnectRetrofitCallExecutor<List<TransactionApiResponse>,
                PaymentTransactions> retrofitCallExecutor = new NabConnectRetrofitCallExecutor<>(
                            getRetrofit(), new PaymentTransactionsMapper());
        return retrofitCallExecutor.execute(callRequest);
    }

    @Override
    public NabError<AuthorisePollingData> authorisePayments(
            String token, List<AuthoriseRequestBody.AuthoriseDetail> authoriseDetailList) {
        // The caller's token travels in the body together with the detail list. The form token
        // from the header provider goes separately as the first API argument.
        AuthoriseRequestBody body = new AuthoriseRequestBody(token, authoriseDetailList);
        Call<ConnectApiResponse<List<PaymentAssessmentData>>> callRequest = mPaymentsApi
                .authorisePayment(getNabConnectFormToken(), body);

        // Authorising returns assessment data, which this mapper turns into AuthorisePollingData
        // rather than into assessment details.
        NabConnectRetrofitCallExecutor<ConnectApiResponse<List<PaymentAssessmentData>>, AuthorisePollingData>
            retrofitCallExecutor = new NabConnectRetrofitCallExecutor<>(
                getRetrofit(), new PaymentAuthorisePollingDataMapper()
        );
        return retrofitCallExecutor.execute(callRequest);
    }

    @Override
    public NabError<List<AuthorisationSummary>> getAuthorisationSummary(String authorisationToken) {
        // Two distinct tokens are sent: the form token first, then the authorisation token
        // supplied by the caller.
        Call<ConnectApiResponse<List<AuthorisationSummaryData>>> callRequest = mPaymentsApi
                .getAuthorisationSummary(getNabConnectFormToken(),
                        authorisationToken);

        NabConnectRetrofitCallExecutor<ConnectApiResponse<List<AuthorisationSummaryData>>, List<AuthorisationSummary>>
                retrofitCallExecutor =
                new NabConnectRetrofitCallExecutor<>(
                        getRetrofit(), new PaymentAuthorisationSummaryDomainMapper());
        return retrofitCallExecutor.execute(callRequest);
    }

    @Override
    public NabError<PollingResponse> pollAuthorisationStatus(String authorisationToken) {
        Call<ConnectApiResponse<PollingResponse>> callRequest = mPaymentsApi
                .authorisePoll(getNabConnectFormToken(), authorisationToken);

        // Raw and domain types are both PollingResponse, so the base mapper is used in place of a
        // dedicated one.
        NabConnectRetrofitCallExecutor<ConnectApiResponse<PollingResponse>, PollingResponse> retrofitCallExecutor =
                new NabConnectRetrofitCallExecutor<>(getRetrofit(), new NabConnectBaseDomainMapper());
        return retrofitCallExecutor.execute(callRequest);
    }

    @Override
    public NabError<Payment> getPaymentStatus(String paymentId) {
        // The status lookup sends the form token and the payment id, and PaymentStatusMapper
        // builds a Payment from the returned status data.
        Call<ConnectApiResponse<PaymentStatusData>> callRequest = mPaymentsApi
                .getPaymentStatus(getNabConnectFormToken(), paymentId);

        NabConnectRetrofitCallExecutor<ConnectApiResponse<PaymentStatusData>, Payment>
                retrofitCallExecutor =
                new NabConnectRetrofitCallExecutor<>(
                        getRetrofit(), new PaymentStatusMapper());
        return retrofitCallExecutor.execute(callRequest);
    }

    @Override
    public NabError<RtrQuote> getRtrQuote(List<String> idList, String amount, final boolean isAmountPercentage) {
        Call<ConnectApiResponse<RtrQuoteData>> request;

        // The flag picks the endpoint: true routes the call to getNewRtrQuote, false to
        // getRtrQuote. The id list and amount string pass unchanged either way, and both results
        // map through RtrQuoteMapper.
        if (isAmountPercentage) {
            request = mPaymentsApi.getNewRtrQuote(idList, amount);
        } else {
            request = mPaymentsApi.getRtrQuote(idList, amount);
        }

        NabConnectRetrofitCallExecutor<ConnectApiResponse<RtrQuoteData>, RtrQuote> callExecutor =
                new NabConnectRetrofitCallExecutor<>(getRetrofit(), new RtrQuoteMapper());
        return callExecutor.execute(request);
    }

    @Override
    public NabError<AuthorisePollingData> skipAuthorisation(
            String token, String paymentId, String skipMsg) {
        // Sends the form token, the caller's token, the payment id and the skip message, in that
        // order. The result uses the same polling mapper as authorisePayments.
        Call<ConnectApiResponse<List<PaymentAssessmentData>>> callRequest = mPaymentsApi
                .skipAuthorisation(getNabConnectFormToken(),
                        token, paymentId, skipMsg);

        NabConnectRetrofitCallExecutor<ConnectApiResponse<List<PaymentAssessmentData>>, AuthorisePollingData>
                retrofitCallExecutor = new NabConnectRetrofitCallExecutor<>(
                    getRetrofit(), new PaymentAuthorisePollingDataMapper()
        );
        return retrofitCallExecutor.execute(callRequest);
    }

    @Override
    public NabError<Map<String, AccountBalance>> getAccountBalances(PaymentInformation.PaymentType paymentType) {
        // Type is the enum name and the id is the paymentType name (or the enum name when null),
        // so each paymentType has its own cache slot until invalidateAccountBalances() runs.
        String requestType = PaymentRequestType.ACCOUNT_BALANCES.name();
        String requestId = paymentType != null
                ? paymentType.name() : PaymentRequestType.ACCOUNT_BALANCES.name();
        RequestInfo requestInfo = new RequestInfo(requestType, requestId);

        // The network call runs only when shouldMakeRequest returns true for this class and
        // request info; otherwise the cached branch below answers.
        if (shouldMakeRequest(AccountBalance.class, requestInfo)) {
            String requestTypeString = null;
            // The API receives the payment type's value field, not the enum name used in the cache
            // key. A null paymentType sends a null type while still caching under the
            // ACCOUNT_BALANCES id.
            if (paymentType != null) {
                requestTypeString = paymentType.value;
            }

            Call<ConnectApiResponse<Map<String, String>>> callRequest = mPaymentsApi
                    .getAccountBalances(getNabConnectFormToken(), requestTypeString);

            // This executor also receives the cache manager, the AccountBalance class and the same
            // type and id as requestInfo, so any entry it writes uses the key that the lookup
            // below reads.
            AccountBalancesCallExecutor retrofitCallExecutor =
                    new AccountBalancesCallExecutor(
                            getRetrofit(),
                            new AccountBalanceMapper(),
                            getCacheManager(),
                            AccountBalance.class,
                            requestType,
                            requestId
                    );
            return retrofitCallExecutor.execute(callRequest);
        }

        // No request needed: serve the balances from the cache
        List<AccountBalancesCacheEntry> cacheEntry = getCachedObjects(
                new CacheMapper<AccountBalancesCacheEntry>(),
                AccountBalance.class,
                requestInfo
        );

        // Only the first cached entry is read. A null list yields null data, which is still handed
        // to returnCacheValue.
        final Map<String, AccountBalance> returnData = cacheEntry != null
                ? cacheEntry.get(0).accountBalanceMap : null;
        return returnCacheValue(returnData);
    }

    @Override
    public void invalidateAccountBalances() {
        // Removes every cached AccountBalance entry at once, across all payment types, so no type
        // keeps its own slot after this call.
        getCacheManager().removeAllDomainModels(AccountBalance.class);
    }

    @Override
    public NabError<Payment> createLinkedPayment(CreatePaymentRequest createPaymentRequest) {
        Map<String, String> formData = buildCreatePaymentFormData(createPaymentRequest);
        // The type is added after the builder runs because the builder leaves it out. It fixes the
        // linked-account-transfer value whatever the request holds, and a null request still sends
        // this one key.
        formData.put(PAYMENT_TYPE_KEY, PaymentInformation.PaymentType.LINKED_ACCOUNT_TRANSFER.value);

        // Same null-safe lookup as getNabConnectFormToken(), written inline; a missing provider
        // sends a null token.
        String formToken = mHeaderValueProvider != null ? mHeaderValueProvider.getNabConnectFormToken() : null;
        Call<ConnectApiResponse<Void>> createLinkedPaymentCall = mPaymentsApi.createLinkedPayment(
                formToken, formData);

        NabConnectRetrofitCallExecutor<ConnectApiResponse<Void>, Payment> retrofitCallExecutor =
                new NabConnectRetrofitCallExecutor<ConnectApiResponse<Void>, Payment>(getRetrofit(),
                        new CreatePaymentMapper());
        return retrofitCallExecutor.execute(createLinkedPaymentCall);
    }

    @Override
    public NabError<Payment> createDomesticPayment(CreatePaymentRequest request) {
        String formToken = mHeaderValueProvider != null ? mHeaderValueProvider.getNabConnectFormToken() : null;
        // Unlike the linked transfer, the request object is passed whole rather than flattened
        // into a form map, and no payment type is added here.
        Call<ConnectApiResponse<Void>> createDomesticPaymentCall = mPaymentsApi.createDomesticPayment(
                formToken, request);
        NabConnectRetrofitCallExecutor<ConnectApiResponse<Void>, Payment> retrofitcallExecutor =
                new NabConnectRetrofitCallExecutor<ConnectApiResponse<Void>, Payment>(getRetrofit(),
                        new CreatePaymentMapper());
        return retrofitcallExecutor.execute(createDomesticPaymentCall);
    }

    @Override
    public NabError<Void> validateDomesticPaymentTransaction(
            ValidatePaymentTransactionRequest request) {
        String formToken = mHeaderValueProvider != null ? mHeaderValueProvider.getNabConnectFormToken() : null;
        Call<ConnectApiResponse<Void>> validateDomesticPaymentTransactionCall = mPaymentsApi.validateDomesticPaymentTransaction(
                formToken, request);
        // The base mapper is typed to Void here, so a successful validation yields no domain
        // value.
        NabConnectRetrofitCallExecutor<ConnectApiResponse<Void>, Void> retrofitcallExecutor =
                new NabConnectRetrofitCallExecutor<ConnectApiResponse<Void>, Void>(getRetrofit(),
                        new NabConnectBaseDomainMapper());
        return retrofitcallExecutor.execute(validateDomesticPaymentTransactionCall);
    }

    private Map<String, String> buildCreatePaymentFormData(CreatePaymentRequest createPaymentRequest) {
        // Only non-null fields are copied, so an absent field sends no key at all. A null request
        // produces an empty map, which callers still add to.
        final Map<String, String> formData = new HashMap<>();

        if (createPaymentRequest != null) {
            if (createPaymentRequest.frequency != null) {
                formData.put(FREQUENCY_KEY, createPaymentRequest.frequency);
            }
            if (createPaymentRequest.valueDate != null) {
                formData.put(VALUE_DATE_KEY, createPaymentRequest.valueDate);
            }
            if (createPaymentRequest.firstPaymentDate != null) {
                formData.put(FIRST_PAYMENT_DATE_KEY, createPaymentRequest.firstPaymentDate);
            }
            if (createPaymentRequest.balancingTxAccountName != null) {
                formData.put(BALANCING_TX_ACCOUNT_NAME_KEY, createPaymentRequest.balancingTxAccountName);
            }
            if (createPaymentRequest.accountName != null) {
                formData.put(ACCOUNT_NAME_KEY, createPaymentRequest.accountName);
            }
            if (createPaymentRequest.transactionReference != null) {
                formData.put(TRANSACTION_REFERENCE_KEY, createPaymentRequest.transactionReference);
            }
            if (createPaymentRequest.instructedAmount != null) {
                formData.put(INSTRUCTED_AMOUNT_KEY, createPaymentRequest.instructedAmount);
            }
            // Boolean.TRUE.equals treats null and false alike, and both leave the key out. An
            // overwrite of true adds overWritePayment=TRUE to the form.
            if (Boolean.TRUE.equals(createPaymentRequest.overwrite)) {
                formData.put(OVERWRITE_PAYMENT_KEY, "TRUE");
            }
        }
        return formData;
    }

    @Override
    public NabError<AuthorisePollingData> acceptRtrQuote(
            String token, String paymentId, String referenceId) {
        // Accepting a quote returns the same assessment data as authorising and is mapped the same
        // way. The arguments are the form token, the caller's token, the payment id and the
        // quote's reference id.
        Call<ConnectApiResponse<List<PaymentAssessmentData>>> callRequest = mPaymentsApi
                .acceptRtrQuote(getNabConnectFormToken(),
                        token, paymentId, referenceId);

        NabConnectRetrofitCallExecutor<ConnectApiResponse<List<PaymentAssessmentData>>, AuthorisePollingData>
                retrofitCallExecutor = new NabConnectRetrofitCallExecutor<>(
                getRetrofit(), new PaymentAuthorisePollingDataMapper()
        );
        return retrofitCallExecutor.execute(callRequest);
    }

    @Override
    public NabError<List<LinkedPaymentAccount>> getLinkedPaymentFromAccounts(@Nullable String accountId) {
        // Both linked-account lists send the linked-transfer type value and the optional account
        // id, with a null accountId passed through as null. The response is a bare list, not a
        // ConnectApiResponse.
        String type = PaymentInformation.PaymentType.LINKED_ACCOUNT_TRANSFER.value;
        Call<List<TransferAccountData>> request = mPaymentsApi.getTransferFromAccounts(getNabConnectFormToken(),
                type, accountId);

        NabConnectRetrofitCallExecutor<List<TransferAccountData>, List<LinkedPaymentAccount>> executor =
          new NabConnectRetrofitCallExecutor<>(getRetrofit(), new LinkedPaymentAccountMapper());
        return executor.execute(request);

    }

    @Override
    public NabError<List<LinkedPaymentAccount>> getLinkedPaymentToAccounts(@Nullable String accountId) {
        // Mirrors the from-accounts call with the same type and mapper, but against the
        // to-accounts endpoint.
        String type = PaymentInformation.PaymentType.LINKED_ACCOUNT_TRANSFER.value;
        Call<List<TransferAccountData>> request = mPaymentsApi.getTransferToAccounts(getNabConnectFormToken(),
                type, accountId);

        NabConnectRetrofitCallExecutor<List<TransferAccountData>, List<LinkedPaymentAccount>> executor =
          new NabConnectRetrofitCallExecutor<>(getRetrofit(), new LinkedPaymentAccountMapper());
        return executor.execute(request);
    }

    @Override
    public NabError<List<DomesticPaymentAccount>> getDomesticPaymentAccounts() {
        // Domestic accounts are requested with the DOMESTIC type value and come back wrapped in
        // ConnectApiResponse.
        String type = PaymentInformation.PaymentType.DOMESTIC.value;
        Call<ConnectApiResponse<List<PaymentAccountData>>> request = mPaymentsApi.getPaymentAccounts(
                getNabConnectFormToken(), type);

        NabConnectRetrofitCallExecutor<ConnectApiResponse<List<PaymentAccountData>>, List<DomesticPaymentAccount>>
                executor = new NabConnectRetrofitCallExecutor<>(getRetrofit(),
                    new DomesticPaymentAccountMapper());
        return executor.execute(request);

    }

    @Override
    public NabError<List<DomesticPaymentBeneficiary>> getDomesticPaymentBeneficiaries() {
        String type = PaymentInformation.PaymentType.DOMESTIC.value;
        // Beneficiaries arrive as a map keyed by string, which DomesticPaymentBeneficiaryMapper
        // turns into a list.
        Call<ConnectApiResponse<Map<String, PaymentBeneficiaryData>>> request = mPaymentsApi.getPaymentBeneficiaries(
                getNabConnectFormToken(), type);

        NabConnectRetrofitCallExecutor<ConnectApiResponse<Map<String, PaymentBeneficiaryData>>, List<DomesticPaymentBeneficiary>>
                executor = new NabConnectRetrofitCallExecutor<>(getRetrofit(),
                        new DomesticPaymentBeneficiaryMapper());
        return executor.execute(request);
    }

    @Override
    public NabError<BsbDetails> getBsbDetails(String bsb) {
        // The BSB string is passed exactly as given; this method does no format check of its own.
        Call<BsbDetailsResponse> request = mPaymentsApi.getBsbDetails(
                getNabConnectFormToken(), bsb);

        NabConnectRetrofitCallExecutor<BsbDetailsResponse, BsbDetails>
                executor = new NabConnectRetrofitCallExecutor<>(getRetrofit(),
                    new BsbDetailsMapper());
        return executor.execute(request);
    }

    @Override
    public NabError<DomesticPaymentBeneficiary> createBeneficiary(@NonNull CreateBeneficiaryRequest request) {
        Map<String, String> formData = buildCreateBeneficiaryFormData(request);
        // The builder never sets the payment type, so DOMESTIC is added here. The account or alias
        // fields the builder chose stay as built.
        formData.put(PAYMENT_TYPE_KEY, PaymentInformation.PaymentType.DOMESTIC.value);

        Call<ConnectApiResponse<CreateBeneficiaryResponse>> callRequest = mPaymentsApi
                .createBeneficiary(getNabConnectFormToken(), formData);

        NabConnectRetrofitCallExecutor<ConnectApiResponse<CreateBeneficiaryResponse>, DomesticPaymentBeneficiary> retrofitCallExecutor =
                new NabConnectRetrofitCallExecutor<>(
                        getRetrofit(), new CreateBeneficiaryMapper());
        return retrofitCallExecutor.execute(callRequest);
    }

    @Override
    public NabError<DomesticPaymentBeneficiary> updateBeneficiary(@NonNull String beneficiaryId,
            @NonNull CreateBeneficiaryRequest request) {
        Map<String, String> formData = buildCreateBeneficiaryFormData(request);
        formData.put(PAYMENT_TYPE_KEY, PaymentInformation.PaymentType.DOMESTIC.value);
        // Update reuses createBeneficiary on the API. The beneficiaryId entry added here is the
        // only thing that sets it apart from a create call with the same request.
        formData.put(BENEFICIARY_ID_KEY, beneficiaryId);

        Call<ConnectApiResponse<CreateBeneficiaryResponse>> callRequest = mPaymentsApi
                .createBeneficiary(getNabConnectFormToken(), formData);

        NabConnectRetrofitCallExecutor<ConnectApiResponse<CreateBeneficiaryResponse>, DomesticPaymentBeneficiary> retrofitCallExecutor =
                new NabConnectRetrofitCallExecutor<>(
                        getRetrofit(), new CreateBeneficiaryMapper());
        return retrofitCallExecutor.execute(callRequest);
    }

    @Override
    public NabError<Void> deletePayment(String paymentId, String type) {
        // The type string is passed unchanged, and the response body, typed as Object, is mapped
        // to a Void result by NabConnectVoidDomainMapper.
        Call<ConnectApiResponse<Object>> callRequest = mPaymentsApi.deletePayment(
                getNabConnectFormToken(), paymentId, type);

        NabConnectRetrofitCallExecutor<ConnectApiResponse<Object>, Void> retrofitCallExecutor =
                new NabConnectRetrofitCallExecutor<>(getRetrofit(), new NabConnectVoidDomainMapper());
        return retrofitCallExecutor.execute(callRequest);
    }

    @Override
    public NabError<PaymentActionCount> getPaymentActionCount() {
        // Takes only the form token, and the bare response maps to PaymentActionCount.
        Call<PaymentActionCountResponse> request = mPaymentsApi.getPaymentActionCount(
                getNabConnectFormToken());

        NabConnectRetrofitCallExecutor<PaymentActionCountResponse, PaymentActionCount> executor =
                new NabConnectRetrofitCallExecutor<>(getRetrofit(), new PaymentActionCountMapper());
        return executor.execute(request);
    }

    private Map<String, String> buildCreateBeneficiaryFormData(@NonNull CreateBeneficiaryRequest request) {
        final Map<String, String> formData = new HashMap<>();
        // A null alias type or the BSB_ACCOUNT type selects the account branch, and any other
        // alias type selects the alias branch. For example, aliasType null with bsb and
        // accountNumber set gives the bsb and accountNumber keys, plus accountName if present, and
        // no aliasType key.
        if (request.aliasType == null || request.aliasType.equals(AliasType.BSB_ACCOUNT.type)) {
            if (request.accountName != null) {
                formData.put(ACCOUNT_NAME_KEY, request.accountName);
            }
            if (request.accountNumber != null) {
                formData.put(ACCOUNT_NUMBER_KEY, request.accountNumber);
            }
            if (request.bsb != null) {
                formData.put(BSB_KEY, request.bsb);
            }
        } else {
            if (request.aliasIdentifier != null) {
                formData.put(ALIAS_IDENTIFIER_KEY, request.aliasIdentifier);
            }
            if (request.aliasRegisteredDate != null) {
                formData.put(ALIAS_REGISTERED_DATE_KEY, request.aliasRegisteredDate);
            }
            if (request.aliasShortname != null) {
                formData.put(ALIAS_SHORTNAME_KEY, request.aliasShortname);
            }
            // aliasType cannot be null here because the null case took the first branch, so this
            // key always has a value. It is sent only for alias beneficiaries.
            formData.put(ALIAS_TYPE_KEY, request.aliasType);
        }

        // Shared by both branches and added whenever present, so even an otherwise empty map can
        // carry the beneficiary name.
        if (request.beneficiaryName != null) {
            formData.put(BENEFICIARY_NAME_KEY, request.beneficiaryName);
        }
        return formData;
    }

    private String getNabConnectFormToken() {
        // Returns null rather than throwing when no provider was supplied, so callers pass a null
        // form token through to the API.
        return mHeaderValueProvider != null ? mHeaderValueProvider.getNabConnectFormToken() : null;
    }
}
