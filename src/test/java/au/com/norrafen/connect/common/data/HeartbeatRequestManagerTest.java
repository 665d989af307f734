package au.com.norrafen.connect.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import au.com.norrafen.connect.common.NabConnectFormHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.FeatureTogglesImpl;
import au.com.norrafen.connect.sdk.identity.IdentitySdkBuilder;
import au.com.norrafen.connect.sdk.identity.IdentityService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Heartbeats: the manager fetches the heartbeat list once from the Connect host, then calls each
 * listed page under /nabc/, and reports the list's interval.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeartbeatRequestManagerTest {

    private final MockWebServer server = new MockWebServer();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private HeartbeatRequestManager manager;

    @Before
    public void setUp() throws Exception {
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        IdentitySdkBuilder builder = new IdentitySdkBuilder() {
            {
                _allowClearText(true);
            }
        };
        builder.esgHost(server.url("/").toString())
                .headerProvider(new NabConnectFormHeaderValueProvider(app, new FeatureTogglesImpl()))
                .apiHost(server.url("/").toString());
        builder.brand("nab").lineOfBusiness("nab").cacheSize(1024 * 1024);
        IdentityService identityService = builder.build();
        manager = HeartbeatRequestManager_Factory.create(
                HeartbeatRequestManager_MembersInjector.create(() -> identityService, () -> executor)).get();
    }

    @After
    public void tearDown() throws Exception {
        executor.shutdownNow();
        server.shutdown();
    }

    @Test
    public void heartbeatListIsFetchedThenEachPageIsCalled() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"com.thenational.heartbeat.nabc.urls\":\"appPayments/ping,/nabc/appGlobal/ping\","
                        + "\"com.thenational.heartbeat.nabc.interval.ms\":\"120000\","
                        + "\"com.thenational.heartbeat.nabapi.urls\":\"v1/ping\","
                        + "\"com.thenational.heartbeat.nabapi.interval.ms\":\"300000\"}"));
        server.enqueue(new MockResponse().setBody("ok"));
        server.enqueue(new MockResponse().setBody("ok"));

        manager.sendHeartbeats();
        executor.shutdown();
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));

        assertEquals("/nabc/appGlobal/spa/gbl/resourceBundle/heartbeat.html", server.takeRequest().getPath());
        assertEquals("/nabc/appPayments/ping", server.takeRequest().getPath());
        assertEquals("/nabc/appGlobal/ping", server.takeRequest().getPath());
        assertEquals(120000L, manager.getHeartbeatInterval());
        assertEquals(300000L, manager.getEsgHeartbeatInterval());
    }
}
