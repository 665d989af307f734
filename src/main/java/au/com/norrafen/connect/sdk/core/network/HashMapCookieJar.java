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
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // Keyed by name alone, so a cookie with the same name from any host or path replaces
            // the earlier one.
            cookiesByName.put(cookie.name(), cookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Every stored cookie goes with every request, regardless of url, domain, path or expiry.
        List<Cookie> cookies = new ArrayList<>(cookiesByName.size());
        cookies.addAll(cookiesByName.values());
        return cookies;
    }

    public List<Cookie> getAllCookies() {
        // Returns a copy; changing the list does not change the jar.
        return new ArrayList<>(cookiesByName.values());
    }

    /**
     * Completely empty cookies out of cookie jar.
     */
    public void clearCookies() {
        cookiesByName.clear();
    }

    /**
     * Clear one specific cookie from the cookie jar
     */
    public void clearCookie(String name) {
        cookiesByName.remove(name);
    }

}
