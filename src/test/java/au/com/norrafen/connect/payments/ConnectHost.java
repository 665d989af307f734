package au.com.norrafen.connect.payments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * The bank's hosts for the payments jobs: one HTTPS MockWebServer on this machine that the app
 * reaches through its own settings (the file named by "connect.settings", read by
 * Configuration.load at the app's start), answering each path with the JSON a test gives it.
 */
final class ConnectHost {

    static final Map<String, String> replies = new ConcurrentHashMap<>();
    static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private static MockWebServer server;

    private ConnectHost() {
    }

    static void start() throws Exception {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String body = replies.get(request.getPath().split("\\?")[0]);
                return body == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        server.start();
        File dir = Files.createTempDirectory("connect-host").toFile();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("connect-host", certificate.certificate());
        File trustFile = new File(dir, "trust.p12");
        try (FileOutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, "payments".toCharArray());
        }
        String url = "https://localhost:" + server.getPort();
        File settings = new File(dir, "settings.json");
        Files.write(settings.toPath(), ("{\"Connect Base URL\":\"" + url + "\",\"ESG Base URL\":\"" + url
                + "\",\"KONG Base URL\":\"" + url + "\",\"Enable SSL Pinning\":false,\"Enable Init Version\":false,"
                + "\"Enable Version Control\":false,\"Enable System Banner Check\":false}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("connect.settings", settings.getPath());
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "payments");
    }

    static void stop() throws Exception {
        System.clearProperty("connect.settings");
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        server.shutdown();
    }

    /** Answers the path with the Connect envelope around data. */
    static void ok(String path, String data) {
        replies.put(path, "{\"status\":\"SUCCESS\",\"data\":" + data + "}");
    }

    /** The first request made to the path, with its query, or null. */
    static RecordedRequest request(String path) {
        for (RecordedRequest request : requests) {
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
        return null;
    }

    /** Runs the main looper while background calls finish, until the condition holds (10 s at most). */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
