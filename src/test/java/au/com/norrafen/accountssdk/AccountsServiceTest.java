/*
 * Runs the accounts SDK end to end against a local MockWebServer. setUp installs a dispatcher that
 * looks up the request's method and path, query included, in the responses map; when nothing is
 * registered it answers 404 with an empty JSON object. Each test fills that map through respond
 * before calling the service. The builder runs work on the calling thread and allows clear text,
 * so calls return synchronously against the mock's http URL. The shared cache is cleared before
 * every test, and next replays recorded requests in the order they were sent, which tests use to
 * check paths, headers and bodies.
 */
package au.com.norrafen.accountssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.AccountCategory;
import au.com.norrafen.accountssdk.domain.AccountDocument;
import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.accountssdk.domain.CurrentAccount;
import au.com.norrafen.accountssdk.domain.QuickBalanceAccount;
import au.com.norrafen.accountssdk.domain.SavingsGoal;
import au.com.norrafen.accountssdk.domain.SavingsGoalDetails;
import au.com.norrafen.accountssdk.domain.TermDeposit;
import au.com.norrafen.accountssdk.domain.TermDepositRates;
import au.com.norrafen.accountssdk.domain.TransactionsPage;
import au.com.norrafen.accountssdk.domain.TransactionsRequestBuilder;
import au.com.norrafen.accountssdk.domain.accountlinks.AccountLink;
import au.com.norrafen.accountssdk.domain.accountlinks.LinkType;
import au.com.norrafen.accountssdk.domain.merchant.ContactDetails;
import au.com.norrafen.accountssdk.domain.merchant.MerchantDetails;
import au.com.norrafen.accountssdk.domain.openaccount.NewAccountProducts;
import au.com.norrafen.accountssdk.domain.openaccount.Offer;
import au.com.norrafen.accountssdk.domain.transactiondetails.v4andlater.TransactionDetails;
import au.com.norrafen.accountssdk.loanmodification.LoanModsConfigProvider;
import au.com.norrafen.accountssdk.loanmodification.LoanModsService;
import au.com.norrafen.accountssdk.loanmodification.domain.HomeLoanModificationType;
import au.com.norrafen.accountssdk.loanmodification.domain.HomeLoanModificationTypes;
import au.com.norrafen.accountssdk.network.retrofit.AccountRetrofitService;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;
import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateIsoString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Each job of the accounts SDK, through AccountsService as AccountsSdkBuilder builds it, against a
 * MockWebServer that answers "METHOD path" with the JSON registered for it.
 */
public class AccountsServiceTest {

    /**
     * The success status most mocked bodies splice in as their first member. The few bodies
     * without it still produce a response in their tests, so those endpoints do not need it.
     */
    private static final String OK = "\"status\":{\"code\":\"API-200\"}";
    /**
     * Two accounts in different categories: T1 is domestic with an APCA block holding BSB and
     * number, and T2 is a card. Category grouping, the nickname test and the balance tests all
     * rely on this shape and on T1 coming first.
     */
    private static final String LIST = "{" + OK + ",\"accountsResponse\":{\"accounts\":["
            + "{\"accountToken\":\"T1\",\"accountIdDisplay\":\"083-001 123456789\",\"accountType\":\"SDA\",\"category\":\"DOMESTIC\","
            + "\"nickname\":\"Everyday\",\"isVisible\":true,\"accountApca\":{\"bsb\":\"083-001\",\"accountId\":\"123456789\",\"accountName\":\"J CITIZEN\"}},"
            + "{\"accountToken\":\"T2\",\"accountType\":\"VISA\",\"category\":\"CARDS\",\"nickname\":\"Card\",\"isVisible\":true,"
            + "\"cardAccount\":{\"cardNumber\":\"4000 0000 0000 0002\",\"cardExpiry\":\"2030-01-31\",\"scheme\":\"Visa\"}}]}}";

