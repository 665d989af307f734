package server.standin;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.standin.Bank.Device;
import server.standin.StandInServer.Reply;
import server.standin.StandInServer.Request;

/**
 * Stand-in bank server: the calls of the ESG, Connect, Kong and static hosts, each answered from
 * the {@link Bank}'s data and the request. All hosts share one port; their paths do not overlap.
 */
final class Routes {

    private final StandInServer server;
    private final Bank bank;

    /** App versions ("2.8.4") that the version-control file supports; others get no file. */
    private final Set<String> supportedVersions = new HashSet<>(Arrays.asList(
            System.getProperty("standin.appVersions", "2.8.4").split(",")));
    /** Operational features that are off, with the versions they are off for. */
    private final Map<String, List<String>> featuresOff = new HashMap<>();
    /** The system banner message, or null for none. */
    private final String bannerMessage = System.getProperty("standin.banner");
    /** Android SDK levels that the version file excludes. */
    private final List<String> excludedSdks = System.getProperty("standin.excludedSdks", "").isEmpty() ? List.of()
            : Arrays.asList(System.getProperty("standin.excludedSdks").split(","));
    /** The date the app was retired, or null: then there is no decommission file. */
    private final String decommissioned = System.getProperty("standin.decommissioned");
    /** The customer has not set up the secret questions that the Connect login asks of its users. */
    private final boolean secretQuestionsUnset = "unset".equals(System.getProperty("standin.secretQuestions"));
    /** The customer may not authorise payments: the user profile's functions leave AUTHORISE_PAYMENT out. */
    private final boolean authorisePaymentOff = "off".equals(System.getProperty("standin.authorisePayment"));

    private final Set<String> esgTokens = new HashSet<>();
    private final Set<String> esgAuthTokens = new HashSet<>();
    private final Set<String> strutsTokens = new HashSet<>();
    /** Connect sessions: session id to the form token of that session. */
    private final Map<String, String> sessions = new HashMap<>();
    private final Set<String> anonymousTokens = new HashSet<>();
    /** One-time passwords sent, by transaction id. */
    private final Map<String, String> otpChallenges = new HashMap<>();
    /** Bearer tokens whose question-and-answer step is still open, by the transaction id asked. */
    private final Map<String, String> qandaChallenges = new HashMap<>();
    private final Set<String> bearerTokens = new HashSet<>();
    private final Map<String, String> globalConfig = new LinkedHashMap<>();

    Routes(StandInServer server) {
        this.server = server;
        this.bank = server.bank;
        featuresOff.put("app-dynamics", new ArrayList<>(supportedVersions));
        if ("off".equals(System.getProperty("standin.dafLogin"))) {
            featuresOff.put("daf-login", new ArrayList<>(supportedVersions));
        }
        if ("off".equals(System.getProperty("standin.resetUser"))) {
            featuresOff.put("reset-user", new ArrayList<>(supportedVersions));
        }
        if ("none".equals(System.getProperty("standin.domesticConfig"))) {
            // The bank holds no domestic payment config (payment method) for the customer.
            bank.paymentMethod = null;
        }
        globalConfig.put("payments.register.enabled", "true");
        globalConfig.put("payments.rtr.quote.seconds", "60");
        globalConfig.put("session.timeout.seconds", "480");
    }

    Reply route(Request r) {
        String p = r.path;
        if (p.startsWith("/nativeapps/")) {
            return startupFile(p);
        }
        if (p.startsWith("/init/") || p.startsWith("/banking/") || p.startsWith("/customer/") || p.startsWith("/info/")) {
            return esg(r, p);
        }
        if (p.startsWith("/v1/idp/") || p.startsWith("/v2/idp/")) {
            return kong(r, p);
        }
        if (p.startsWith("/auth/") || p.startsWith("/postauth/") || p.startsWith("/nabc/") || p.startsWith("/v1/nabc/")) {
            return connect(r, p);
        }
        return notFound();
    }

    // region Static host: signed start-up files

