/*
 * Retrofit-backed service that answers bank lookups by BSB, payment alias searches and payment
 * method queries, each returned as a NabError wrapping a mapped model. The constructor only stores
 * the context's cache lifetime and the DeviceConfig. initialize() then creates the API proxies,
 * repository and contact policies, and copies the providers out of the DeviceConfig, so it must
 * run before any lookup. applyCachePolicies() gives each CachePolicyInfo key a lifetime. lookupBsb
 * and findAlias read the cache and call the API only when it is empty or a refresh is due, while
 * createPayment always calls the API without caching.
 */
package au.com.norrafen.banking.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.banking.AccountProvider;
import au.com.norrafen.banking.Configuration;
import au.com.norrafen.banking.CustomerProvider;
import au.com.norrafen.banking.DeviceConfig;
import au.com.norrafen.banking.Environment;
import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.banking.ServiceContext;
import au.com.norrafen.banking.SessionProvider;
import au.com.norrafen.banking.UserProvider;
import au.com.norrafen.account.api.response.AccountResponse;
import au.com.norrafen.account.api.mapper.PaymentMapper;
import au.com.norrafen.account.api.mapper.PayeeMapper;
import au.com.norrafen.account.api.mapper.MetaMapper;
import au.com.norrafen.account.api.mapper.StatementMapper;
import au.com.norrafen.account.api.mapper.PaymentDetailsStatementMapper;
import au.com.norrafen.account.api.mapper.TransactionResponseMapper;
import au.com.norrafen.mapping.account.AccountAliasMapper;
import au.com.norrafen.mapping.contact.ContactAliasMapper;
import au.com.norrafen.request.alias.AliasLookup;
import au.com.norrafen.request.alias.PaymentAliasRequest;
import au.com.norrafen.request.alias.AliasRequestBody;
import au.com.norrafen.banking.bankinfo.BankInfoResponse;
import au.com.norrafen.banking.paymentalias.PaymentAliasSearchResponse;
import au.com.norrafen.banking.paymentmethods.PaymentMethodTypesResponse;
import au.com.norrafen.banking.model.CachedAuthorisers;
import au.com.norrafen.banking.model.CachedBankInfo;
import au.com.norrafen.account.model.CachedFlags;
import au.com.norrafen.account.model.CachedIdentifier;
import au.com.norrafen.account.model.CachedPayee;
import au.com.norrafen.account.model.PaymentMethods;
import au.com.norrafen.banking.model.CachedPaymentDetails;
import au.com.norrafen.account.model.Helpers;
import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.caching.CacheMapper;
import au.com.norrafen.coreSdk.caching.CachePolicy;
import au.com.norrafen.coreSdk.caching.CachePolicyInfo;
import au.com.norrafen.coreSdk.caching.RequestInfo;
import au.com.norrafen.coreSdk.operation.OperationStore;
import au.com.norrafen.coreSdk.retrofit.BaseRetrofitService;
import au.com.norrafen.coreSdk.retrofit.RetrofitCachedCallExecutor;
import au.com.norrafen.coreSdk.retrofit.RetrofitCallExecutor;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class BankingService extends BaseRetrofitService implements NetworkClient {

  /**
   * These deprecated names point at the very same CachePolicyInfo instances as the
   * ContactCachePolicies fields. Lifetimes registered in applyCachePolicies therefore apply
   * whichever name a caller uses.
   */
  @Deprecated
  public static final CachePolicyInfo billerDetailsCachePolicy = ContactCachePolicies.billerDetailsPolicy;
  @Deprecated
  public static final CachePolicyInfo payeeCachePolicy = ContactCachePolicies.payeePolicy;
  @Deprecated
  public static final CachePolicyInfo billerCachePolicy = ContactCachePolicies.billerPolicy;
  @Deprecated
  public static final CachePolicyInfo beneficiaryCachePolicy = ContactCachePolicies.beneficiaryPolicy;

  /**
   * The "BANK_INFO" key must match the RequestInfo and executor keys used in lookupBsb.
   */
  public static final CachePolicyInfo bankInfoPolicy = new CachePolicyInfo(CachedBankInfo.class, "BANK_INFO");

  /**
   * Each policy pairs a cached model class with a string key, and applyCachePolicies decides how
   * long entries under that key live.
   */
  public static final CachePolicyInfo retrievePaymentPolicy = new CachePolicyInfo(CachedIdentifier.class, "RETRIEVE_PAYMENT");
  public static final CachePolicyInfo retrievePaymentDetailsPolicy = new CachePolicyInfo(CachedPaymentDetails.class, "RETRIEVE_PAYMENT_DETAILS");
  public static final CachePolicyInfo retrievePaymentAuthorisersPolicy = new CachePolicyInfo(CachedAuthorisers.class, "RETRIEVE_PAYMENT_AUTHORISERS");

  /**
   * Of the three alias policies, only the lookup key is read again in this class, by findAlias.
   * The two eligibility keys are only registered here.
   */
  public static final CachePolicyInfo paymentAliasLookupPolicy = new CachePolicyInfo(CachedPayee.class, "PAYMENT_ALIAS_LOOKUP");
  public static final CachePolicyInfo paymentAliasEligibilityPolicy = new CachePolicyInfo(CachedFlags.class, "PAYMENT_ALIAS_ELIGIBILITY_LOOKUP");
  public static final CachePolicyInfo paymentAliasEligibleAccountPolicy = new CachePolicyInfo(Helpers.class, "PAYMENT_ALIAS_ELIGIBLE_ACCOUNT_LOOKUP");

  /**
   * The mappers are static, so one instance of each is shared by every BankingService.
   * lookupMapper maps the alias search response in findAlias, and paymentMethodsMapper maps the
   * payment method types response in createPayment.
   */
  private static final MetaMapper metaMapper = new MetaMapper();
  private static final TransactionResponseMapper transactionMapper = new TransactionResponseMapper();
  private static final PaymentDetailsStatementMapper paymentDetailsMapper = new PaymentDetailsStatementMapper();
  private static final AccountAliasMapper accountAliasMapper = new AccountAliasMapper();
  private static final ContactAliasMapper contactAliasMapper = new ContactAliasMapper();
  private static final StatementMapper paymentMethodsMapper = new StatementMapper();
  private static final PayeeMapper lookupMapper = new PayeeMapper();

  /**
   * Read once from the ServiceContext in the constructor and used only as the expiry for biller
   * details.
   */
  private final long cacheTtlMillis;
  private Configuration configuration;
  /**
   * These providers stay null until initialize() copies them out of modules.
   */
  private AccountProvider accountProvider;
  private SessionProvider sessionProvider;
  private CustomerProvider customerProvider;
  private Environment environment;
  private UserProvider userProvider;

  private final DeviceConfig modules;
  /**
   * Both API proxies are null until initialize() creates them, which is why initialize() must come
   * before lookupBsb, findAlias or createPayment.
   */
  private PaymentApi paymentApi;
  private BankInfoApi bankInfoApi;
  private BankingRepository repository;
  private ContactCachePolicies contactPolicies;

  public BankingService(@NonNull ServiceContext context, @NonNull DeviceConfig modules) {
    super(context);
    this.cacheTtlMillis = context.getCacheTtl();
    this.modules = modules;
  }

  @Override
  public void initialize() {
    // The base setup runs first, and everything after it relies on getRetrofit().
    super.initialize();

    paymentApi = getRetrofit().create(PaymentApi.class);
    bankInfoApi = getRetrofit().create(BankInfoApi.class);

    // Both constructors call retrofit() on this service to create their own proxies, so they are
    // built here, after the base initialization, and not in the constructor.
    repository = new BankingRepository(this);
    contactPolicies = new ContactCachePolicies(this);

    accountProvider = modules.getAccountProvider();
    configuration = modules.getConfiguration();
    customerProvider = modules.getCustomerProvider();
    environment = modules.getEnvironment();
    sessionProvider = modules.getSessionProvider();
    userProvider = modules.getUserProvider();
  }

  /**
   * Package-private bridge that lets BankingRepository and ContactCachePolicies create proxies
   * from this service's Retrofit instance.
   */
  Retrofit retrofit() {
    return getRetrofit();
  }

  @Override
  public void applyCachePolicies() {
    // Only biller details expire, after cacheTtlMillis taken from the context. The contact, bank
    // info and retrieve-payment keys all use Forever.
    addCachePolicy(ContactCachePolicies.billerDetailsPolicy, new CachePolicy.After(cacheTtlMillis));
    addCachePolicy(ContactCachePolicies.payeePolicy, new CachePolicy.Forever());
    addCachePolicy(ContactCachePolicies.billerPolicy, new CachePolicy.Forever());
    addCachePolicy(ContactCachePolicies.beneficiaryPolicy, new CachePolicy.Forever());
    addCachePolicy(bankInfoPolicy, new CachePolicy.Forever());
    addCachePolicy(retrievePaymentPolicy, new CachePolicy.Forever());
    addCachePolicy(retrievePaymentDetailsPolicy, new CachePolicy.Forever());
    addCachePolicy(retrievePaymentAuthorisersPolicy, new CachePolicy.Forever());

    // This is registered under the same PAYMENT_ALIAS_LOOKUP key that findAlias reads and
    // writes.
    addCachePolicy(BankingService.paymentAliasLookupPolicy, new CachePolicy.Never());

    // Both eligibility keys keep their entries Forever, unlike the alias lookup above, which uses
    // Never.
    addCachePolicy(BankingService.paymentAliasEligibilityPolicy, new CachePolicy.Forever());

    addCachePolicy(BankingService.paymentAliasEligibleAccountPolicy, new CachePolicy.Forever());
  }

  @Override
  public <T> OperationStore.Operation<T> registerOperation(final NabListener<T> listener) {
    return super.registerOperation(listener);
  }

  @NonNull
  @Override
  public NabError<CachedBankInfo> lookupBsb(@NonNull String bsb) {

    // The bsb is passed as an extra argument to both getCachedObjects and shouldMakeRequest. The
    // executor below receives only the fixed BANK_INFO keys.
    RequestInfo requestInfo = new RequestInfo("BANK_INFO", "BANK_INFO");
    List<CachedBankInfo> cachedList = getCachedObjects(new CacheMapper<CachedBankInfo>(), CachedBankInfo.class, requestInfo, bsb);

    // The || short-circuits. An empty cache goes straight to the network without asking
    // shouldMakeRequest. A non-empty list, say one entry with shouldMakeRequest false, is answered
    // from the cache.
    if (CollectionUtils.isEmpty(cachedList) || shouldMakeRequest(CachedBankInfo.class, requestInfo, bsb)) {
      Call<BankInfoResponse> apiCall = bankInfoApi.getBankInfo(bsb);

      // A new PaymentMapper is built on each call to map the BankInfoResponse. The cached executor
      // is given the cache manager and the BANK_INFO keys for CachedBankInfo.
      return new RetrofitCachedCallExecutor<>(getRetrofit(), new PaymentMapper(), getCacheManager(),
          CachedBankInfo.class, "BANK_INFO", "BANK_INFO").execute(apiCall);
    } else {
      return returnSingleCacheValue(cachedList);
    }
  }

  @NonNull
  @Override
  public NabError<CachedPayee> findAlias(@NonNull final AliasLookup lookup) {
    // The call stays null only on the cache-hit path, which returns early, so execute() below
    // always receives a built call.
    Call<PaymentAliasSearchResponse> apiCall = null;

    final String paymentAliasLookupCacheKey = "PAYMENT_ALIAS_LOOKUP";
    // The dynamic key is built only from the constant, passed twice with "/", and contains nothing
    // from lookup. Every alias search therefore reads and writes the same cache entry.
    final String dynamicCacheKey = TextUtils.join("/", paymentAliasLookupCacheKey, paymentAliasLookupCacheKey);
    final RequestInfo info = new RequestInfo(paymentAliasLookupCacheKey, dynamicCacheKey);

    List<CachedPayee> cachedList = getCachedObjects(new CacheMapper<CachedPayee>(), CachedPayee.class, info);
    // Fetches when a refresh is due or nothing is cached, the same rule as lookupBsb with the
    // checks in reverse order.
    if (shouldMakeRequest(CachedPayee.class, info) || CollectionUtils.isEmpty(cachedList)) {
      // getLineOfBusiness() fills the {lob} path segment, and the AliasLookup is sent as the
      // request body.
      apiCall = paymentApi.searchPaymentAlias(getLineOfBusiness(), lookup);
    } else {
      return returnSingleCacheValue(cachedList);
    }

    // The executor is given the same two keys as the RequestInfo above, so the write and the
    // earlier read use one entry.
    return new RetrofitCachedCallExecutor<>(getRetrofit(), lookupMapper, getCacheManager(), CachedPayee.class,
        paymentAliasLookupCacheKey, dynamicCacheKey).execute(apiCall);
  }

  /**
   * Builds a payment method types request from whichever inputs are non-null and sends it without
   * caching. Every parameter may be null, in which case the request carries only what
   * PaymentAliasRequest sets by itself.
   */
  @NonNull
  @Override
  public NabError<PaymentMethods> createPayment(@Nullable AccountResponse source, @Nullable AccountResponse sourceBsbAccount, @Nullable CachedPayee payee, @Nullable String contactToken, @Nullable Boolean includeHistory) {
    String lineOfBusiness = getLineOfBusiness();

    PaymentAliasRequest paymentAliasRequest = new PaymentAliasRequest();
    // The source account and its holder form the primary lookup, which is left unset when source
    // is null.
    if(source != null) {
      paymentAliasRequest.body.primaryLookup = new AliasRequestBody.AccountIdentifier2(source.account, source.holder);
    }

    // The secondary lookup prefers the payee. When both payee and sourceBsbAccount are given, the
    // payee is used and sourceBsbAccount is ignored; sourceBsbAccount counts only when payee is
    // null.
    if(payee != null) {
      paymentAliasRequest.body.secondaryLookup = new AliasRequestBody.AccountIdentifier2(payee);
    }
    else if(sourceBsbAccount != null){
      paymentAliasRequest.body.secondaryLookup = new AliasRequestBody.AccountIdentifier2(sourceBsbAccount.account, sourceBsbAccount.holder);
    }

    if(contactToken != null) {
      paymentAliasRequest.body.contactAccount = new AliasRequestBody.ContactLookup(contactToken);
    }

    // The Boolean is unboxed only when non-null. A null leaves the body's own value in place and
    // avoids an unboxing NullPointerException.
    if(includeHistory != null) {
      paymentAliasRequest.body.includeHistory = includeHistory;
    }

    Call<PaymentMethodTypesResponse> apiCall = paymentApi.getPaymentMethodTypes(lineOfBusiness, paymentAliasRequest);
    // This uses a plain RetrofitCallExecutor, not the cached one, so this POST neither reads from
    // nor writes to the cache.
    return new RetrofitCallExecutor<>(getRetrofit(), paymentMethodsMapper).execute(apiCall);
  }
}