    /**
     * Keys look like GET /banking/nab/accounts?v=13. A key must match the request exactly, query
     * string included, or the dispatcher answers 404.
     */
    private final Map<String, String> responses = new HashMap<>();
    private MockWebServer server;
    private AccountsService service;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Answering 404 instead of leaving the request unanswered lets tests see the SDK's HTTP
        // error path, as the account-details error test does.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = responses.get(request.getMethod() + " " + request.getPath());
                return body == null ? new MockResponse().setResponseCode(404).setBody("{}")
                        : new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        server.start();
        // The instance initializer calls _allowClearText on the builder before any setter runs;
        // clear text is needed because MockWebServer serves plain http.
        AccountsSdkBuilder builder = new AccountsSdkBuilder() {
            {
                _allowClearText(true);
            }
        };
        // Each version chosen here shows up as the v= query parameter: V13 for the list, V11 for
        // transactions and V14 for details. Changing a version therefore changes the path a test
        // must register.
        builder.setConfigurationProvider(new ConfigurationProvider() {
            @NonNull public RetrieveAccountApiVersion getRetrieveAccountApiVersion() { return RetrieveAccountApiVersion.V13; }
            @NonNull public RetrieveTransactionsApiVersion getRetrieveTransactionsApiVersion() { return RetrieveTransactionsApiVersion.V11; }
            @NonNull public RetrieveAccountDetailsApiVersion getRetrieveAccountDetailsApiVersion() { return RetrieveAccountDetailsApiVersion.V14; }
            @NonNull public RepaymentOptionsApiVersion getRepaymentOptionsApiVersion() { return RepaymentOptionsApiVersion.V1; }
            @NonNull public RetrieveSavingsGoalsApiVersion getRetrieveSavingsGoalsApiVersion() { return RetrieveSavingsGoalsApiVersion.V1; }
            @NonNull public RetrieveSavingsGoalDetailsApiVersion getRetrieveSavingsGoalDetailsApiVersion() { return RetrieveSavingsGoalDetailsApiVersion.V1; }
        });
        // executor(Runnable::run) runs background work inline, so service calls finish before they
        // return. The base URL ends in a slash, and paths are appended after it.
        service = builder.apiHost(server.url("/").toString()).lineOfBusiness("nab").brand("nab")
                .cacheSize(4 * 1024 * 1024).executor(Runnable::run).build();
        // The cache manager is one per process: start every test from an empty cache.
        ((AccountRetrofitService) service).getCacheManager().clearCache();
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down frees the port, and the next setUp starts a new server with a fresh
        // request count and queue.
        server.shutdown();
    }

    private void respond(String methodAndPath, String json) {
        responses.put(methodAndPath, json);
    }

    /**
     * Each call consumes one recorded request, which is why tests call next just to skip requests
     * they do not inspect. After five seconds without a request it returns null, so a missing
     * request fails at the caller's getPath.
     */
    private RecordedRequest next() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    /**
     * Registers the list body and loads it. Every later list call may be served from cache, which
     * shifts the request counts that tests assert.
     */
    private List<Account> accounts() {
        respond("GET /banking/nab/accounts?v=13", LIST);
        return service.retrieveAccounts().getResponse();
    }

    @Test
    public void listAccountsIsFetchedOnceThenServedFromCache() throws Exception {
        List<Account> accounts = accounts();

        assertEquals(2, accounts.size());
        assertEquals(2, service.retrieveAccounts().getResponse().size());
        // The second retrieveAccounts is answered from cache: one request in total.
        assertEquals(1, server.getRequestCount());
        assertEquals("/banking/nab/accounts?v=13", next().getPath());
        // Once the list is loaded, the cache finds T1 by its token.
        assertNotNull(service.getAccountFromCache("T1"));
    }

    @Test
    public void accountDetailsAreMappedByStructTypeAfterTheList() throws Exception {
        respond("GET /banking/nab/accounts?v=13", LIST);
        respond("GET /banking/nab/account/T1?v=14", "{" + OK + ",\"accountDetailsResponse\":{\"accountToken\":\"T1\","
                + "\"accountType\":\"SDA\",\"apiStructType\":\"currentAccount\",\"productName\":\"Classic Banking\","
                + "\"currentBalance\":100.50,\"currentAccount\":{\"availableBalance\":90.25}}}");

        // Details need the list first: the service fetches the list and then the details for T1,
        // as the two recorded paths in order show.
        NabError<Account> result = service.retrieveAccountDetails("T1");

        // apiStructType currentAccount selects the CurrentAccount subclass.
        assertTrue(result.getResponse() instanceof CurrentAccount);
        assertEquals("Classic Banking", result.getResponse().getProductName());
        assertEquals("/banking/nab/accounts?v=13", next().getPath());
        assertEquals("/banking/nab/account/T1?v=14", next().getPath());
    }

    @Test
    public void balancesPerCategorySelectedAndAllAreFetchedAndCached() throws Exception {
        List<Account> accounts = accounts();
        // Grouping uses the category field from LIST, so only T1 falls under DOMESTIC.
        List<Account> domestic = service.getAccountsPerCategory(accounts).get(AccountCategory.DOMESTIC);
        respond("GET /banking/nab/accounts/domestic/balances?v=8", "{" + OK + ",\"accountsResponse\":{\"accounts\":["
                + "{\"accountToken\":\"T1\",\"currentBalance\":\"100.50\",\"availableBalance\":\"90.25\"}]}}");
        // The v1 body nests each balance under apiStructType amountBalance, with amounts as
        // strings plus a currency. The same body answers both the POST for chosen accounts and the
        // GET for all accounts.
        String amountBalance = "{" + OK + ",\"accountBalancesResponse\":{\"accounts\":[{\"accountToken\":\"T1\",\"balance\":"
                + "{\"apiStructType\":\"amountBalance\",\"amountBalance\":{\"currentBalance\":{\"amount\":\"10.00\",\"currency\":\"AUD\"},"
                + "\"availableBalance\":{\"amount\":\"9.00\",\"currency\":\"AUD\"}}}}]}}";
        respond("POST /banking/nab/accounts/balances?v=1", amountBalance);
        respond("GET /banking/nab/accounts/balances?v=1", amountBalance);

        // Balances are fetched per category, here through the domestic v8 endpoint for T1, and
        // that endpoint's availableBalance string 90.25 becomes a BigDecimal.
        Map<AccountCategory, NabError<Map<String, List<AccountBalance>>>> perCategory = service.retrieveBalances(domestic);
        AccountBalance balance = perCategory.get(AccountCategory.DOMESTIC).getResponse().get("T1").get(0);
        assertEquals(new BigDecimal("90.25"), balance.getAvailableBalance());
        int requests = server.getRequestCount();
        service.retrieveBalances(domestic);
        assertEquals("a fresh category is read from the cache", requests, server.getRequestCount());
        // The cached balance still holds 100.50 from the v8 body; the v1 bodies with 10.00 are
        // only requested afterwards.
        assertEquals(new BigDecimal("100.50"), service.getBalanceFromCache("T1").get(0).getCurrentBalance());

        // retrieveAccountBalancesV1 posts the chosen accounts and reads the amountBalance
        // structure, so currentBalance is 10.00.
        NabError<Map<String, List<AccountBalance>>> selected = service.retrieveAccountBalancesV1(domestic);
        assertEquals(new BigDecimal("10.00"), selected.getResponse().get("T1").get(0).getCurrentBalance());

        Listener<Map<String, List<AccountBalance>>> all = new Listener<>();
        // The listener variant reports through NabListener. await fails the test if nothing
        // arrives within five seconds, and it returns null if only onError fired.
        service.getAllAccountBalancesV1(true, all);
        assertEquals("AUD", all.await().get("T1").get(0).getCurrencyCode());

        // Skips the list request made by accounts() and then checks the remaining three in order:
        // domestic v8, the POST whose body names T1, and the GET for all accounts.
        next();
        assertEquals("/banking/nab/accounts/domestic/balances?v=8", next().getPath());
        RecordedRequest post = next();
        assertEquals("POST", post.getMethod());
        assertTrue(post.getBody().readUtf8().contains("T1"));
        assertEquals("GET", next().getMethod());
    }

    @Test
    public void balancesAreFetchedAgainOnceTheBalanceTimeoutPasses() throws Exception {
        List<Account> domestic = service.getAccountsPerCategory(accounts()).get(AccountCategory.DOMESTIC);
        respond("GET /banking/nab/accounts/domestic/balances?v=8", "{" + OK + ",\"accountsResponse\":{\"accounts\":["
                + "{\"accountToken\":\"T1\",\"currentBalance\":\"1.00\",\"availableBalance\":\"1.00\"}]}}");
        service.retrieveBalances(domestic);

        // A timeout of 1 followed by a 20 ms sleep makes the cached balances stale, so the second
        // retrieveBalances goes back to the server. That gives three requests: the list and two
        // balance fetches.
        service.setBalanceTimeout(1);
        Thread.sleep(20);
        service.retrieveBalances(domestic);

        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void quickBalanceSendsTheSecurityHeaderAndMapsAccounts() throws Exception {
        // The path carries the qb argument of the call as its last segment.
        respond("GET /banking/nab/accounts/quickbalance/qb?v=1", "{" + OK + ",\"quickBalanceResponse\":{\"accounts\":["
                + "{\"accountToken\":\"Q1\",\"bsb\":\"083-001\",\"accountNickname\":\"Everyday\",\"currentBalance\":\"12.34\",\"availableBalance\":\"10.00\"}]}}");

        // The third argument is sent as the X-acf-sensor-data header, which the last assertion
        // reads from the recorded request.
        NabError<List<Account>> result = service.getQuickBalanceAccountsWithSecurityHeader("qb", true, "sensor");

        // Quick-balance rows map to QuickBalanceAccount, and the string 12.34 is parsed into a
        // BigDecimal.
        QuickBalanceAccount account = (QuickBalanceAccount) result.getResponse().get(0);
        assertEquals("Everyday", account.getNickname());
        assertEquals(new BigDecimal("12.34"), account.getAccountBalance().getCurrentBalance());
        assertEquals("sensor", next().getHeader("X-acf-sensor-data"));
    }

    @Test
    public void transactionPageSendsItsFiltersAsPathSegments() throws Exception {
        // Every filter is a path segment, with _ for an unset one: the page range fills the second
        // and third segments and the search string the eighth. API-206 marks a partial page.
        respond("GET /banking/nab/account/T1/transactions/_/1/20/_/_/_/_/coffee/_/_/_/_?v=11", "{\"status\":{\"code\":\"API-206\"},"
                + "\"transactionsResponse\":{\"totalRecords\":40,\"transactions\":[{\"transactionId\":\"X1\",\"date\":\"2024-05-01\","
                + "\"description\":\"Coffee\",\"amount\":\"-4.50\"}]}}");

        NabError<TransactionsPage> result = service.retrieveTransactions(
                new TransactionsRequestBuilder("T1").setPageRange(1, 20).setSearchString("coffee"));

        TransactionsPage page = result.getResponse();
        // totalRecords 40 is the full count, although only one transaction came back, and the 206
        // status sets incompleteTransactionsReturned.
        assertEquals(40, page.allTransactionsCount);
        assertTrue(page.incompleteTransactionsReturned);
        assertEquals("X1", page.transactions.get(0).getTransactionId());
    }

    @Test
    public void accountDetailsReturnTheListErrorWithoutRequestingDetails() throws Exception {
        // Nothing is registered, so the list request gets the dispatcher's 404, and that HTTP
        // error is returned without a details request.
        NabError<Account> result = service.retrieveAccountDetails("T1");

        assertEquals(NabError.ErrorType.HTTP, result.getErrorType());
        assertEquals(404, result.getHttpStatusCode());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void loadingTheFirstTransactionPageDropsTheAccountsCachedPages() throws Exception {
        String page = "{" + OK + ",\"transactionsResponse\":{\"totalRecords\":40,\"transactions\":[]}}";
        // setPageRange(21, 20) yields segments 21 and 40, so the second argument is a count: 21 +
        // 20 − 1 = 40, just as (1, 20) yields 1 and 20.
        respond("GET /banking/nab/account/T1/transactions/_/21/40/_/_/_/_/_/_/_/_/_?v=11", page);
        respond("GET /banking/nab/account/T1/transactions/_/1/20/_/_/_/_/_/_/_/_/_?v=11", page);

        service.retrieveTransactions(new TransactionsRequestBuilder("T1").setPageRange(21, 20));
        service.retrieveTransactions(new TransactionsRequestBuilder("T1").setPageRange(21, 20));
        assertEquals("a fetched page is cached", 1, server.getRequestCount());
        // Loading from record 1 drops T1's cached pages, so the later request for records 21 to 40
        // goes to the server again, making three requests in all.
        service.retrieveTransactions(new TransactionsRequestBuilder("T1").setPageRange(1, 20));
        service.retrieveTransactions(new TransactionsRequestBuilder("T1").setPageRange(21, 20));

        assertEquals("page 21 to 40 is fetched again after page 1", 3, server.getRequestCount());
    }

    @Test
    public void transactionDetailsV3AndV4AreMapped() throws Exception {
        // The version 3 body is flat, while the version 4 body wraps its fields under the struct
        // that apiStructType names.
        respond("GET /banking/nab/account/T1/transactions/X1?v=3", "{" + OK + ",\"transactionDetailsResponse\":{"
                + "\"dateTime\":\"2024-05-01T10:00:00Z\",\"amount\":\"25.00\",\"payeeName\":\"Jo\",\"status\":\"COMPLETED\"}}");
        respond("GET /banking/nab/account/T1/transactions/X2?v=4", "{" + OK + ",\"transactionDetailsResponse\":{"
                + "\"apiStructType\":\"internationalTransaction\",\"internationalTransaction\":{\"transactionId\":\"X2\","
                + "\"gpiCode\":\"ACSC\",\"statusDescription\":\"Paid\",\"feeCode\":\"YES\"}}}");

        au.com.norrafen.accountssdk.domain.transactiondetails.TransactionDetails v3 =
                service.retrieveTransactionDetails("T1", "X1").getResponse();
        assertEquals("Jo", v3.getPayeeName());
        assertEquals(new BigDecimal("25.00"), v3.getAmount());

        TransactionDetails.InternationalDetails v4 =
                (TransactionDetails.InternationalDetails) service.retrieveTransactionDetailsV4("T1", "X2").getResponse();
        assertEquals("X2", v4.getTransactionId());
        // feeCode YES is read as true.
        assertTrue(v4.getFeeCode());
    }

    @Test
    public void merchantDetailsUseTheEncodedToken() throws Exception {
        // The token is percent-encoded into one path segment: the space becomes %20 and the slash
        // %2F, so Cafe 1/2 does not split the path.
        respond("GET /banking/merchant/Cafe%201%2F2?v=1", "{" + OK + ",\"merchantDetailsResponse\":{\"businessName\":\"Cafe\","
                + "\"contactInformation\":[{\"contactType\":\"PHONE\",\"value\":\"0390000000\"},{\"contactType\":\"FAX\"}],"
                + "\"address\":{\"suburb\":\"Carlton\",\"latitude\":\"-37.8\",\"longitude\":\"144.9\"}}}");

        MerchantDetails merchant = service.getMerchantDetails("Cafe 1/2").getResponse();

        assertEquals("Cafe", merchant.getBusinessName());
        // The model id keeps the token as passed, not its encoded form.
        assertEquals("Cafe 1/2", merchant.getModelId());
        // A contact type outside the known set, here FAX with no value, maps to UNKNOWN rather
        // than failing the response.
        assertEquals(ContactDetails.ContactType.UNKNOWN, merchant.getContactDetails().get(1).getContactType());
        // Latitude arrives as a string and is parsed to a double.
        assertEquals(-37.8, merchant.getAddress().getLatitude(), 0.0001);
        service.getMerchantDetails("Cafe 1/2");
        assertEquals("a merchant is cached", 1, server.getRequestCount());
    }

    @Test
    public void endOfDayNetPositionRedrawRewardsAndExpiringBalances() throws Exception {
        // The three null arguments become the three _ placeholders in the end-of-day path.
        respond("GET /banking/nab/accounts/balances/endofday/_/_/_?v=1", "{" + OK + ",\"accountEndOfDayBalancesResponse\":{"
                + "\"accounts\":[{\"accountToken\":\"T1\",\"balance\":{\"endOfDayBalance\":{\"closingBalance\":{\"amount\":\"77.00\",\"currency\":\"AUD\"}}}}]}}");
        respond("GET /banking/nab/accounts/netposition?v=1", "{" + OK + ",\"accountNetPositionResponse\":"
                + "{\"totalAmount\":50,\"totalDebitAmount\":-100,\"totalCreditAmount\":150}}");
        respond("GET /banking/nab/account/L1/redraw?v=1", "{" + OK + ",\"redrawBalanceResponse\":{\"redrawAvailableAmount\":\"5000\"}}");
        respond("GET /banking/nab/rewards/balance?v=1", "{" + OK + ",\"rewardsBalanceResponse\":{\"amount\":\"1500\",\"status\":\"active\"}}");
        respond("GET /banking/nab/rewards/balance/expiring/_/_?v=1", "{\"rewardsResponse\":{\"expiringBalances\":"
                + "[{\"amount\":\"200\",\"date\":\"2030-06-30\"}]}}");

        assertEquals(new BigDecimal("77.00"),
                service.getEndOfDayAccountBalancesV1(null, null, null).getResponse().getAccountBalances().get("T1").get(0).getCurrentBalance());
        // totalDebitAmount -100 comes out as debitBalance 100, so the debit total is reported
        // without its sign.
        assertEquals(new BigDecimal("100"), service.retrieveNetPosition().getResponse().debitBalance);
        assertEquals(new BigDecimal("5000"), service.getRedrawBalance("L1").getResponse().getRedrawAvailableAmount());
        // Points arrive as the strings 1500 and 200 and are read as whole numbers. The expiring
        // body carries no status and still maps.
        assertEquals(1500, service.retrieveRewardsAccount().getResponse().getPointsBalance());
        assertEquals(200, service.retrieveRewardsExpiringBalance().getResponse().get(0).getExpiringPoints());
    }

    @Test
    public void profilesGroupsAndAccountsWithinAGroup() throws Exception {
        respond("GET /banking/nab/accounts/profiles?v=1", "{" + OK + ",\"accountsResponse\":{\"accounts\":["
                + "{\"accountToken\":\"P1\",\"accountIdDisplay\":\"083-001 123456789\",\"type\":\"SDA\",\"nickname\":\"Savings\"}]}}");
        respond("GET /banking/nab/accounts/groups?v=1", "{" + OK + ",\"accountGroupsResponse\":{\"accountGroups\":["
                + "{\"groupId\":\"G1\",\"groupName\":\"Family\",\"accounts\":[{\"accountToken\":\"T1\"}]}]}}");
        respond("GET /banking/nab/accounts/groups/G1?v=1", "{" + OK + ",\"accountGroupDetailResponse\":{\"groupId\":\"G1\","
                + "\"groupName\":\"Family\",\"accounts\":[{\"accountToken\":\"T1\"},{\"accountToken\":\"T2\"}]}}");

        // Profiles use type instead of accountType, and the nickname Savings is what
        // getAccountName returns.
        assertEquals("Savings", service.retrieveAccountProfiles().getResponse().getAccounts().get(0).getAccountName());
        assertEquals("Family", service.getUserAccountGroups().getResponse().get(0).getGroupName());
        // The groups list shows one account for G1 but the detail shows two, and
        // getAccountsWithinGroup returns the detail's two.
        AccountGroup group = service.getAccountsWithinGroup("G1").getResponse();
        assertEquals(2, group.getAccounts().size());
    }

    @Test
    public void nicknameUpdateIsSentAsItsRequestBody() throws Exception {
        // T1 is taken from the list so that the PUT path is built from its token; next below first
        // skips that list request.
        Account account = accounts().get(0);
        respond("PUT /banking/nab/account/" + account.getAccountIdentifier().getAccountToken() + "/nickname?v=1", "{" + OK + "}");

        assertTrue(service.updateAccountNickname(account, "Holiday").isSuccess());

        next();
        RecordedRequest put = next();
        // The body is compared as an exact string, so field order and spacing in the request
        // wrapper matter.
        assertEquals("{\"updateAccountNicknameRequest\":{\"nickname\":\"Holiday\"}}", put.getBody().readUtf8());
    }

    @Test
    public void offsetLinksAreListedAndAdded() throws Exception {
        accounts();
        respond("GET /banking/nab/account/L1/links/eligible/OFFSET?v=1", "{" + OK + ",\"accountsResponse\":{\"accounts\":["
                + "{\"accountToken\":\"T1\",\"accountIdDisplay\":\"083-001\",\"accountLinks\":[{\"linkType\":\"OFFSET\",\"isLinked\":false}]}]}}");
        respond("POST /banking/nab/account/L1/links?v=1", "{" + OK + "}");

        List<AccountLink<au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier>> links =
                service.getEligibleOffsetAccounts("L1").getResponse();
        // The BSB comes out as 083 from the display value 083-001.
        assertEquals("083", links.get(0).accountIdentifier.getBsb());
        // isLinked false is kept per link type, as Boolean.FALSE under OFFSET.
        assertEquals(Boolean.FALSE, links.get(0).existingAccountLinks.get(LinkType.OFFSET));

        assertTrue(service.updateAccountLink("L1", "T1", LinkType.OFFSET, true).isSuccess());
    }

    @Test
    public void termDepositsRatesAndRollover() throws Exception {
        // The second rate has no customerRate and is left out, so only the 90-day rate of 4.25
        // remains.
        respond("GET /banking/nab/termdeposits?v=1", "{" + OK + ",\"termDepositsResponse\":{\"termDeposits\":["
                + "{\"accountIdDisplay\":\"TD-1\",\"maturityDate\":\"2030-01-01T00:00:00Z\",\"rate\":\"4.10\"}]}}");
        respond("GET /banking/nab/termdeposits/rates/TD/_/_?v=1", "{" + OK + ",\"termDepositRatesResponse\":{\"approvalCode\":\"A1\","
                + "\"rates\":[{\"term\":\"90 Days\",\"customerRate\":\"4.25\"},{\"term\":\"5 Years\"}]}}");
        respond("PUT /banking/nab/termdeposit/TD1/rollover?v=1", "{" + OK + ",\"termDepositRequest\":{\"transactionId\":\"R1\","
                + "\"apiStructType\":\"simpleRollover\",\"simpleRollover\":{\"rate\":\"4.25\",\"renewalOption\":\"P\"}}}");

        List<TermDeposit> termDeposits = service.retrieveTermDeposits(false).getResponse();
        assertEquals(new BigDecimal("4.10"), termDeposits.get(0).rate);
        // The rates path has two _ placeholders after TD for values not supplied.
        TermDepositRates rates = service.retrieveTermDepositRates(false, "TD", null).getResponse();
        assertEquals("A1", rates.approvalCode);
        assertEquals(1, rates.rates.size());
        assertEquals(new BigDecimal("4.25"), rates.rates.get(0).rate.amount);
        // Rollover is a PUT whose answer nests the result under termDepositRequest, and the
        // transaction id R1 is read from there.
        assertEquals("R1", service.updateTermDepositRollover(new Date(), "TD1", ApiAmountString.from("1000.00"), "P")
                .getResponse().transactionId);
    }

    @Test
    public void termDepositRatesWithAQuoteLimitThatIsNoNumberStillArrive() throws Exception {
        // quoteLimit 1,000,000 contains commas and cannot be parsed. The field records that
        // through hasParsingFailed while the rest of the body still maps.
        respond("GET /banking/nab/termdeposits/rates/TD/_/_?v=1", "{" + OK + ",\"termDepositRatesResponse\":{\"approvalCode\":\"A1\","
                + "\"quoteLimit\":\"1,000,000\",\"rates\":[{\"term\":\"90 Days\",\"customerRate\":\"4.25\"}]}}");

        TermDepositRates rates = service.retrieveTermDepositRates(false, "TD", null).getResponse();
        assertTrue(rates.quoteLimit.hasParsingFailed());
        assertEquals(new BigDecimal("4.25"), rates.rates.get(0).rate.amount);
    }

    @Test
    public void feesAndInterestChargesListAndDetail() throws Exception {
        // Both paths lack the segment after /banking that most other paths carry, and their bodies
        // have no status. The list names the file monthly, which the detail call takes as its last
        // path segment.
        respond("GET /banking/account/T1/fees?v=1", "{\"transactionType\":[{\"transNarrative\":\"Monthly fee\",\"filename\":\"monthly\"}]}");
        respond("GET /banking/fees/monthly?v=1", "{\"title\":\"Monthly fee\",\"descParagraphs\":[\"Charged monthly\"]}");

        assertEquals(1, service.getFeesAndInterestChargesList("T1").getResponse().getFeesAndInterestChargeTypeList().size());
        assertEquals("Monthly fee", service.getFeesAndInterestChargeDetails("T1", "monthly").getResponse().getTitle());
    }

    @Test
    public void feeDetailsOfTwoChargesOnOneAccountAreEachTheirOwn() throws Exception {
        respond("GET /banking/fees/monthly?v=1", "{\"title\":\"Monthly fee\"}");
        respond("GET /banking/fees/overdrawn?v=1", "{\"title\":\"Overdrawn fee\"}");

        // Two detail requests for one account differ only by file name, and asking for monthly
        // again after overdrawn must still give the monthly title.
        assertEquals("Monthly fee", service.getFeesAndInterestChargeDetails("T1", "monthly").getResponse().getTitle());
        assertEquals("Overdrawn fee", service.getFeesAndInterestChargeDetails("T1", "overdrawn").getResponse().getTitle());
        assertEquals("Monthly fee", service.getFeesAndInterestChargeDetails("T1", "monthly").getResponse().getTitle());
    }

    @Test
    public void statementsAreListedWithPlaceholderFilters() throws Exception {
        // The three null filters become _ segments, and the paging values 0 and 10 follow in that
        // order.
        respond("GET /banking/nab/account/T1/documents/_/_/_/0/10?v=1", "{" + OK + ",\"searchDocumentsResponse\":{\"documents\":["
                + "{\"documentToken\":\"D1\",\"date\":\"2024-04-30\",\"docTitle\":\"April statement\"}]}}");

        List<AccountDocument> documents = service.retrieveAccountDocuments("T1", null, null, null, 0, 10).getResponse();

        assertEquals("D1", documents.get(0).getDocumentToken());
    }

    @Test
    public void partnerInvoicesAreListedAndAPaymentAssigned() throws Exception {
        // The dates go in as yyyyMMdd integers and appear in the path with the same digits,
        // followed by _ for the three null filters.
        respond("GET /banking/nab/partners/invoices/20240101/20240131/_/_/_?v=1", "{" + OK + ",\"invoicesResponse\":{\"totalRecords\":1,"
                + "\"invoices\":[{\"invoiceId\":\"I1\",\"dueDate\":\"2024-01-31\",\"invoiceDate\":\"2024-01-01\",\"amountDue\":\"10.00\","
                + "\"amountPaid\":\"0.00\",\"amountTotal\":\"10.00\"}]}}");
        // Payment 7 and invoice 9 fill the path in that order.
        respond("POST /banking/nab/partners/payments/7/invoices/9?v=1", "{" + OK + "}");

        assertEquals(Integer.valueOf(1), service.retrievePartnerInvoices(20240101, 20240131, null, null, null).getResponse().getTotalCount());
        assertTrue(service.assignPaymentToInvoice(7, 9, Collections.emptyList()).isSuccess());
    }

    @Test
    public void openAccountProductsAndApplication() throws Exception {
        // The products path has no segment between /banking and products, and benefits sit nested
        // under productInfo.
        respond("GET /banking/products/SAVINGS?v=1", "{" + OK + ",\"displayTitle\":\"Open a savings account\",\"products\":["
                + "{\"productName\":\"Reward Saver\",\"productCode\":\"RS\",\"productInfo\":{\"benefits\":[{\"description\":\"Bonus\"}]}}]}");
        respond("POST /banking/nab/products/application?v=1", "{" + OK + ",\"applicationResponse\":{\"submissionId\":\"S1\"}}");

        NewAccountProducts products = service.retrieveOpenAccountProducts("SAVINGS").getResponse();
        assertEquals("RS", products.getProducts().get(0).getCode());
        assertEquals("Bonus", products.getProducts().get(0).getProductInfo().getBenefits().get(0).getDescription());

        // The application body lists each Offer by its code as offerId, checked below after
        // skipping the products request.
        assertEquals("S1", service.openAccountApplication(Collections.singletonList(new Offer("RS", "Blue")), false, "v@x")
                .getResponse().getSubmissionId());
        next();
        assertTrue(next().getBody().readUtf8().contains("\"offerId\":\"RS\""));
    }

    @Test
    public void savingsGoalsAreListedCreatedChangedCalculatedAndDeleted() throws Exception {
        respond("GET /banking/nab/savingsgoals?v=1", "{" + OK + ",\"goalsResponse\":{\"goals\":[{\"goalToken\":\"SG1\",\"goalName\":\"Car\"}]}}");
        respond("GET /banking/nab/savingsgoal/SG1?v=1", "{" + OK + ",\"goalDetailsResponse\":{\"goalName\":\"Car\",\"targetAmount\":\"5000\"}}");
        respond("POST /banking/nab/savingsgoal?v=1", "{" + OK + ",\"goalResponse\":{\"goalToken\":\"SG2\"}}");
        respond("PUT /banking/nab/savingsgoal/SG2?v=1", "{" + OK + "}");
        respond("DELETE /banking/nab/savingsgoal/SG2?v=1", "{" + OK + "}");
        respond("POST /banking/savingsgoal/calculate?v=1", "{" + OK + ",\"calculateSavingsResponse\":{\"minPaymentAmt\":\"50\",\"isTargetAchievable\":true}}");

        // The list body has only goalName, so a targetAmount of 5000 shows that a detail request
        // for SG1 was also made.
        List<SavingsGoalDetails> details = service.retrieveAllSavingsGoalDetails(false).getResponse();
        assertEquals(new BigDecimal("5000"), details.get(0).targetAmount);
        // createSavingsGoal posts and returns the new token SG2, which the PUT and DELETE paths
        // then use.
        assertEquals("SG2", service.createSavingsGoal("T1", BigInteger.valueOf(900), new Date(), "Bike", null).getResponse().goalToken);
        assertTrue(service.modifySavingsGoal("SG2", "Bike", BigInteger.TEN, new Date(), SavingsGoal.GoalStatus.values()[0], null).isSuccess());
        assertTrue(service.deleteSavingsGoal("SG2").isSuccess());
        // The calculate path has no segment between /banking and savingsgoal, and minPaymentAmt 50
        // maps to a BigDecimal.
        assertEquals(new BigDecimal("50"), service.calculateSavingsForGoal(BigInteger.valueOf(900), ApiAmountString.from("0"),
                au.com.norrafen.accountssdk.domain.SavingsGoalPaymentFrequency.values()[0], null,
                new ApiDateIsoString(new Date())).getResponse().minPaymentAmt);
    }

    @Test
    public void homeLoanRepaymentOptions() throws Exception {
        respond("GET /banking/nab/account/L1/repaymentoptions?v=1", "{" + OK + ",\"loanRepaymentOptionsResponse\":{"
                + "\"contractRepayment\":{\"frequency\":\"MONTHLY\",\"minimumAmount\":\"1500.00\",\"nextInstalmentDate\":\"2024-06-01\","
                + "\"loanEndDate\":\"2050-06-01\"},\"isChangeFrequencyAllowed\":true,\"repaymentOptions\":[{\"frequency\":\"WEEKLY\","
                + "\"minimumAmount\":\"350.00\",\"nextPaymentDate\":\"2024-05-08\"}]}}");

        // Only the repaymentOptions array is counted; the contractRepayment block sits beside it
        // in the body.
        assertEquals(1, service.retrieveHomeLoanRepaymentOptions("L1").getResponse().getRepaymentOptions().size());
    }

    @Test
    public void loanModificationTypesComeFromLoanModsService() throws Exception {
        // This service puts the account id A1 in the path and the token L1 in a query parameter,
        // which matches the call's argument order (L1, A1).
        respond("GET /v1/cohomelend/accounts/A1/loanmods?accountToken=L1", "{\"loanModTypes\":[{\"modType\":\"fix_interest_rate\","
                + "\"details\":{\"name\":\"Fix your rate\",\"description\":\"d\",\"currentRepaymentType\":\"interest_only\","
                + "\"repaymentSwitchOptions\":[\"principal_and_interest\"]}}]}");
        // Built apart from the accounts SDK, with its own clear-text permission, brand and the
        // same mock host.
        CoreServiceConfigurationProvider.CoreServiceConfiguration core = new CoreServiceConfigurationProvider.CoreServiceConfiguration.Builder()
                .connectionConfiguration(new CoreServiceConfigurationProvider.ConnectionConfiguration.Builder()
                        .apiHost(server.url("/").toString()).build())
                .sslConfiguration(new CoreServiceConfigurationProvider.SslConfiguration.Builder().clearTextAllowed(true).build())
                .lineOfBusiness("nab").brand("nab").build();
        LoanModsService loanMods = new LoanModsConfigProvider(new LoanModsConfigProvider.LoanModsConfiguration(core))
                .loanModServiceBuilder().build();

        ApiResult<HomeLoanModificationTypes> result = loanMods.retrieveHomeLoanModificationType("L1", "A1");

        HomeLoanModificationType type = result.getResponse().getHomeLoanModificationTypes().get(0);
        // Snake-case values such as fix_interest_rate and interest_only map to the upper-case enum
        // constants.
        assertEquals(HomeLoanModificationType.ModType.FIX_INTEREST_RATE, type.getModType());
        assertEquals(HomeLoanModificationType.CurrentRepaymentType.INTEREST_ONLY, type.getCurrentRepaymentType());
    }

    /**
     * Collects the first success or error delivered to a listener.
     */
    private static class Listener<T> implements NabListener<T> {
        /**
         * The first onSuccess or onError releases await. Later callbacks only overwrite value or
         * count down a latch that is already at zero.
         */
        private final CountDownLatch latch = new CountDownLatch(1);
        private T value;

        @Override
        public void onCache(@Nullable T cached) {
        }

        @Override
        public void onSuccess(@Nullable T response) {
            value = response;
            latch.countDown();
        }

        @Override
        public void onError(NabError<T> error) {
            // An error releases the latch without setting value, so await then returns null.
            latch.countDown();
        }

        T await() throws InterruptedException {
            assertTrue(latch.await(5, TimeUnit.SECONDS));
            return value;
        }
    }
}
