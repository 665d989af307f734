/*
 * Converts a permissions response into UserPermissions. Each function entry is split into a
 * function name and an access level, and the levels are grouped into one set per function. Any ACL
 * key equal to "authorise" sets the payment-authorisation access control to true. A null function
 * list or ACL list is skipped.
 */
package au.com.norrafen.connect.sdk.identity.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.identity.domain.UserPermissions;
import au.com.norrafen.connect.sdk.identity.network.response.Permissions;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.HashSet;
import java.util.Set;

public class PermissionResponseMapper implements DomainMapper<ConnectApiResponse<Permissions>, UserPermissions> {
    private static final String PERMISSION_PAYMENT_AUTHORISATION = "authorise";

    @Override
    public UserPermissions map(ConnectApiResponse<Permissions> response) {
        UserPermissions permissions = new UserPermissions();

        if (response.data.functions != null) {
            for (String functionAndAccess : response.data.functions) {
                // The split is on a literal dot: "payments.view" gives name "payments" and access
                // "view", "a.b.c" keeps only "a" and "b", and an entry without a dot throws
                // ArrayIndexOutOfBoundsException when index 1 is read.
                String[] azFunctionAndAccess = functionAndAccess.split("\\.");
                String functionName = azFunctionAndAccess[0];
                String functionAccess = azFunctionAndAccess[1];
                // The set is created on first sight of a function, so "payments.view" and
                // "payments.create" end up as payments -> {view, create}, and a repeated pair
                // collapses in the HashSet.
                Set<String> accessLevels = permissions.functions.get(functionName);
                if (accessLevels == null) {
                    accessLevels = new HashSet<>();
                    permissions.functions.put(functionName, accessLevels);
                }
                accessLevels.add(functionAccess);
            }
        }

        if (response.data.aclKeysAny != null) {
            for (String accessControl : response.data.aclKeysAny) {
                if (PERMISSION_PAYMENT_AUTHORISATION.equals(accessControl)) {
                    permissions.accessControls.put("ACL_PAYMENT_AUTHORISATION", true);
                }
            }
        }

        return permissions;
    }

    @Override
    public Class<ConnectApiResponse<Permissions>> getApiResponseType() {
        return null;
    }
}