    private Reply startupFile(String p) {
        if (p.equals("/nativeapps/ssl/init-property.xml")) {
            // The app keys the hashes by the host part of its endpoint settings, port included.
            Map<String, Object> hashes = new LinkedHashMap<>();
            for (String host : List.of("localhost", "127.0.0.1", "www.bank.example", "bank.example", "api.bank.example",
                    "connect.bank.example", "customer.api.bank.example")) {
                hashes.put(host, server.certificateHash);
                hashes.put(host + ":" + server.port, server.certificateHash);
            }
            return xml(server.signedFile(Json.write(Json.obj("certificate-hash", hashes))));
        }
        Matcher m = Pattern.compile("/nativeapps/connect/init-version-" + StandInServer.PLATFORM + "(?:-([0-9_]+))?\\.xml").matcher(p);
        if (m.matches()) {
            String version = m.group(1) == null ? null : m.group(1).replace('_', '.');
            if (version == null) {
                // The file without a version: the decommission file.
                return decommissioned == null ? notFound() : xml(server.signedFile(Json.write(Json.obj(
                        "decommissioned-date", decommissioned, "message", "This app was retired on " + decommissioned
                                + ". Please use the bank's website.", "alternative-url", "https://www.bank.example/",
                        "alternative-url-title", "Bank website"))));
            }
            if (!supportedVersions.contains(version)) {
                return notFound();
            }
            return xml(server.signedFile(Json.write(Json.obj("is-beta", false, "upgrade-message", "",
                    "properties", List.of(), "excluded-sdk-versions", excludedSdks))));
        }
        if (p.equals("/nativeapps/connect/" + StandInServer.PLATFORM + "-banner.xml")) {
            if (bannerMessage == null) {
                return notFound();
            }
            return xml(server.signedFile(Json.write(Json.obj("banner",
                    Json.obj("message", bannerMessage, "pre-logon-available", true)))));
        }
        m = Pattern.compile("/nativeapps/connect/" + StandInServer.PLATFORM + "-([a-z0-9-]+)\\.xml").matcher(p);
        if (m.matches()) {
            List<String> versions = featuresOff.get(m.group(1));
            // No file means the feature is on; listed versions have it off.
            return versions == null ? notFound() : xml(server.signedFile(Json.write(Json.obj("versions", versions))));
        }
        return notFound();
    }

    // endregion

    // region ESG host

    private Reply esg(Request r, String p) {
        int version = r.param("v") == null ? 1 : Integer.parseInt(r.param("v"));
        if (p.equals("/init/token/registration")) {
            return "PUT".equals(r.method) ? registerToken(r) : activateToken(r);
        }
        if (p.equals("/init/auth") && "POST".equals(r.method)) {
            return esgLogin(r, version);
        }
        String token = bearer(r);
        if (token == null || !esgTokens.contains(token)) {
            return nabError(401, "API-401", "Not logged on");
        }
        if (p.equals("/init/auth") && "DELETE".equals(r.method)) {
            esgTokens.remove(token);
            sessions.remove(token);
            return nabOk(Json.obj());
        }
        if (p.equals("/init/heartbeat")) {
            return nabOk(Json.obj("serverTime", Instant.now().toString()));
        }
        if (p.equals("/info/countries")) {
            List<Object> countries = new ArrayList<>();
            for (String code : java.util.Locale.getISOCountries()) {
                java.util.Locale locale = new java.util.Locale("", code);
                String currency = null;
                try {
                    currency = java.util.Currency.getInstance(locale).getCurrencyCode();
                } catch (IllegalArgumentException | NullPointerException e) {
                    // no currency for this region
                }
                countries.add(Json.obj("name", locale.getDisplayCountry(java.util.Locale.ENGLISH), "isoAlpha2Code", code,
                        "isoAlpha3Code", locale.getISO3Country(), "isoNumericCode", null, "defaultCurrency", currency,
                        "isIbanRequired", false, "isInternationalTransferSupported", currency != null && !"AU".equals(code)));
            }
            return nabOk(Json.obj("countriesResponse", Json.obj("totalRecords", countries.size(), "countries", countries)));
        }
        Reply domestic = Domestic.route(bank, r, p);
        if (domestic != null) {
            return domestic;
        }
        if (p.startsWith("/banking/")) {
            return Accounts.route(this, bank, r, p, version);
        }
        return notFound();
    }

