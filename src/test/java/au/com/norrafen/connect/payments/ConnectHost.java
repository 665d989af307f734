package au.com.norrafen.connect.payments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import au.com.norrafen.connect.application.TlsBackend;

/**
 * The bank's hosts for the payments jobs that the stand-in bank cannot give (deleting from a payment's
 * summary; the Create tab without a domestic payment config): TlsBackend answering each path with the
 * JSON a test gives it, and what a login leaves behind.
 */
public final class ConnectHost {

    /** A new one for each test class: a stopped server doesn't start again. */
    private static TlsBackend bank;
    public static Map<String, String> replies;
    /** Each request as "METHOD path?query", with a line holding its body if it has one. */
    public static List<String> requests;

    private ConnectHost() {
    }

    public static void start() throws Exception {
        bank = new TlsBackend();
        replies = bank.replies;
        requests = bank.requests;
        bank.start().answerByPath();
    }

    public static void stop() throws Exception {
        bank.stop();
    }

    /**
     * What a login leaves behind for the payments screens: an active Connect session (without
     * one, each logged-in screen's resume logs the user out to the error screen) and the user's
     * permissions (payment authorisation, and create and delete, but not authorise, for linked
     * account transfers) in the app's PermissionCache. Also gives the device what a real one has (an
     * Android id and a signed package, which the app's secure storage keys on) and re-enables
     * ButterKnife's click debouncer, whose reset post Robolectric drops between tests.
     */
    public static void logIn() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        au.com.norrafen.connect.identity.Screens.device();
        // A login starts with an empty cache; the app's cache is a static that outlives Robolectric's app.
        au.com.norrafen.coreSdk.caching.CacheManager.getInstance(au.com.norrafen.connect.application.ConnectApplication.cacheSize).clearCache();
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        au.com.norrafen.connect.application.ConnectApplication.appComponent.getSecurityHelper().startConnectSession("session");
        au.com.norrafen.connect.sdk.identity.domain.UserPermissions permissions = new au.com.norrafen.connect.sdk.identity.domain.UserPermissions();
        permissions.accessControls.put(au.com.norrafen.connect.sdk.identity.domain.UserPermissions.ACL_PAYMENT_AUTHORISATION, true);
        permissions.functions.put("LinkedAccountTransferAction",
                new java.util.HashSet<>(List.of("CREATE_PAYMENT", "DELETE_PAYMENT")));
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
