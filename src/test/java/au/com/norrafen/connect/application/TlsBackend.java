/*
 * Runs one MockWebServer over HTTPS and points the app at it. start makes or reuses a self-signed
 * certificate and a PKCS12 trust store holding it, then writes a settings file with the server's
 * URL and sets the system properties the app and the JVM read. Tests either queue replies with
 * respond or switch to path-based answers with answerByPath. They read what arrived with take or
 * requests, and call stop to clear the properties and shut the server down.
 */
package au.com.norrafen.connect.application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * A MockWebServer over TLS that the app reaches through its own settings: the settings file
 * (connect.settings, read by Configuration.load) points every host at it with pinning and version
 * control off, and the JVM trust store holds its certificate. Start it before the graph first
 * builds Configuration (the graph is lazy, so in a test's set-up).
 */
public final class TlsBackend {
    public final MockWebServer server = new MockWebServer();
    /** Bodies by "METHOD /path" or "/path" prefix, once {@link #answerByPath()} is on. */
    public final Map<String, String> replies = new ConcurrentHashMap<>();
    /** Set-Cookie headers sent with the reply of the same key in {@link #replies}. */
    public final Map<String, String> cookies = new ConcurrentHashMap<>();
    /** "METHOD /path?query" (and a line with its body, if any) of every request answered by path. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    /** One certificate and trust store for the whole run: the platform keeps the trust store it first read. */
    private static HeldCertificate certificate;
    /**
     * Temporary folder for trust.p12 and settings.json; it is made together with the certificate
     * and reused by later starts.
     */
    private static File dir;

    public TlsBackend start() throws Exception {
        // The JDK's TLS server sets itself up once, before the sandbox puts Conscrypt first.
        SSLContext.getDefault().createSSLEngine();
        // Only the first start in the JVM makes the certificate and trust store; later starts,
        // even after stop, reuse them.
        if (certificate == null) {
            certificate = new HeldCertificate.Builder()
                    .addSubjectAlternativeName("localhost").addSubjectAlternativeName("127.0.0.1").build();
            dir = Files.createTempDirectory("backend").toFile();
            KeyStore trust = KeyStore.getInstance("PKCS12");
            // Loading with null creates an empty keystore to which the certificate is added.
            trust.load(null, null);
            trust.setCertificateEntry("backend", certificate.certificate());
            try (OutputStream out = new FileOutputStream(new File(dir, "trust.p12"))) {
                trust.store(out, "backend".toCharArray());
            }
        }
        // With the second argument false, the server speaks TLS directly rather than acting as a
        // tunnelling proxy.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.start();
        File trustStore = new File(dir, "trust.p12");
        // Drops the trailing slash after the port, so the app's base URLs take paths without a
        // double slash.
        String url = server.url("/").toString().replaceAll("/$", "");
        File settings = new File(dir, "settings.json");
        Files.write(settings.toPath(), ("{\"ESG Base URL\":\"" + url + "\",\"Connect Base URL\":\"" + url
                + "\",\"KONG Base URL\":\"" + url + "\",\"Enable SSL Pinning\":false,\"Enable Version Control\":false}")
                .getBytes(StandardCharsets.UTF_8));
        // The properties are set only after both files are written, so whatever reads them finds
        // the files complete.
        System.setProperty("connect.settings", settings.getPath());
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        return this;
    }

    /**
     * Answers each request with the longest reply key that begins "METHOD /path" or "/path" (HTML when
     * it starts with '<'; with the key's cookie and the date, as a server sends them), else 404.
     */
    public TlsBackend answerByPath() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String call = request.getMethod() + " " + request.getPath();
                // Reads a copy of the body so the recorded request keeps its body for take.
                String sent = request.getBody().clone().readUtf8();
                requests.add(sent.isEmpty() ? call : call + "\n" + sent);
                String key = "";
                // A key wins if it is a prefix of the method and path, or of the path alone, and
                // is longer than the best so far. With keys /api and GET /api/accounts, the
                // request GET /api/accounts?id=1 picks GET /api/accounts.
                for (String each : replies.keySet()) {
                    key = (call.startsWith(each) || request.getPath().startsWith(each)) && each.length() > key.length() ? each : key;
                }
                // No matching reply gives a 404 with an empty JSON object, and every response
                // carries the current UTC date.
                String body = replies.get(key);
                MockResponse response = (body == null ? new MockResponse().setResponseCode(404).setBody("{}") : new MockResponse()
                        .setHeader("Content-Type", body.startsWith("<") ? "text/html" : "application/json").setBody(body))
                        .setHeader("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
                return cookies.containsKey(key) ? response.addHeader("Set-Cookie", cookies.get(key)) : response;
            }
        });
        return this;
    }

    public void respond(String json) {
        // Queued replies go out in order through the server's default dispatcher.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
    }

    /** The next request the server got, within ten seconds. */
    public RecordedRequest take() throws InterruptedException {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        // takeRequest gives null on timeout, and this turns that into a test failure.
        if (request == null) {
            throw new AssertionError("no request reached the server");
        }
        return request;
    }

    public void stop() throws Exception {
        // The certificate and temporary folder are kept for the next start.
        System.clearProperty("connect.settings");
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        server.shutdown();
    }
}