    private Reply registerToken(Request r) {
        String regCode = Json.find(r.json, "regCode");
        Device device = regCode == null ? null : bank.devicesByRegCode.get(regCode);
        if (device == null) {
            return nabError(400, "API-2160", "Registration code not recognised");
        }
        if (device.activated) {
            return nabError(400, "API-2162", "Registration code already used");
        }
        device.targetDevice = Json.find(r.json, "targetDevice");
        bank.issueToken(device);
        server.sms("activation code " + device.activationCode);
        // SEQUENCE { PrintableString serial, OCTET STRING wrapped key, BIT STRING usage }: usage 0x0A, the mode
        // in which the device's engine makes its one-time codes and signs transactions from its counter.
        byte[] pks = Der.sequence(Der.printable(device.serial), Der.octets(SoftToken.wrap(device.key, device.activationCode)),
                Der.bits(new byte[]{0x0A}));
        return nabOk(Json.obj("registerResponse", Json.obj("name", "Token " + device.serial,
                "pks", java.util.Base64.getEncoder().encodeToString(pks),
                "serverTime", String.valueOf(System.currentTimeMillis()))));
    }

    private Reply activateToken(Request r) {
        Device device = bank.devicesByRegCode.get(String.valueOf(Json.find(r.json, "regCode")));
        if (device == null || !device.registered) {
            return nabError(400, "API-2160", "Registration code not recognised");
        }
        if (device.activated) {
            return nabError(400, "API-2162", "Token already activated");
        }
        if (!SoftToken.confirmation(device.key).equals(Json.find(r.json, "confCode"))) {
            return nabError(400, "API-2161", "Confirmation code does not match");
        }
        device.activated = true;
        System.out.println("device " + device.serial + " activated for " + bank.userId);
        // The code is used: the customer's next device gets a new one.
        server.newRegistration();
        return nabOk(Json.obj());
    }

    private Reply esgLogin(Request r, int version) {
        String username = Json.find(r.json, "username");
        String code = Json.find(r.json, "tokenCode");
        boolean ok;
        if (username != null) {
            // A user name and a soft-token code: the user must own an activated device.
            ok = bank.userId.equals(username) && bank.acceptOtp(code);
        } else {
            // A one-time token that the Connect host issued to a logged-on session.
            String given = null;
            for (Object value : Json.findAll(r.json, "token")) {
                if (value instanceof String) {
                    given = (String) value;
                }
            }
            ok = given != null && esgAuthTokens.remove(given);
        }
        if (!ok) {
            return nabError(401, "API-442", "Logon details are not valid");
        }
        String token = UUID.randomUUID().toString();
        esgTokens.add(token);
        List<Object> tokens = List.of(Json.obj("name", "Authorization", "type", "bearer", "value", token),
                Json.obj("name", "visitorID", "type", "visitor", "value", bank.userId));
        return nabOk(Json.obj("loginResponse", Json.obj("tokens", tokens, "userLevelFlags", Json.obj(
                "isRestrictedToAppTracker", false, "isBusinessUser", true, "isRegistrationPending", !bank.hasActiveToken()))));
    }

    // endregion

    // region Kong host (IdP)

