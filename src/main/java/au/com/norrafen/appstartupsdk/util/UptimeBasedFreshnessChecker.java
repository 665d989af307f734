/*
 * Tracks whether something was marked fresh within a maximum age, measured with
 * SystemClock.uptimeMillis. Callers mark it with setNowFresh; isFresh and isStale compare the
 * elapsed uptime against maxAgeMillis, and copy clones the current state.
 */
package au.com.norrafen.appstartupsdk.util;

import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.appstartupsdk.domain.availability.FreshnessChecker;

public class UptimeBasedFreshnessChecker implements FreshnessChecker {

    private final long maxAgeMillis;

    /**
     * Long.MIN_VALUE means never marked fresh; isStale treats any negative value as stale.
     */
    private long lastFreshUptime = Long.MIN_VALUE;

    public UptimeBasedFreshnessChecker(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public boolean isFresh() {
        return !isStale();
    }

    public boolean isStale() {
        final long nowMillis = getUptime();
        final long staleness = nowMillis - lastFreshUptime;

        // The sign check makes the sentinel stale even though the subtraction wraps around for it.
        // For example, with maxAge 5000 and a mark at uptime 10000, uptime 15000 gives staleness
        // 5000 (fresh) and 15001 gives 5001 (stale).
        return lastFreshUptime < 0L || staleness > maxAgeMillis;
    }

    @VisibleForTesting
    protected long getUptime() {
        return SystemClock.uptimeMillis();
    }

    public void setNowFresh() {
        lastFreshUptime = getUptime();
    }

    /**
     * The copy keeps its own state, so a later setNowFresh on either instance does not affect the
     * other.
     */
    public UptimeBasedFreshnessChecker copy() {
        final UptimeBasedFreshnessChecker newBur = new UptimeBasedFreshnessChecker(maxAgeMillis);
        newBur.lastFreshUptime = this.lastFreshUptime;
        return newBur;
    }
}
