/*
 * Cacheable permission set with two public, mutable maps: function names to sets of strings, and
 * access-control names to boolean flags.
 */
package au.com.norrafen.connect.sdk.identity.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UserPermissions implements Cacheable<UserPermissions> {

    public final Map<String, Set<String>> functions = new HashMap<>();
    public final Map<String, Boolean> accessControls = new HashMap<>();

    /**
     * Seeding ACL_PAYMENT_AUTHORISATION with false means a lookup of that key returns false, not
     * null, before any real permissions are stored.
     */
    public UserPermissions() {
        this.accessControls.put(ACL_PAYMENT_AUTHORISATION, false);
    }

    public static final String ACL_PAYMENT_AUTHORISATION = "ACL_PAYMENT_AUTHORISATION";

    @NonNull
    @Override
    public String getModelId() {
        return UserPermissions.class.getName();
    }

    @Override
    public int compareTo(UserPermissions another) {
        return 0;
    }
}
