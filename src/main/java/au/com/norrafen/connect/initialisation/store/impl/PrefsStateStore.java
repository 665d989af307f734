/*
 * Stores the what's-new page id, the time the NPS form was last seen and an NPS request display
 * counter in a private SharedPreferences file named after this class. The getters fall back to -1,
 * -1 and 0 when nothing is stored, and every write uses apply(), which updates memory at once and
 * saves to disk in the background.
 */
package au.com.norrafen.connect.initialisation.store.impl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences StateStore implementation
 */
public class PrefsStateStore implements StateStore {

    private static final String KEY_WHATS_NEW = "key_whats_new";
    private static final String KEY_LAST_SEEN_NPS_FORM = "key_last_seen_nps_form";
    private static final String KEY_NPS_REQUEST_DISPLAY_COUNT = "key_nps_request_display_count";

    private SharedPreferences prefs;

    public PrefsStateStore(Context context) {
        prefs = context.getSharedPreferences(PrefsStateStore.class.getCanonicalName(), Context.MODE_PRIVATE);
    }

    @Override
    public int getWhatsNew() {
        return prefs.getInt(KEY_WHATS_NEW, -1);
    }

    @Override
    public void setWhatsNew(int whatsNewId) {
        prefs.edit()
             .putInt(KEY_WHATS_NEW, whatsNewId)
             .apply();
    }

    @Override
    public long getLastSeenNpsForm() {
        return prefs.getLong(KEY_LAST_SEEN_NPS_FORM, -1);
    }

    @Override
    public void setLastSeenNpsForm(long time) {
        prefs.edit()
                .putLong(KEY_LAST_SEEN_NPS_FORM, time)
                .apply();
    }

    /**
     * Reads and then writes: a stored count of 2 becomes 3, and with nothing stored it starts from
     * 0 and writes 1.
     */
    @Override
    public void incrementNpsRequestDisplayCount() {
        int npsRequestDisplayCount = getNpsRequestDisplayCount();
        prefs.edit()
                .putInt(KEY_NPS_REQUEST_DISPLAY_COUNT, ++npsRequestDisplayCount)
                .apply();
    }

    @Override
    public int getNpsRequestDisplayCount() {
        return prefs.getInt(KEY_NPS_REQUEST_DISPLAY_COUNT, 0);
    }

    @Override
    public void resetNpsRequestDisplayCount() {
        // Writing 0 matches the getter's default, so a reset count reads the same as one that was
        // never set.
        prefs.edit()
                .putInt(KEY_NPS_REQUEST_DISPLAY_COUNT, 0)
                .apply();
    }
}
