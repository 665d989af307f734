/*
 * Keeps signatures, signed content and a system-health timestamp for each InitDataType in a
 * private SharedPreferences file, and on construction loads a PEM public key from a raw resource
 * into the same file. One of three switch helpers turns each InitDataType into a preference key,
 * and the getters and setters read or write that key. Setters write with commit() through one
 * editor shared by all calls, while the constructor's key write uses apply().
 */
package au.com.norrafen.connect.initialisation.store.impl;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.RawRes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import util.log.Logger;

/**
 * This store sets the init data and signatures.
 */
public class PrefsInitDataStore implements InitDataStore {
    /**
     * SYSTEMHEALTH data is stored under the banner-named keys below, and changing any key string
     * orphans the values already saved under the old one.
     */
    private static final String INIT_PROPERTY_SIGNATURE = "init_property_signature";
    private static final String INIT_PROPERTY_SIGNED_CONTENT = "init_property_signed_content";
    private static final String INIT_PROPERTY_PUBLIC_KEY = "init_property_public_key";

    private static final String INIT_VERSION_SIGNATURE = "init_version_signature";
    private static final String INIT_VERSION_SIGNED_CONTENT = "init_version_signed_content";

    private static final String INIT_BANNER_SIGNATURE = "init_banner_signature";
    private static final String INIT_BANNER_SIGNED_CONTENT = "init_banner_signed_content";
    private static final String INIT_BANNER_LAST_UPDATED_TIME = "init_banner_last_updated_time";

    private final SharedPreferences prefs;
    /**
     * Created once in the constructor and shared by every write, including the public key write
     * there.
     */
    private final SharedPreferences.Editor editor;

    /**
     * @param context             application context
     * @param publicKeyResourceId raw resource id of the PEM encoded public key
     */
    public PrefsInitDataStore(final Context context, @RawRes int publicKeyResourceId) {
        // Uses getClass() rather than a fixed name, so a subclass would read and write its own
        // file, named after that subclass.
        prefs = context.getSharedPreferences(getClass().getCanonicalName(), Context.MODE_PRIVATE);
        editor = prefs.edit();

        // Runs on every construction, so the stored key mirrors the current resource; if reading
        // fails the value is null, and putString with null removes the key, so
        // getPropertyPublicKey then returns null.
        final String publicKeyRaw = readResourceContent(context, publicKeyResourceId);
        editor.putString(INIT_PROPERTY_PUBLIC_KEY, publicKeyRaw).apply();
    }

    public String getPropertyPublicKey() {
        return prefs.getString(INIT_PROPERTY_PUBLIC_KEY, null);
    }

    /**
     * Sets the signature for InitData.
     */
    @Override
    public void setSignature(InitDataType initDataType, String signature) {
        String key = signatureKey(initDataType);
        // commit() returns only after the write reaches disk, so this call blocks the calling
        // thread.
        editor.putString(key, signature);
        editor.commit();
    }


    /**
     * Sets the InitData signed content.
     */
    @Override
    public void setSignedContent(InitDataType initDataType, String signedContent) {
        String key = signedContentKey(initDataType);
        editor.putString(key, signedContent);
        editor.commit();
    }

    /**
     * Gets the signature for InitData.
     */
    @Override
    public String getSignature(InitDataType initDataType) {
        String key = signatureKey(initDataType);

        return prefs.getString(key, null);
    }

    /**
     * Gets the signed content for InitData.
     */
    @Override
    public String getSignedContent(InitDataType initDataType) {
        String key = signedContentKey(initDataType);

        return prefs.getString(key, null);
    }

    /**
     * Gets the last updated time for InitData.
     */
    @Override
    public long getLastUpdatedTime(InitDataType initDataType) {
        String key = lastUpdatedKey(initDataType);
        // Returns 0 when nothing is stored under the key.
        return prefs.getLong(key, 0);
    }

    /**
     * Only SYSTEMHEALTH has a timestamp key; PROPERTY and VERSION keep the initial value, so their
     * lookups never reach any of the named keys.
     */
    private String lastUpdatedKey(InitDataType initDataType) {
        String key = "";
        switch (initDataType) {
            case PROPERTY:
                break;
            case VERSION:
                break;
            case SYSTEMHEALTH:
                key = INIT_BANNER_LAST_UPDATED_TIME;
                break;
        }
        return key;
    }

    /**
     * Each enum constant maps to its own key, so a new InitDataType constant needs a case here and
     * in the two sibling helpers, or it keeps the initial value.
     */
    private String signatureKey(InitDataType initDataType) {
        String key = "";
        switch (initDataType) {
            case PROPERTY:
                key = INIT_PROPERTY_SIGNATURE;
                break;
            case VERSION:
                key = INIT_VERSION_SIGNATURE;
                break;
            case SYSTEMHEALTH:
                key = INIT_BANNER_SIGNATURE;
                break;
        }
        return key;
    }

    private String signedContentKey(InitDataType initDataType) {
        String key = "";
        switch (initDataType) {
            case PROPERTY:
                key = INIT_PROPERTY_SIGNED_CONTENT;
                break;
            case VERSION:
                key = INIT_VERSION_SIGNED_CONTENT;
                break;
            case SYSTEMHEALTH:
                key = INIT_BANNER_SIGNED_CONTENT;
                break;
        }
        return key;
    }

    /**
     * Builds the key body by dropping lines that start with "-----", the PEM header and footer,
     * and joining the rest without separators: a header, "AB", "CD" and a footer give "ABCD". It
     * returns null after logging if an IOException occurs.
     */
    private String readResourceContent(Context context, @RawRes int resourceId) {
        String content = null;
        BufferedReader reader = null;
        try {
            // An unknown resource id throws Resources.NotFoundException, a runtime exception that
            // is not caught here and so reaches the constructor's caller.
            InputStream is = context.getResources().openRawResource(resourceId);
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith("-----")) {
                    sb.append(line);
                }
            }
            content = sb.toString();
        } catch (IOException ex) {
            Logger.e(ex, ex.getMessage());
        } finally {
            // Closing the BufferedReader also closes the wrapped resource stream, and a failure
            // there is only logged, so any content already read is kept.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    Logger.e(ex, ex.getMessage());
                }
            }
        }
        return content;
    }
}
