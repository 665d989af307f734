/*
 * Exercises IdentityService against a local MockWebServer. It covers login, the brief profile and
 * its cache, push preference reads and writes in more than one schema, and saving an SMS balance
 * alert. Each test enqueues its responses first, then builds a fresh service with service() and
 * calls it. It then reads the recorded requests in order to check their paths, version query
 * included, and their JSON bodies. tearDown shuts the server down after every test.
 */
package au.com.norrafen.identitysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.headers.HeaderValueProvider;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSchedule;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v1.get.GetUserPushNotificationsSettingsMapper;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v1.get.GetUserPushNotificationsSettingsResponse;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings;
import au.com.norrafen.identitysdk.model.LoginSuccess;
import au.com.norrafen.identitysdk.model.userInfo.PersonBriefInfo;
import au.com.norrafen.identitysdk.model.userInfo.QuickBalanceAccountSetting;
import au.com.norrafen.identitysdk.model.userInfo.UserBriefInfo;
import au.com.norrafen.identitysdk.network.requests.Credentials;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashSet;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ESG identity API against a local server, built the way the app builds it. */
@RunWith(RobolectricTestRunner.class)
public class IdentityServiceTest {

    /**
     * Never started explicitly: MockWebServer starts itself when service() first asks it for a
     * URL.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a new service on each call. The configuration provider pins push preference get and
     * set to V5 and login to V9, which is why the tests expect v=5 and v=9 in the paths. The 1024
     * * 1024 byte cache lets a repeated GET be answered without the server.
     */
    private IdentityService service() {
        IdentitySdkBuilder builder = new IdentitySdkBuilder() {
            {
                // Needed because the mock server's URL is plain http.
                _allowClearText(true);
            }
        };
        builder.setConfigurationProvider(new ConfigurationProvider() {
            public PushNotificationPrefSetApiVersion getPushNotificationPrefSetApiVersion() { return PushNotificationPrefSetApiVersion.V5; }
            public PushNotificationPrefGetApiVersion getPushNotificationPrefGetApiVersion() { return PushNotificationPrefGetApiVersion.V5; }
            public LoginWithCredentialsApiVersion getLoginWithCredentialsApiVersion() { return LoginWithCredentialsApiVersion.V9; }
        });
        return builder.apiHost(server.url("/").toString())
                .headerProvider(new TestHeaders())
                .brand("nab")
                .lineOfBusiness("nabc")
                .cacheSize(1024 * 1024)
                .build();
    }

    @Test
    public void logsInAndReadsTheBriefProfile() throws Exception {
        // A login reply with status code 0 and two named tokens; the test expects Authorization to
        // become authenticationToken and visitorID to become visitorId.
        server.enqueue(new MockResponse().setBody("{\"status\":{\"code\":\"0\"},\"loginResponse\":"
                + "{\"tokens\":[{\"name\":\"Authorization\",\"value\":\"tok-1\"},{\"name\":\"visitorID\",\"value\":\"v-9\"}]}}"));
        server.enqueue(new MockResponse().setBody("{\"customerBriefResponse\":{\"apiStructType\":\"person\","
                + "\"person\":{\"firstName\":\"Ann\",\"lastName\":\"Lee\"}}}"));
        IdentityService service = service();

        NabError<LoginSuccess> login = service.loginWithCredentials(Credentials.forUsernamePassword("ann", "secret"));
        assertTrue(login.toString(), login.isSuccess());
        assertEquals("tok-1", login.getResponse().authenticationToken);
        assertEquals("v-9", login.getResponse().visitorId);
        // The login should go to /init/auth with v=9 from the configuration, and its body should
        // carry the builder's line of business as lob, along with the username.
        RecordedRequest request = server.takeRequest();
        assertEquals("/init/auth?v=9", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"lob\":\"nabc\"") && body.contains("\"username\":\"ann\""));

        // The profile reply has apiStructType person, so the result is cast to PersonBriefInfo;
        // its path holds the builder's line of business and v=2.
        NabError<UserBriefInfo> brief = service.getUserBriefInfo();
        assertTrue(brief.toString(), brief.isSuccess());
        assertEquals("Ann", ((PersonBriefInfo) brief.getResponse()).getPerson().getFirstName());
        assertEquals("/customer/nabc/profile/brief?v=2", server.takeRequest().getPath());
        // the second read is served from the cache
        assertEquals("Ann", ((PersonBriefInfo) service.getUserBriefInfo().getResponse()).getPerson().getFirstName());
        // Only the login and the first profile read reached the server; a third request would mean
        // the cached copy was bypassed.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void pushPreferencesV5KeepTheRuleSchedule() throws Exception {
        // One DEPOSIT notification with one rule whose schedule lists MON and FRI, with times
        // given as four-digit hhmm strings.
        server.enqueue(new MockResponse().setBody("{\"preferencesResponse\":{\"notificationTimeZone\":\"Australia/Sydney\","
                + "\"userPushEnabled\":true,\"notificationGroups\":[{\"groupDisplayName\":\"Accounts\",\"notifications\":["
                + "{\"notificationType\":\"DEPOSIT\",\"notificationDisplayName\":\"Deposits\",\"enabled\":true,\"rules\":["
                + "{\"name\":\"Weekdays\",\"schedule\":{\"days\":[\"MON\",\"FRI\"],\"fromTime\":\"0930\",\"toTime\":\"1705\"},"
                + "\"filters\":[],\"resources\":[]}]}]}]}}"));
        server.enqueue(new MockResponse().setBody("{\"status\":{\"code\":\"0\"}}"));
        IdentityService service = service();

