/*
 * Holds the Mobile Safe endpoint URL, which setUrl can replace, and a fixed background timeout
 * that MobileSafeManager uses to throttle checks.
 */
package au.com.norrafen.connect.common.mobilesafe;

import java.util.concurrent.TimeUnit;

public class MobileSafeConfig {
    private String url = "https://mobilesafe.example";
    /**
     * Sixty seconds, that is 60000 ms; no setter changes it.
     */
    private long timeoutMillis = TimeUnit.SECONDS.toMillis(60);

    public MobileSafeConfig() {
    }

    /**
     * Gets the url for mobile safe.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

}
