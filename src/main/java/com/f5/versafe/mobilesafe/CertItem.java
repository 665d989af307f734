/*
 * Reads one certificate entry from a JSON object in the constructor and keeps the configured
 * fields final. The check results are mutable and are set afterwards through the setters.
 * getStatus reports those results back as a new JSON object. valid only says whether a non-empty
 * url was present.
 */
package com.f5.versafe.mobilesafe;

import org.json.JSONObject;

/**
 * One server certificate to check: its URL, the expected hash and how it is computed, the weight
 * a change adds, and the outcome of the last check.
 */
public class CertItem {
    public enum HashMode {
        PRIMARY,
        SECONDARY,
        COMBINED
    }

    public final boolean valid;
    private final String url;
    private final String expectedHash;
    private final HashMode hashMode;
    private final int weight;
    private final boolean flagged;
    private boolean changed;
    private boolean checked;
    private String result;
    private int score;

    public CertItem(JSONObject json) {
        // The null fallback leaves url null when the key is absent, which in turn makes valid
        // false.
        this.url = json.optString("url", null);
        this.expectedHash = json.optString("hash", "");
        int mode = json.optInt("mode", 0);
        // Mode numbers outside the enum's range fall back to PRIMARY: 1 gives SECONDARY and 2
        // gives COMBINED, while 3 or -1 give PRIMARY.
        this.hashMode = mode >= 0 && mode < HashMode.values().length ? HashMode.values()[mode] : HashMode.PRIMARY;
        this.weight = json.optInt("weight", 0);
        this.flagged = json.optBoolean("flag", false);
        this.valid = url != null && url.length() > 0;
    }

    public String getUrl() { return url; }
    public String getExpectedHash() { return expectedHash; }
    public HashMode getHashMode() { return hashMode; }
    public int getWeight() { return weight; }
    /**
     * This is true only when the entry was configured with flag and the last check also marked it
     * changed.
     */
    public boolean isFlagged() { return flagged && changed; }
    public void setChanged(boolean changed) { this.changed = changed; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public void setResult(String result) { this.result = result; }
    public void setScore(int score) { this.score = score; }

    /** The outcome of the last check: whether it ran, whether the hash changed, and the hash found. */
    public JSONObject getStatus() {
        // Android's JSONObject drops a key that is put with a null value, so result is absent from
        // the output until a non-null result is set; if building the object fails, an empty object
        // is returned instead.
        try {
            return new JSONObject().put("checked", checked).put("changed", changed).put("result", result).put("score", score);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
