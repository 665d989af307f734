/*
 * Runs the app start-up check end to end against a MockWebServer that serves the hashes,
 * feature-toggle and version-control files, each signed with an RSA key made fresh for every test.
 * setUp creates the key and a path-based dispatcher, signed() wraps a JSON payload in the
 * signature envelope, service() builds an AppStartupService that trusts that key, and
 * configuration() asks for both the hash download and the availability check. Tests that need a
 * failure replace the dispatcher after setUp and before calling service(), either by wrapping the
 * original one or by discarding it.
 */
package au.com.norrafen.appstartupsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import au.com.norrafen.appstartupsdk.domain.InitialisationConfiguration;
import au.com.norrafen.appstartupsdk.domain.InitialisationResult;
import au.com.norrafen.appstartupsdk.domain.availability.AvailabilityStatus;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesRepository;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesResult;
import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContent;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start-up gate against a local server that serves signed files. */
@RunWith(RobolectricTestRunner.class)
public class AppStartupServiceTest {

    private final MockWebServer server = new MockWebServer();
    private KeyPair keys;
    private String host;

    @Before
    public void setUp() throws Exception {
        // A new key pair per test means only bodies signed by signed() in this run can verify; the
        // public half is what service() hands to the builder.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        server.start();
        // The server takes a free port when it starts, so host is known only after start; it
        // becomes the key of the hashes map, which the first test reads back.
        host = "localhost:" + server.getPort();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths follow the builder's platform and base URLs: feature pay becomes
                // /ft/android-pay.xml, and app version 2.8.4 becomes
                // init-version-android-2_8_4.xml with the dots turned into underscores. Any other
                // path gets 404.
                switch (request.getPath()) {
                    case "/init/hashes.xml":
                        return signed("{\"certificate-hash\":{\"" + host + "\":\"0a 1b 2c 3d 4e 5f 60 71 82 93 a4 b5 c6 d7 e8 f9 00 11 22 33\"}}");
                    // The first test expects pay off and scan on, so a feature whose versions list
                    // holds the running version 2.8.4 is reported disabled, and one listing only
                    // 1.0.0 is enabled.
                    case "/ft/android-pay.xml":
                        return signed("{\"versions\":[\"2.8.4\"]}");
                    case "/ft/android-scan.xml":
                        return signed("{\"versions\":[\"1.0.0\"]}");
                    case "/vc/init-version-android-2_8_4.xml":
                        // Only SDK 21 is excluded: excludedSdkVersionIsUnsupported reports 21, and
                        // the other tests report 30, which passes.
                        return signed("{\"excluded-sdk-versions\":[\"21\"],\"is-beta\":false}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private MockResponse signed(String content) {
        try {
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(keys.getPrivate());
            // The signature covers the content with every space removed and lower-cased, while the
            // body carries the content unchanged, so the tests expecting SUCCESS rely on the
            // service verifying that same normalised form; the spaced hash value is where the two
            // forms differ.
            signer.update(content.replace(" ", "").toLowerCase().getBytes());
            String signature = ByteString.of(signer.sign()).hex();
            return new MockResponse().setBody("<content><signature>" + signature
                    + "</signature><signedcontent>" + content + "</signedcontent></content>");
        } catch (Exception e) {
            // dispatch cannot throw the checked signature exceptions, so any failure is rethrown
            // as an AssertionError.
            throw new AssertionError(e);
        }
    }

    private AppStartupService service() {
        // The double-brace subclass runs its initialiser during construction, before the chained
        // setters, which is how it reaches _allowClearText.
        return new AppStartupServiceBuilder() {
            {
                // the local server speaks plain HTTP
                _allowClearText(true);
            }
        }
                .setPublicKeyForValidation(ByteString.of(keys.getPublic().getEncoded()).hex())
                .setPlatform("android")
                .setAppVersion("2.8.4")
                .setVersionControlBaseUrl(server.url("/vc/").toString())
                .setFeatureToggleBaseUrl(server.url("/ft/").toString())
                .setTimeout(5, TimeUnit.SECONDS)
                .setConnectivityChecker(url -> true)
                .build();
    }

    private InitialisationConfiguration configuration(String sdkVersion, MemoryRepository repository) {
        return new InitialisationConfiguration() {
            public String getApplicationVersion() { return "2.8.4"; }
            public String getDeviceSdkVersion() { return sdkVersion; }
            public boolean shouldRequestAvailabilityStatus() { return true; }
            public boolean shouldRequestSslCertificateHashes() { return true; }
            public SslCertificateHashesRepository getSslCertificateHashesRepository() { return repository; }
            public String getSslCertificateHashesUrl() { return server.url("/init/hashes.xml").toString(); }
            public List<String> getOperationFeatureNames() { return Arrays.asList("pay", "scan"); }
        };
    }

    @Test
    public void initialiseApplicationChecksHashesTogglesBannerAndVersion() {
        MemoryRepository repository = new MemoryRepository();
        InitialisationResult result = service().initialiseApplication(configuration("30", repository));

        assertEquals(SslCertificateHashesResult.Status.SUCCESS, result.getSslCertificateHashesResult().getStatus());
        assertEquals(Collections.singletonList("0a 1b 2c 3d 4e 5f 60 71 82 93 a4 b5 c6 d7 e8 f9 00 11 22 33"),
                result.getSslCertificateHashes().certificateHashes.get(host));
        // The field starts null and is set only when the service hands the downloaded content to
        // the repository.
        assertNotNull("downloaded hashes are stored", repository.content);
        assertEquals(Boolean.FALSE, result.getOperationFeaturesEnabled().get("pay"));
        assertEquals(Boolean.TRUE, result.getOperationFeaturesEnabled().get("scan"));
        AvailabilityStatus status = result.getAvailabilityStatus();
        assertEquals(AvailabilityStatus.Status.VERSION_CHECK_IS_OK, status.getStatus());
        assertFalse(status.getVersionDetails().getExcludedSdkVersions().contains("30"));
    }

    @Test
    public void excludedSdkVersionIsUnsupported() {
        InitialisationResult result = service().initialiseApplication(configuration("21", new MemoryRepository()));
        assertEquals(AvailabilityStatus.Status.VERSION_UNSUPPORTED_SDK, result.getAvailabilityStatus().getStatus());
    }

    @Test
    public void aFailingVersionFileIsUnavailableNotAnUnsupportedApp() {
        Dispatcher files = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Only the version-control file fails, with a 500; every other path goes to the
                // original dispatcher, so the hashes and toggles still succeed and only the
                // availability result changes.
                return request.getPath().startsWith("/vc/init-version-android-")
                        ? new MockResponse().setResponseCode(500) : files.dispatch(request);
            }
        });
        InitialisationResult result = service().initialiseApplication(configuration("30", new MemoryRepository()));
        assertEquals(AvailabilityStatus.Status.VERSION_FILE_UNAVAILABLE, result.getAvailabilityStatus().getStatus());
    }

    @Test
    public void badlySignedHashesStopTheStart() {
        MemoryRepository repository = new MemoryRepository();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path, the hashes URL included, returns a signature that cannot match its
                // content, so the first download already fails verification.
                return new MockResponse().setBody("<content><signature>00ff</signature><signedcontent>"
                        + "{\"certificate-hash\":{}}</signedcontent></content>");
            }
        });
        InitialisationResult result = service().initialiseApplication(configuration("30", repository));
        assertEquals(SslCertificateHashesResult.Status.ERROR_GENERIC, result.getSslCertificateHashesResult().getStatus());
        // A null availability status shows that a hash failure ends the start-up before the
        // version check, and the null repository field shows that nothing was stored.
        assertEquals(null, result.getAvailabilityStatus());
        assertEquals(null, repository.content);
    }

    private static class MemoryRepository implements SslCertificateHashesRepository {
        SignedXmlContent content;

        @Override
        public SignedXmlContent getSignedXmlContent() {
            return content;
        }

        @Override
        public void setSignedXmlContent(SignedXmlContent content) {
            this.content = content;
        }
    }
}
