/*
 * Contract for storing a user key, device id and visitor id, and for clearing the stored values.
 */
package au.com.norrafen.connect.identity.storage;

import androidx.annotation.Nullable;

public interface IdentityStore {
    void setUserKey(String identityUserKey);
    String getUserKey();

    void clear();

    void setDeviceId(String deviceId);

    /**
     * Implementations may return null, so callers must handle a missing visitor id.
     */
    @Nullable
    String getVisitorId();
    void setVisitorId(String visitorId);
}