        NabError<PushNotificationSettings> settings = service.getCustomerPushNotificationsPreferences("dev-1");
        assertTrue(settings.toString(), settings.isSuccess());
        PushNotificationSchedule schedule = settings.getResponse().getNotificationTypes().get(0).getRules().get(0).getSchedule();
        // The day codes come back as a set of DayOfWeek values, and a toTime of 1705 gives a
        // getToHour of 17.
        assertEquals(new HashSet<>(Arrays.asList(PushNotificationSchedule.DayOfWeek.MONDAY, PushNotificationSchedule.DayOfWeek.FRIDAY)),
                schedule.getSelectedDays());
        assertEquals(17, schedule.getToHour());
        assertEquals("/customer/nabc/notifications/preferences/push/dev-1?v=5", server.takeRequest().getPath());

        // Saving the settings just read must write the schedule back in the same string form,
        // keeping 0930, 1705 and FRI.
        assertTrue(service.setCustomerPushNotificationsPreferences("dev-1", settings.getResponse()).isSuccess());
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("\"fromTime\":\"0930\"") && body.contains("\"toTime\":\"1705\"") && body.contains("FRI"));
    }

    @Test
    public void pushPreferencesWithoutAMultiAuthFlagReadAndSaveItAsOff() throws Exception {
        // The v1 response is parsed with plain Gson and mapped with no server involved; a body
        // with no multi-auth flag must map to false.
        GetUserPushNotificationsSettingsResponse v1 = new Gson().fromJson(
                "{\"pushPreferencesResponse\":{\"isUserPushEnabled\":true,\"categories\":{}}}",
                GetUserPushNotificationsSettingsResponse.class);
        assertFalse(new GetUserPushNotificationsSettingsMapper().map(v1).getMultiAuth());

        // The v2 response is a per-device array whose multiAuth category has no fields, and that
        // should also read as off.
        server.enqueue(new MockResponse().setBody("{\"preferencesResponse\":[{\"deviceRegToken\":\"dev-1\","
                + "\"preferences\":{\"isUserPushEnabled\":true},\"categories\":[{\"apiStructType\":\"multiAuth\",\"multiAuth\":{}}]}]}"));
        server.enqueue(new MockResponse().setBody("{\"status\":{\"code\":\"0\"}}"));
        IdentityService service = service();
        NabError<au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings> v2 =
                service.getCustomerPushNotificationsPreferencesV2("dev-1");
        assertTrue(v2.toString(), v2.isSuccess());
        assertFalse(v2.getResponse().getMultiAuth());
        // Consumes the GET so the next takeRequest returns the save.
        server.takeRequest();

        // Settings built with a null second argument are saved, and the body must hold
        // isMultiAuthEnabled false.
        service.setCustomerPushNotificationsPreferences("dev-1",
                new au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings(true, null), null);
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("\"isMultiAuthEnabled\":false"));
    }

    @Test
    public void anSmsAlertSetBeforeItsAccountIsEnabledIsSaved() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":{\"code\":\"0\"}}"));
        // The SMS alert property is set before the enabled property, and the saved body must still
        // hold the alertBalanceSms identifier with the value Y.
        QuickBalanceAccountSetting account = new QuickBalanceAccountSetting();
        account.setProperty(QuickBalanceAccountSetting.IDENTIFIER_ACCOUNT_TOKEN, "T1");
        account.setProperty(QuickBalanceAccountSetting.IDENTIFIER_ACCOUNT_BALANCE_ALERT_SMS, "Y");
        account.setProperty(QuickBalanceAccountSetting.IDENTIFIER_ACCOUNT_ENABLED, "true");
        service().setAccountsAlertBalanceSms(Arrays.asList(account), null);
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("{\"identifier\":\"alertBalanceSms\",\"value\":\"Y\"}"));
    }

    /**
     * Fixed header values with a null authorization token; static, so service() can create it on
     * its own.
     */
    public static class TestHeaders implements HeaderValueProvider {
        public String getAppId() { return "app"; }
        public String getAppVersion() { return "2.8.4"; }
        public String getAuthorizationToken() { return null; }
        public String getFraudDetectionSessionId() { return "fd"; }
        public String getChannel() { return "mobile"; }
        public boolean isProduction() { return false; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
    }
}