    private Reply kong(Request r, String p) {
        String grant = Json.find(r.json, "grant_type");
        String auth = bearer(r);
        if (p.equals("/v1/idp/oauth/token") && "nab:anonymous".equals(grant)) {
            String token = UUID.randomUUID().toString();
            anonymousTokens.add(token);
            return Reply.json(200, Json.obj("access_token", token, "token_type", "Bearer", "expires_in", 300,
                    "bearerToken", token));
        }
        if (p.equals("/v2/idp/oauth/challenge")) {
            if (auth == null || !anonymousTokens.contains(auth)) {
                return kongError(401, "invalid_token");
            }
            if (!bank.userId.equals(Json.find(r.json, "username"))) {
                return kongError(400, "invalid_grant");
            }
            String txnId = UUID.randomUUID().toString();
            String otp = bank.digits(6);
            otpChallenges.put(txnId, otp);
            server.sms("one-time password " + otp);
            return Reply.json(200, Json.obj("txnId", txnId, "expiresIn", 300, "challengeType", "OTP",
                    "delivery", "SMS", "destinations", List.of(bank.mobile.substring(bank.mobile.length() - 3))));
        }
        if (p.equals("/v1/idp/oauth/token") && "nab:usernameOTP".equals(grant)) {
            String expected = otpChallenges.get(Json.find(r.json, "txnId"));
            if (expected == null) {
                return kongError(400, "credentials_expired");
            }
            if (!expected.equals(Json.find(r.json, "otp")) || !bank.userId.equals(Json.find(r.json, "username"))) {
                return kongError(400, "invalid_grant");
            }
            otpChallenges.remove(Json.find(r.json, "txnId"));
            String token = UUID.randomUUID().toString();
            bearerTokens.add(token);
            return Reply.json(200, Json.obj("access_token", token, "token_type", "Bearer", "expires_in", 300,
                    "refresh_token", UUID.randomUUID().toString(), "idleTimeout", 300, "bearerToken", token));
        }
        if (p.equals("/v1/idp/token")) {
            if (auth == null || !bearerTokens.contains(auth)) {
                return kongError(401, "invalid_token");
            }
            Object answer = r.json instanceof Map ? ((Map<?, ?>) r.json).get("authResponse") : null;
            if (answer == null) {
                String txnId = UUID.randomUUID().toString();
                qandaChallenges.put(txnId, auth);
                return Reply.json(401, Json.obj("errorId", "auth_challenge", "message", "Verify your identity",
                        "authChallenge", Json.obj("txnId", txnId, "expiresIn", 300, "attempts", 3, "challengeType", "QANDA",
                                "questions", List.of("What is your email address?", "What is your date of birth?"))));
            }
            String txnId = Json.find(answer, "txnId");
            if (txnId == null || !auth.equals(qandaChallenges.get(txnId))) {
                return kongError(400, "invalid_grant");
            }
            boolean emailOk = false;
            boolean dobOk = false;
            for (Object qa : Json.findAll(answer, "qanda")) {
                for (Object item : qa instanceof List ? (List<?>) qa : List.of()) {
                    String question = Json.find(item, "question");
                    String value = Json.find(item, "answer");
                    if (question == null || value == null) {
                        continue;
                    }
                    if (question.contains("email")) {
                        emailOk = bank.email.equalsIgnoreCase(value.trim());
                    } else if (question.contains("birth")) {
                        dobOk = value.startsWith(bank.dateOfBirth.toString());
                    }
                }
            }
            if (!emailOk || !dobOk) {
                return kongError(400, "invalid_grant");
            }
            qandaChallenges.remove(txnId);
            return Reply.json(200, Json.obj("status", "VERIFIED", "txnId", txnId));
        }
        return notFound();
    }

    // endregion

    // region Connect host

