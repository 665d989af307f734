package au.com.norrafen.connect.sdk.core.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar backed by a simple HashMap
 */

public class HashMapCookieJar implements CookieJar {
    private final HashMap<String, Cookie> cookiesByName = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // Keyed by name alone, so a cookie with the same name from any host or path replaces
            // the earlier one.
            cookiesByName.put(cookie.name(), cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        // Only stored cookies that match the url's domain, path and scheme and have not expired go with the request.
        List<Cookie> cookies = new ArrayList<>(cookiesByName.size());
        for (Cookie cookie : cookiesByName.values()) {
            if (cookie.matches(url) && cookie.expiresAt() >= System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public synchronized List<Cookie> getAllCookies() {
        // Returns a copy; changing the list does not change the jar.
        return new ArrayList<>(cookiesByName.values());
    }

    /**
     * Completely empty cookies out of cookie jar.
     */
    public synchronized void clearCookies() {
        cookiesByName.clear();
    }

    /**
     * Clear one specific cookie from the cookie jar
     */
    public synchronized void clearCookie(String name) {
        cookiesByName.remove(name);
    }

}
