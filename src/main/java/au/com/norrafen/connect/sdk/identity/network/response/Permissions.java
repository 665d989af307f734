/*
 * Gson-mapped user profile: two flags, an organisation id, and string arrays of services,
 * functions and ACL keys, held in public mutable fields that the constructor also fills.
 */
package au.com.norrafen.connect.sdk.identity.network.response;

import com.google.gson.annotations.SerializedName;

public class Permissions {
    @SerializedName("internalUser")
    public boolean internalUser;

    @SerializedName("passwordUser")
    public boolean passwordUser;

    @SerializedName("orgId")
    public long orgId;

    @SerializedName("services")
    public String[] services;

    @SerializedName("functions")
    public String[] functions;

    @SerializedName("aclKeysAll")
    public String[] aclKeysAll;

    @SerializedName("aclKeysAny")
    public String[] aclKeysAny;

    public Permissions(boolean internalUser, boolean passwordUser, long orgId, String[] services, String[] functions, String[] aclKeysAll, String[] aclKeysAny) {
        this.internalUser = internalUser;
        this.passwordUser = passwordUser;
        this.orgId = orgId;
        // The arrays are stored by reference, not copied, so changing the caller's array also
        // changes this object.
        this.services = services;
        this.functions = functions;
        this.aclKeysAll = aclKeysAll;
        this.aclKeysAny = aclKeysAny;
    }
}
