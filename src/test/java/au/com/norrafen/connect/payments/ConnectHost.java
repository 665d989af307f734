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

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetSocketAddress;

import okhttp3.tls.HeldCertificate;

/**
 * The bank's hosts for the payments jobs: one HTTPS server (the JDK's) on this machine that the app
 * reaches through its own settings (the file named by "connect.settings", read by
 * Configuration.load at the app's start), answering each path with the JSON a test gives it.
 */
public final class ConnectHost {

    public static final Map<String, String> replies = new ConcurrentHashMap<>();
    /** Each request as "METHOD path?query" followed by a line with its body. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    private static HttpsServer server;

    private ConnectHost() {
    }

    public static void start() throws Exception {
        // The JDK's TLS sets up its named groups once per JVM through the first "EC" provider; in the
        // sandbox that is Conscrypt, which refuses binary-field curves. Set them up with Conscrypt aside.
        java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
        if (conscrypt != null) {
            java.security.Security.removeProvider("Conscrypt");
        }
        try {
            javax.net.ssl.SSLContext jdk = javax.net.ssl.SSLContext.getInstance("TLS", "SunJSSE");
            jdk.init(null, null, null);
            jdk.createSSLEngine();
        } finally {
            if (conscrypt != null) {
                java.security.Security.insertProviderAt(conscrypt, 1);
            }
        }
        HeldCertificate certificate = new HeldCertificate.Builder().rsa2048().addSubjectAlternativeName("localhost").build();
        server = HttpsServer.create(new InetSocketAddress("localhost", 0), 10);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("connect-host", certificate.keyPair().getPrivate(), "payments".toCharArray(),
                new java.security.cert.Certificate[]{certificate.certificate()});
        // Stored and read back, so the key is the JDK's own and not the sandbox's first provider's.
        java.io.ByteArrayOutputStream stored = new java.io.ByteArrayOutputStream();
        keys.store(stored, "payments".toCharArray());
        keys = KeyStore.getInstance("PKCS12", "SUN");
        keys.load(new java.io.ByteArrayInputStream(stored.toByteArray()), "payments".toCharArray());
        javax.net.ssl.KeyManagerFactory keyManagers = javax.net.ssl.KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, "payments".toCharArray());
        javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server.setHttpsConfigurator(new HttpsConfigurator(tls) {
            @Override
            public void configure(com.sun.net.httpserver.HttpsParameters params) {
                javax.net.ssl.SSLParameters ssl = tls.getDefaultSSLParameters();
                ssl.setProtocols(new String[]{"TLSv1.2"});
                params.setSSLParameters(ssl);
            }
        });
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + "\n"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String body = replies.get(path);
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        server.start();
        File dir = Files.createTempDirectory("connect-host").toFile();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("connect-host", certificate.certificate());
        File trustFile = new File(dir, "trust.p12");
        try (FileOutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, "payments".toCharArray());
        }
        String url = "https://localhost:" + server.getAddress().getPort();
        File settings = new File(dir, "settings.json");
        Files.write(settings.toPath(), ("{\"Connect Base URL\":\"" + url + "\",\"ESG Base URL\":\"" + url
                + "\",\"KONG Base URL\":\"" + url + "\",\"Enable SSL Pinning\":false,\"Enable Init Version\":false,"
                + "\"Enable Version Control\":false,\"Enable System Banner Check\":false}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("connect.settings", settings.getPath());
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "payments");
    }

    public static void stop() throws Exception {
        System.clearProperty("connect.settings");
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        server.stop(0);
    }

    /**
     * What a login leaves behind for the payments screens: an active Connect session (without
     * one, each logged-in screen's resume logs the user out to the error screen) and the user's
     * permissions (payment authorisation, and create, authorise and delete for linked account
     * transfers) in the app's PermissionCache. Also gives the device what a real one has (an
     * Android id and a signed package, which the app's secure storage keys on) and re-enables
     * ButterKnife's click debouncer, whose reset post Robolectric drops between tests.
     */
    public static void logIn() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        au.com.norrafen.connect.identity.Screens.device();
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        au.com.norrafen.connect.application.ConnectApplication.appComponent.getSecurityHelper().startConnectSession("session");
        au.com.norrafen.connect.sdk.identity.domain.UserPermissions permissions = new au.com.norrafen.connect.sdk.identity.domain.UserPermissions();
        permissions.accessControls.put(au.com.norrafen.connect.sdk.identity.domain.UserPermissions.ACL_PAYMENT_AUTHORISATION, true);
        permissions.functions.put("LinkedAccountTransferAction",
                new java.util.HashSet<>(List.of("CREATE_PAYMENT", "AUTHORISE_PAYMENT", "DELETE_PAYMENT")));
        au.com.norrafen.connect.application.ConnectApplication.appComponent.getPermissionCache().loadPermissions(permissions);
    }

    /** Answers the path with the Connect envelope around data. */
    public static void ok(String path, String data) {
        replies.put(path, "{\"status\":\"SUCCESS\",\"data\":" + data + "}");
    }

    /** The first request made to the path ("path?query" and a line with its body), or null. */
    public static String request(String path) {
        for (String request : requests) {
            if (request.substring(request.indexOf(' ') + 1).startsWith(path)) {
                return request;
            }
        }
        return null;
    }

    /** Runs the main looper while background calls finish, until the condition holds (10 s at most). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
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
