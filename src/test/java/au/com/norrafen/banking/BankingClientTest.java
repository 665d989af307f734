/*
 * Drives NetworkClient against a MockWebServer that answers with queued JSON bodies in order.
 * setUp builds the client through ServiceContext with clear text allowed, every DeviceConfig
 * provider null, the server as API host and a response cache. Each test queues one response per
 * request it expects, then reads the recorded request to check the path, method or body the client
 * sent.
 */
package au.com.norrafen.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import au.com.norrafen.account.model.CachedPayee;
import au.com.norrafen.account.model.PaymentMethods;
import au.com.norrafen.banking.model.CachedBankInfo;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.request.alias.AliasLookup;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankingClientTest {

    private final MockWebServer server = new MockWebServer();
    private NetworkClient client;

    @Before
    public void setUp() throws Exception {
        server.start();
        ServiceContext context = new ServiceContext() {
            {
                // Set in the anonymous subclass's initialiser, before any chained setter runs,
                // because the local server speaks plain HTTP.
                _allowClearText(true);
            }
        };
        // Every provider returns null, so the calls tested here have to work without account,
        // customer, session or user data.
        context.setConfigurationProvider(new DeviceConfig() {
            public AccountProvider getAccountProvider() { return null; }
            public Configuration getConfiguration() { return null; }
            public CustomerProvider getCustomerProvider() { return null; }
            public Environment getEnvironment() { return null; }
            public SessionProvider getSessionProvider() { return null; }
            public UserProvider getUserProvider() { return null; }
        });
        // The line of business reappears in the alias search path; the cache holds 1024 × 1024 =
        // 1,048,576 bytes.
        context.apiHost(server.url("/").toString()).lineOfBusiness("personal").cacheSize(1024 * 1024);
        client = context.build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void bankInfoIsFetchedOnceThenServedFromTheCache() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"data\":{\"banks\":[{\"bankName\":\"Harbour Bank\",\"bsb\":\"083004\",\"branchName\":\"Docklands\",\"maximumAmount\":\"1000\"}]}}"));

        NabError<CachedBankInfo> first = client.lookupBsb("083004");
        assertTrue(first.isSuccess());
        assertEquals("Harbour Bank", first.getResponse().getBankName());
        // Splitting on "?" drops any query string, so only the path with the BSB is compared.
        assertEquals("/info/bank/083004", server.takeRequest().getPath().split("\\?")[0]);

        NabError<CachedBankInfo> second = client.lookupBsb("083004");
        assertEquals("Docklands", second.getResponse().getBranchName());
        // Only one response was ever queued and the request count stays at 1, so the second lookup
        // for the same BSB was answered without a request.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aliasSearchAndPaymentMethodTypes() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"result\":{\"alias\":{\"email\":{\"address\":\"pat@example.com\"},\"tradingName\":\"tok-9\",\"state\":\"ACTIVE\"}}}"));
        NabError<CachedPayee> payee = client.findAlias(new AliasLookup.AliasLookupBuilder().emailAlias("pat@example.com").build());
        // The payee's reference comes from the alias email address and its code from tradingName.
        assertEquals("pat@example.com", payee.getResponse().getReference());
        assertEquals("tok-9", payee.getResponse().getCode());
        RecordedRequest search = server.takeRequest();
        assertEquals("POST", search.getMethod());
        assertTrue(search.getPath(), search.getPath().startsWith("/banking/personal/search/paymentAlias"));

        server.enqueue(new MockResponse().setBody(
                "{\"data\":{\"types\":[{\"code\":\"NPP\",\"condition\":{\"active\":true,\"eligibility\":{\"allowed\":true}}}]}}"));
        // Only the payee is passed; the request body must carry its code, tok-9, under
        // contactAccountToken.
        NabError<PaymentMethods> methods = client.createPayment(null, null, payee.getResponse(), null, true);
        assertEquals("NPP", methods.getResponse().getMethods().get(0).getCode());
        // isEligible follows condition.eligibility.allowed in the queued types.
        assertTrue(methods.getResponse().getMethods().get(0).isEligible());
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("\"contactAccountToken\"") && body.contains("tok-9"));
    }
}
