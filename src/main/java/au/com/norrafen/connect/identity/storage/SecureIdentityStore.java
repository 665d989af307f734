/*
 * Implements IdentityStore by keeping each value under a fixed string key in a
 * ConnectSecureSharedPreferences instance created with the given context and CryptoUtils. Getters
 * and setters map one-to-one onto get and store calls, and clear delegates to removeAllValues.
 */
package au.com.norrafen.connect.identity.storage;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import au.com.norrafen.securitysdk.preferences.ConnectSecureSharedPreferences;
import au.com.norrafen.securitysdk.util.CryptoUtils;

public class SecureIdentityStore implements IdentityStore {
    /**
     * These key strings select the stored entries; changing one makes values saved under the old
     * key unreachable.
     */
    private final static String KEY_IDENTITY_USER_KEY = "identity_user_key";
    private final static String KEY_IDENTITY_DEVICE_ID = "identity_device_id";
    private final static String KEY_IDENTITY_VISITOR_ID = "identity_visitor_id";

    private ConnectSecureSharedPreferences preferences;

    @SuppressLint("CommitPrefEdits")
    public SecureIdentityStore(Context context, CryptoUtils cryptoUtils) {
        // The store is identified by this class's canonical name, so renaming or moving the class
        // changes that identifier.
        preferences = new ConnectSecureSharedPreferences(context,
                SecureIdentityStore.class.getCanonicalName(), cryptoUtils);
    }

    @Override
    public void setUserKey(String identityUserKey) {
        preferences.store(KEY_IDENTITY_USER_KEY, identityUserKey);
    }

    @Override
    public String getUserKey() {
        return preferences.get(KEY_IDENTITY_USER_KEY);
    }

    @Override
    public void clear() {
        preferences.removeAllValues();
    }

    @Override
    public void setDeviceId(String deviceId) {
        preferences.store(KEY_IDENTITY_DEVICE_ID, deviceId);
    }

    @Override
    public void setVisitorId(String visitorId) {
        preferences.store(KEY_IDENTITY_VISITOR_ID, visitorId);
    }

    /**
     * Marked nullable to match the interface, so callers must check the result.
     */
    @Nullable
    @Override
    public String getVisitorId() {
        return preferences.get(KEY_IDENTITY_VISITOR_ID);
    }
}
