/*
 * Drives the core network stack against a local MockWebServer. Each test gets a service built with
 * clear text allowed, a fixed header provider and one extra interceptor. The tests then check the
 * headers on the recorded request, how both call executors turn success, HTTP errors, a dead
 * server and a throwing mapper into results, and how dates are parsed. The server is started
 * before every test and shut down after it. The service's Retrofit points at the server's root
 * URL, so each enqueued response answers the next call in order.
 */
package au.com.norrafen.coreSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.time.Instant;
import java.util.Date;
import java.util.TimeZone;

import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorActionHint;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorType;
import au.com.norrafen.coreSdk.headers.HeaderValueProvider;
import au.com.norrafen.coreSdk.network.NetworkUtilsService;
import au.com.norrafen.coreSdk.network.NetworkUtilsServiceBuilder;
import au.com.norrafen.coreSdk.retrofit.BaseRetrofitService;
import au.com.norrafen.coreSdk.retrofit.PassthroughDomainMapper;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class CoreNetworkStackTest {

    /**
     * A one-call Retrofit interface whose GET resolves against the server root, so every call
     * takes the next enqueued response.
     */
    interface ProbeApi {
        @GET("probe")
        Call<NabResponse> probe();
    }

    /**
     * Used by setUp, the tests and tearDown; JUnit builds a new test instance for each method, so
     * every test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();
    private NetworkUtilsService service;

    @Before
    public void setUp() throws Exception {
        server.start();
        // _allowClearText is called from an instance initializer of an anonymous subclass, because
        // the mock server's URL is plain http.
        NetworkUtilsServiceBuilder builder = new NetworkUtilsServiceBuilder() {
            {
                _allowClearText(true);
            }
        };
        // Every provider value is fixed so the first test can match it exactly on the recorded
        // request; the added interceptor sets x-probe to show that interceptors given to the
        // builder run.
        builder.apiHost(server.url("/").toString()).headerProvider(new HeaderValueProvider() {
            public String getAppId() { return "app-key"; }
            public String getAppVersion() { return "9.1"; }
            public String getAuthorizationToken() { return "Bearer t0k"; }
            public String getFraudDetectionSessionId() { return "cls-1"; }
            public String getChannel() { return "android"; }
            public boolean isProduction() { return false; }
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
        }).interceptor(chain -> chain.proceed(chain.request().newBuilder().header("x-probe", "on").build()));
        service = builder.build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void headersAndUserAgentGoOnEveryRequest() throws Exception {
        // The HEAD answer carries only a Content-Length header, and getResourceSize is expected to
        // return that header's value as a long.
        server.enqueue(new MockResponse().setHeader("Content-Length", "1234"));
        assertEquals(1234L, service.getResourceSize(server.url("/files/statement.pdf").toString()));

        // takeRequest returns the requests in the order the server got them, so this is the HEAD
        // just made.
        RecordedRequest request = server.takeRequest();
        assertEquals("HEAD", request.getMethod());
        assertEquals("app-key", request.getHeader("x-nab-key"));
        assertEquals("Bearer t0k", request.getHeader("Authorization"));
        assertEquals("cls-1", request.getHeader("x-nab-clsid"));
        // the builder's own interceptor runs with network logging off
        assertEquals("on", request.getHeader("x-probe"));
        // Only fragments of the user agent are checked: the channel from the provider, and a
        // jailbreak flag expected as 0 on the test runtime.
        String userAgent = request.getHeader("User-Agent");
        assertTrue(userAgent, userAgent.contains("ch=android;"));
        assertTrue(userAgent, userAgent.contains("jailbroken=0;"));
    }

    @Test
    public void callExecutorsMapSuccessAndErrors() throws Exception {
        // The cast reaches the Retrofit behind the service, so the test's own API shares its
        // client, converters and host.
        Retrofit retrofit = ((BaseRetrofitService) service).getRetrofit();
        ProbeApi api = retrofit.create(ProbeApi.class);

        // Success case: a 200 with an empty JSON object and a Date header should give no error,
        // status 200, a body and a server date taken from that header.
        server.enqueue(new MockResponse().setBody("{}").setHeader("Date", "Mon, 14 Dec 2026 10:00:00 GMT"));
        ApiResult<NabResponse> ok = new au.com.norrafen.coreSdk.retrofit.v2.RetrofitCallExecutor<NabResponse, NabResponse>(
                retrofit, new PassthroughDomainMapper<>(NabResponse.class)).execute(api.probe());
        assertNull(ok.getError());
        assertEquals(200, ok.getHttpStatusCode());
        assertTrue(ok.getResponse() != null && ok.getServerDate() != null);

        // A 401 whose body has error and error_description fields should become a gateway error,
        // with the error field as its id and a security logout hint.
        server.enqueue(new MockResponse().setResponseCode(401)
                .setBody("{\"error\":\"invalid_token\",\"error_description\":\"Session expired\"}"));
        ApiResult<NabResponse> denied = new au.com.norrafen.coreSdk.retrofit.v2.RetrofitCallExecutor<NabResponse, NabResponse>(
                retrofit, new PassthroughDomainMapper<>(NabResponse.class)).execute(api.probe());
        assertEquals(401, denied.getHttpStatusCode());
        assertEquals(ErrorType.GATEWAY.INSTANCE, denied.getError().getErrorType());
        assertEquals("invalid_token", denied.getError().getErrorId());
        assertEquals(ErrorActionHint.SECURITY_LOGOUT, denied.getError().getErrorActionHint());

        // The older executor returns NabError rather than ApiResult; for a 500 it only has to keep
        // the status and report an error type other than NONE.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        NabError<NabResponse> failed = new au.com.norrafen.coreSdk.retrofit.RetrofitCallExecutor<NabResponse, NabResponse>(
                retrofit, new PassthroughDomainMapper<>(NabResponse.class)).execute(api.probe());
        assertEquals(500, failed.getHttpStatusCode());
        assertTrue(failed.getErrorType() != NabError.ErrorType.NONE);

        // Once the server is shut down the next call cannot connect, and the v2 executor should
        // report a network error rather than throw.
        server.shutdown();
        ApiResult<NabResponse> offline = new au.com.norrafen.coreSdk.retrofit.v2.RetrofitCallExecutor<NabResponse, NabResponse>(
                retrofit, new PassthroughDomainMapper<>(NabResponse.class)).execute(api.probe());
        assertEquals(ErrorType.NETWORK.INSTANCE, offline.getError().getErrorType());
    }

    @Test
    public void aFullResponseMapperIsGivenTheWholeResponse() throws Exception {
        Retrofit retrofit = ((BaseRetrofitService) service).getRetrofit();
        // The mapper has both map overloads. The result "2" comes from the x-page header, which
        // shows the executor called the Response overload and not the body one, which would give
        // "body only".
        server.enqueue(new MockResponse().setBody("{}").setHeader("x-page", "2"));
        NabError<String> result = new au.com.norrafen.coreSdk.retrofit.RetrofitCallExecutor<NabResponse, String>(
                retrofit, new au.com.norrafen.coreSdk.retrofit.FullResponseDomainMapper<NabResponse, String>() {
                    public String map(retrofit2.Response<NabResponse> response) { return response.headers().get("x-page"); }
                    public String map(NabResponse body) { return "body only"; }
                    public Class<NabResponse> getApiResponseType() { return NabResponse.class; }
                }).execute(retrofit.create(ProbeApi.class).probe());
        assertEquals("2", result.getResponse());
    }

    @Test
    public void aDateMarkedZIsReadAsUtcOnADeviceInAnotherZone() throws Exception {
        // The default zone is process-wide, so it is saved here and put back in finally to keep it
        // from leaking into later tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Auckland"));
        try {
            // Both the Retrofit converter and a new GsonProvider must read the Z suffix as UTC;
            // with a non-UTC default zone, a parse that ignored the Z would land hours away from
            // the expected instant.
            Converter<ResponseBody, Date> converter = ((BaseRetrofitService) service).getRetrofit()
                    .responseBodyConverter(Date.class, new Annotation[0]);
            Date date = converter.convert(ResponseBody.create(null, "\"2026-12-14T00:00:00.00Z\""));
            assertEquals(Instant.parse("2026-12-14T00:00:00Z"), date.toInstant());
            assertEquals(date, new GsonProvider().getGson().fromJson("\"2026-12-14T00:00:00.00Z\"", Date.class));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aFailingMapperGivesAConversionError() throws Exception {
        // The mapper throws, and the executor should catch that and return a conversion error with
        // id APP-CONVERSION that carries the exception's message.
        Retrofit retrofit = ((BaseRetrofitService) service).getRetrofit();
        server.enqueue(new MockResponse().setBody("{}"));
        ApiResult<String> result = new au.com.norrafen.coreSdk.retrofit.v2.RetrofitCallExecutor<NabResponse, String>(
                retrofit, new au.com.norrafen.coreSdk.retrofit.DomainMapper<NabResponse, String>() {
                    public String map(NabResponse response) { throw new IllegalStateException("bad shape"); }
                    public Class<NabResponse> getApiResponseType() { return NabResponse.class; }
                }).execute(retrofit.create(ProbeApi.class).probe());
        assertEquals(ErrorType.CONVERSION.INSTANCE, result.getError().getErrorType());
        assertEquals("APP-CONVERSION", result.getError().getErrorId());
        assertEquals("bad shape", result.getError().getErrorMessage());
    }
}