    private Reply connect(Request r, String p) {
        if (p.equals("/auth/nabclogin/login.do")) {
            return loginPage(null);
        }
        if (p.equals("/auth/nabclogin/authenticate.do")) {
            return authenticate(r);
        }
        if (p.equals("/nabc/nabc-user-service/users/logout")) {
            // Ends the Connect side of the session; the app then ends the ESG side with DELETE /init/auth.
            String token = bearer(r);
            boolean known = token != null && esgTokens.contains(token);
            sessions.remove(token);
            return known ? nabOk(Json.obj()) : nabError(401, "API-401", "Not logged on");
        }
        String session = r.cookie(StandInServer.SESSION_COOKIE);
        if ((p.equals("/nabc/appPayments/logout") || p.startsWith("/postauth/nabcontext/")) && session != null
                && !sessions.containsKey(session)) {
            // The log-off pages after the first find the session ended.
            return new Reply(200, "text/html", "<html><body><p>You have logged off.</p></body></html>");
        }
        if (session == null || !sessions.containsKey(session)) {
            // After the ESG (DAF) login, the Connect calls carry the ESG session's bearer token instead of a cookie.
            String token = bearer(r);
            if (token == null || !esgTokens.contains(token)) {
                return Reply.json(401, connectResponse("FAILURE", null, null, "Session expired"));
            }
            session = token;
            sessions.computeIfAbsent(token, t -> UUID.randomUUID().toString());
        }
        if (p.equals("/nabc/nabc-session-service/healthcheck")) {
            return new Reply(200, "text/plain", "OK");
        }
        String formToken = sessions.get(session);
        r.exchange.getResponseHeaders().add("Set-Cookie", StandInServer.FORM_TOKEN + "=\"" + formToken + "\"; Path=/");
        if (p.equals("/nabc/appPayments/logout") || p.startsWith("/postauth/nabcontext/")) {
            sessions.remove(session);
            return new Reply(200, "text/html", "<html><body><p>You have logged off.</p></body></html>");
        }
        if (p.equals("/nabc/appGlobal/spa/userProfile")) {
            List<String> functions = new ArrayList<>();
            for (String function : List.of("LinkedAccountTransferAction", "InternationalAction", "DomesticAction", "BPAYAction")) {
                for (String access : List.of("CREATE_PAYMENT", "AUTHORISE_PAYMENT", "DELETE_PAYMENT", "VIEW_PAYMENT")) {
                    if (!authorisePaymentOff || !access.equals("AUTHORISE_PAYMENT")) {
                        functions.add(function + "." + access);
                    }
                }
            }
            functions.add("AccountBalanceSummaryAction.VIEW_AND_DOWNLOAD");
            functions.addAll(List.of("ManageAddressBookAction.VIEW_BENEFICIARY", "ManageAddressBookAction.CREATE_BENEFICIARY",
                    "DomesticAction.CREATE_BENEFICIARY"));
            return ok(Json.obj("internalUser", false, "passwordUser", false, "orgId", bank.orgId,
                    "services", List.of("PAYMENTS", "BALANCES"), "functions", functions,
                    "aclKeysAll", List.of(), "aclKeysAny", List.of("authorise")));
        }
        if (p.equals("/nabc/appGlobal/spa/getUserConfig")) {
            String page = r.param("pageViewEnumId");
            if ("5".equals(page) && bank.paymentMethod == null) {
                // Page 5 is the domestic payment config.
                return failure("No domestic payment configuration for this customer");
            }
            return ok(Json.obj("balancesValue", bank.balancesShown, "accountSelection", bank.accountSelection,
                    "defaultPPT", bank.paymentMethod, "searchValue", Boolean.TRUE, "authoriseValue", Boolean.TRUE));
        }
        if (p.equals("/nabc/appGlobal/spa/globalConfig")) {
            List<Object> values = new ArrayList<>();
            for (Object key : r.json instanceof List ? (List<?>) r.json : List.of()) {
                if (globalConfig.containsKey(String.valueOf(key))) {
                    values.add(Json.obj("label", key, "value", globalConfig.get(String.valueOf(key))));
                }
            }
            return ok(Json.obj("configValues", values));
        }
        if (p.startsWith("/nabc/nabc-config-service/configuration/global")) {
            List<Object> list = new ArrayList<>();
            String only = p.length() > "/nabc/nabc-config-service/configuration/global/".length()
                    ? p.substring("/nabc/nabc-config-service/configuration/global/".length()) : null;
            for (Map.Entry<String, String> entry : globalConfig.entrySet()) {
                if (only == null || only.equals(entry.getKey())) {
                    list.add(Json.obj("globalConfigId", entry.getKey(), "description", entry.getKey(), "setting", entry.getValue()));
                }
            }
            if (only != null) {
                return list.isEmpty() ? notFound() : Reply.json(200, list.get(0));
            }
            return Reply.json(200, list);
        }
        if (p.equals("/nabc/appGlobal/spa/gbl/resourceBundle/heartbeat.html")) {
            return Reply.json(200, Json.obj("com.thenational.heartbeat.nabc.urls", "/nabc/nabc-session-service/healthcheck",
                    "com.thenational.heartbeat.nabc.interval.ms", "240000",
                    "com.thenational.heartbeat.nabapi.urls", "/init/heartbeat?v=1",
                    "com.thenational.heartbeat.nabapi.interval.ms", "240000"));
        }
        if (p.equals("/nabc/nabcAuth/init/esg-auth")) {
            String token = UUID.randomUUID().toString();
            esgAuthTokens.add(token);
            return Reply.json(200, Json.obj("token", token));
        }
        if (p.equals("/nabc/nabc-session-service/session/signingTokens") || p.equals("/v1/nabc/signingTokens")
                || p.equals("/v1/nabc/signingTokens/")) {
            String token = UUID.randomUUID().toString();
            return Reply.json(200, Json.obj("token", token));
        }
        if (p.startsWith("/nabc/appPayments/")) {
            String sent = r.header(StandInServer.FORM_TOKEN);
            if ("POST".equals(r.method) && sent != null && !sent.replace("\"", "").equals(formToken)) {
                return Reply.json(403, connectResponse("FAILURE", null, null, "Form token does not match"));
            }
            Reply domestic = Domestic.route(bank, r, p.substring("/nabc/appPayments".length()));
            return domestic != null ? domestic : Payments.route(this, bank, r, p.substring("/nabc/appPayments".length()));
        }
        return notFound();
    }

