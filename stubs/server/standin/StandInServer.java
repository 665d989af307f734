package server.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the bank's servers, which can't be had here: one HTTPS server on 127.0.0.1 that
 * answers the calls the app makes on the ESG, Connect and Kong hosts and on the static host (the
 * signed start-up files). It is not the bank's code: it keeps its own in-memory data ({@link Bank})
 * and computes each answer from that data and the request. Plain JDK only.
 *
 * Usage: java server.standin.StandInServer PORT [STATE_DIR]
 *
 * On first start it makes, in STATE_DIR (default target/standin), a key store with a TLS
 * certificate for localhost, 127.0.0.1 and the bank's host names, and keeps it for later starts.
 * The start-up files are signed with the fixed test key stubs/server/init-signing-key.pem, whose
 * public half the app ships as res/raw/init_public_key.pem. It writes into STATE_DIR:
 * settings.json (the app's settings with every host at this server, read by the app's
 * Configuration.load), standin-cert.pem and standin-truststore.p12 (the certificate the app is to
 * trust; the start passes the trust store as javax.net.ssl.trustStore), init_public_key (the signing key's X.509
 * SubjectPublicKeyInfo as hex between PEM marker lines, as the app's EncodedBytes reads it) and
 * registration.txt (the customer and a registration code; a new code replaces it once a device has
 * used it), sms.txt (the text messages the bank sends, one a line, also printed: the activation code
 * when a device registers, one-time passwords) and requests.log (each request and its status, also printed).
 *
 * Options (system properties read at start): standin.appVersions (the app versions that get a version
 * file; others get none), standin.excludedSdks (Android SDK levels the version file excludes),
 * standin.decommissioned (a date: the decommission file, which the app reads when its version has no
 * file, says the app was retired then), standin.banner (a system banner message), standin.dafLogin=off
 * (the daf-login feature file turns the DAF login off for the supported versions), standin.resetUser=off (the
 * reset-user feature file turns reset-user off, so the app offers forgot PIN), standin.secretQuestions=unset
 * (the customer has set no secret questions: the Connect login with the right details says so),
 * standin.authorisePayment=off (the customer may create, delete and view payments but authorise none),
 * standin.domesticConfig=none (the bank holds no domestic payment config for the customer: getUserConfig page 5
 * answers a failure).
 */
public final class StandInServer {

    static final String PASSWORD = "standin";
    static final String FORM_TOKEN = "com.thenational.cbib.ncchannel.form.TOKEN";
    static final String SESSION_COOKIE = "STANDIN_SESSION";
    static final String PLATFORM = "android";

    final Bank bank = new Bank();
    final PrivateKey signingKey;
    final String certificateHash;
    final Routes routes;
    final int port;
    final File state;

    StandInServer(int port, PrivateKey signingKey, String certificateHash, File state) {
        this.port = port;
        this.state = state;
        this.signingKey = signingKey;
        this.certificateHash = certificateHash;
        this.routes = new Routes(this);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StandInServer PORT [STATE_DIR]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        File state = new File(args.length > 1 ? args[1] : "target/standin");
        state.mkdirs();
        File storeFile = new File(state, "standin.p12");
        if (!storeFile.exists()) {
            // The certificate is self-signed and made only on the first start, so clients trust it
            // only through the trust store and PEM written below, unlike a certificate issued by a
            // public authority.
            keytool(storeFile, "tls", "CN=localhost, O=Stand-in bank server",
                    "san=dns:localhost,ip:127.0.0.1,dns:api.bank.example,dns:connect.bank.example,"
                            + "dns:customer.api.bank.example,dns:www.bank.example,dns:bank.example");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(storeFile)) {
            store.load(in, PASSWORD.toCharArray());
        }
        X509Certificate tlsCert = (X509Certificate) store.getCertificate("tls");
        String pem = Files.readString(new File(System.getProperty("standin.signingKey",
                "stubs/server/init-signing-key.pem")).toPath()).replaceAll("-----[A-Z ]+-----|\\s", "");
        RSAPrivateCrtKey signingKey = (RSAPrivateCrtKey) KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new RSAPublicKeySpec(signingKey.getModulus(), signingKey.getPublicExponent()));
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", tlsCert);
        try (OutputStream out = new FileOutputStream(new File(state, "standin-truststore.p12"))) {
            trust.store(out, PASSWORD.toCharArray());
        }

        Files.writeString(new File(state, "standin-cert.pem").toPath(), "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(tlsCert.getEncoded())
                + "\n-----END CERTIFICATE-----\n");
        Files.writeString(new File(state, "init_public_key").toPath(), "-----BEGIN PUBLIC KEY-----\n"
                + wrap(hex(publicKey.getEncoded(), ""), 64) + "-----END PUBLIC KEY-----\n");

        String url = "https://127.0.0.1:" + port;
        Files.writeString(new File(state, "settings.json").toPath(), Json.write(Json.obj("ESG Base URL", url,
                "Connect Base URL", url, "KONG Base URL", url, "staticContentBaseUrl", url,
                "InitProperties URL", url + "/nativeapps/ssl/init-property.xml",
                "Version Control Base URL", url + "/nativeapps/connect/", "Feature Toggle URL", url + "/nativeapps/connect/",
                "InitVersion URL", url + "/nativeapps/connect/init-version.xml",
                "System Banner URL", url + "/nativeapps/connect/" + PLATFORM + "-banner.xml")));
        StandInServer server = new StandInServer(port, signingKey, hex(MessageDigest.getInstance("SHA-1").digest(tlsCert.getEncoded()), " "), state);
        server.write("sms.txt", "", false);
        server.write("requests.log", "", false);
        server.newRegistration();

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        KeyStore tlsOnly = KeyStore.getInstance("PKCS12");
        tlsOnly.load(null, null);
        tlsOnly.setKeyEntry("tls", store.getKey("tls", PASSWORD.toCharArray()), PASSWORD.toCharArray(),
                store.getCertificateChain("tls"));
        kmf.init(tlsOnly, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Sets up the JDK's TLS tables now, with the JDK's providers first: inside a Robolectric test, Robolectric
        // puts Conscrypt first, which cannot make the JDK's elliptic-curve groups, and a failed set-up breaks the
        // JDK's TLS for the whole JVM.
        Provider first = Security.getProviders()[0];
        boolean conscrypt = first.getName().startsWith("Conscrypt");
        if (conscrypt) {
            Security.removeProvider(first.getName());
        }
        try {
            ssl.createSSLEngine();
        } finally {
            if (conscrypt) {
                Security.insertProviderAt(first, 1);
            }
        }

        // Binding to the loopback address means only clients on this machine can reach the server.
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", server::handle);
        https.setExecutor(Executors.newFixedThreadPool(8));
        https.start();
        System.out.println("stand-in bank server on https://127.0.0.1:" + port + " (state in " + state + ")");
        System.out.println("certificate SHA-1 " + server.certificateHash);
        System.out.print(Files.readString(new File(state, "registration.txt").toPath()));
    }

    /** A registration code for the customer's next device, written to registration.txt. */
    void newRegistration() {
        Bank.Device device = bank.newRegistration();
        write("registration.txt", "customer " + bank.userId + ", registration code " + device.regCode + "\n", false);
    }

    /** A text message to the customer's mobile: printed, and added to sms.txt. */
    void sms(String text) {
        String line = "SMS to " + bank.mobile + ": " + text;
        System.out.println(line);
        write("sms.txt", line + "\n", true);
    }

    private synchronized void write(String file, String text, boolean append) {
        try {
            Files.writeString(new File(state, file).toPath(), text, StandardCharsets.UTF_8, java.nio.file.StandardOpenOption.CREATE,
                    append ? java.nio.file.StandardOpenOption.APPEND : java.nio.file.StandardOpenOption.TRUNCATE_EXISTING);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static void keytool(File store, String alias, String dname, String san) throws Exception {
        List<String> command = new ArrayList<>(List.of(
                new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair", "-noprompt",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD,
                "-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-sigalg", "SHA256withRSA",
                "-validity", "3650", "-dname", dname));
        if (san != null) {
            command.add("-ext");
            command.add(san);
        }
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool failed for " + alias);
        }
    }

    static String hex(byte[] bytes, String separator) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            if (out.length() > 0) {
                out.append(separator);
            }
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    private static String wrap(String text, int width) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i += width) {
            out.append(text, i, Math.min(text.length(), i + width)).append('\n');
        }
        return out.toString();
    }

    /**
     * A signed start-up file: the signature is SHA1withRSA over the content with its white space
     * removed and lower-cased, as hex, the form the app checks.
     */
    String signedFile(String content) {
        try {
            String canonical = content.replace(" ", "").replace("\r\n", "").replace("\n", "").replace("\t", "")
                    .toLowerCase();
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(signingKey);
            signer.update(canonical.getBytes());
            String signature = hex(signer.sign(), "");
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<content><signature>" + signature
                    + "</signature><signedcontent>" + content.replace("&", "&amp;").replace("<", "&lt;")
                    + "</signedcontent></content>\n";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // region HTTP plumbing

    /** One request: its parts as read, and the response headers set so far. */
    static final class Request {
        HttpExchange exchange;
        String method;
        String path;
        Map<String, List<String>> query = new LinkedHashMap<>();
        Map<String, List<String>> form = new LinkedHashMap<>();
        String body;
        Object json;

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            List<String> values = params(name);
            return values.isEmpty() ? null : values.get(0);
        }

        List<String> params(String name) {
            List<String> values = new ArrayList<>(query.getOrDefault(name, List.of()));
            values.addAll(form.getOrDefault(name, List.of()));
            return values;
        }

        String cookie(String name) {
            List<String> cookies = exchange.getRequestHeaders().get("Cookie");
            if (cookies == null) {
                return null;
            }
            for (String line : cookies) {
                for (String part : line.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(name)) {
                        return pair[1].replace("\"", "");
                    }
                }
            }
            return null;
        }
    }

    /** A response: status, content type and body. */
    static final class Reply {
        final int status;
        final String contentType;
        final String body;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json;charset=UTF-8", Json.write(value));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.exchange = exchange;
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
        parse(exchange.getRequestURI().getRawQuery(), request.query);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(buffer);
        request.body = buffer.toString(StandardCharsets.UTF_8);
        String type = request.header("Content-Type");
        Reply reply;
        try {
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(request.body, request.form);
            } else if (type != null && type.contains("json")) {
                request.json = Json.parse(request.body);
            }
            synchronized (bank) {
                reply = routes.route(request);
            }
        } catch (IllegalArgumentException | java.time.format.DateTimeParseException e) {
            reply = Reply.json(400, Json.obj("status", Json.obj("code", "API-400", "message", e.getMessage())));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, Json.obj("status", Json.obj("code", "API-500", "message", String.valueOf(e))));
        }
        byte[] bytes = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        String line = request.method + " " + exchange.getRequestURI() + " -> " + reply.status;
        System.out.println(line);
        write("requests.log", line + "\n", true);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static void parse(String encoded, Map<String, List<String>> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    // endregion
}