    private Reply loginPage(String error) {
        String token = UUID.randomUUID().toString();
        strutsTokens.add(token);
        return new Reply(200, "text/html", "<html><body>" + (error == null ? "" : "<p class=\"error\">" + error + "</p>")
                + "<form action=\"authenticate.do\" method=\"post\">"
                + "<input type=\"hidden\" name=\"org.apache.struts.taglib.html.TOKEN\" value=\"" + token + "\"/>"
                + "<input name=\"value(userId)\"/><input name=\"value(password)\" type=\"password\"/></form></body></html>");
    }

    private Reply authenticate(Request r) {
        String token = r.param("org.apache.struts.taglib.html.TOKEN");
        if (token == null || !strutsTokens.remove(token)) {
            return loginPage("Your session has expired. Please log on again.");
        }
        String user = r.param("value(userId)");
        String password = r.param("value(password)");
        if (!bank.userId.equals(user) || !bank.acceptOtp(password)) {
            return loginPage("The details you entered are not valid.");
        }
        if (secretQuestionsUnset) {
            return new Reply(200, "text/html", "<html><body><p>The Set Secret Questions feature is not supported in NABConnect"
                    + " mobile. Please visit the standard site</p></body></html>");
        }
        String session = UUID.randomUUID().toString();
        String formToken = UUID.randomUUID().toString();
        sessions.put(session, formToken);
        r.exchange.getResponseHeaders().add("Set-Cookie", StandInServer.SESSION_COOKIE + "=" + session + "; Path=/; Secure; HttpOnly");
        r.exchange.getResponseHeaders().add("Set-Cookie", StandInServer.FORM_TOKEN + "=\"" + formToken + "\"; Path=/");
        return new Reply(200, "text/html", "<html><body><div id=\"nav-user-details_userid\">" + bank.userId
                + "</div><div>" + bank.customerName + "</div></body></html>");
    }

    // endregion

    // region Replies

    static String bearer(Request r) {
        String auth = r.header("Authorization");
        if (auth == null) {
            return null;
        }
        return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
    }

    static Reply xml(String body) {
        return new Reply(200, "application/xml;charset=UTF-8", body);
    }

    static Reply notFound() {
        return new Reply(404, "text/plain", "Not found");
    }

    static Reply nabOk(Map<String, Object> body) {
        Map<String, Object> out = Json.obj("status", Json.obj("code", "API-200", "message", "Success"));
        out.putAll(body);
        return Reply.json(200, out);
    }

    static Reply nabError(int http, String code, String message) {
        return Reply.json(http, Json.obj("status", Json.obj("code", code, "message", message)));
    }

    static Reply kongError(int http, String errorId) {
        return Reply.json(http, Json.obj("error", errorId, "errorId", errorId, "message", errorId.replace('_', ' ')));
    }

    static Map<String, Object> connectResponse(String status, Object data, Object extraData, String businessError) {
        return Json.obj("status", status, "timeExecuted", Instant.now().toString(), "data", data, "extraData", extraData,
                "businessErrors", businessError == null ? List.of() : List.of(businessError), "validationErrors", List.of());
    }

    static Reply ok(Object data) {
        return Reply.json(200, connectResponse("SUCCESS", data, null, null));
    }

    static Reply failure(String businessError) {
        return Reply.json(200, connectResponse("FAILURE", null, null, businessError));
    }

    // endregion
}
