/*
 * Classifies error codes from the identity provider into constants, each pairing the code string
 * with an ErrorActionHint. Companion.fromString turns a raw code into a constant by exact match,
 * then falls back to the DA- prefix, and otherwise yields UNKNOWN. ErrorIdpAuthResponseIdentifier
 * uses the result to choose between an HTTP error and a gateway error.
 */
package au.com.norrafen.identitysdk.idpauth.error;

import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorActionHint;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum ErrorIdpAuthError {
    UNKNOWN("UNKNOWN", ErrorActionHint.NONE),
    INVALID_REQUEST("invalid_request", ErrorActionHint.NONE),
    INVALID_CLIENT("invalid_client", ErrorActionHint.UNAUTHORISED_USER),
    INVALID_GRANT("invalid_grant", ErrorActionHint.NONE),
    UNAUTHORIZED_CLIENT("unauthorized_client", ErrorActionHint.NONE),
    UNSUPPORTED_GRANT_TYPE("unsupported_grant_type", ErrorActionHint.NONE),
    INVALID_SCOPE("invalid_scope", ErrorActionHint.NONE),
    CREDENTIALS_EXPIRED("credentials_expired", ErrorActionHint.UNAUTHORISED_USER),
    /**
     * Matching uses the string, not the constant name, so this constant matches
     * "forced_password_change_required".
     */
    FORCE_PASSWORD_CHANGE_REQUIRED("forced_password_change_required", ErrorActionHint.SECURITY_LOGOUT),
    PASSWORD_CHANGE_REQUIRED("password_change_required", ErrorActionHint.SECURITY_LOGOUT),
    CREDENTIALS_LOCKED("credentials_locked", ErrorActionHint.SECURITY_LOGOUT),
    USER_DISABLED("user_disabled", ErrorActionHint.SECURITY_LOGOUT),
    DAF("DA-", ErrorActionHint.NONE),
    MESSAGING_ERROR("messaging_error", ErrorActionHint.NONE);


    public static final Companion Companion = new Companion(null);

    private final String error;
    private final ErrorActionHint actionHint;

    ErrorIdpAuthError(String error, ErrorActionHint actionHint) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(actionHint, "actionHint");
        this.error = error;
        this.actionHint = actionHint;
    }

    public final ErrorActionHint getActionHint() {
        return this.actionHint;
    }

    public final String getError() {
        return this.error;
    }

    public static final class Companion {

        private Companion() {
        }

        /* Synthetic */ public Companion(DefaultConstructorMarker marker) {
            // Delegates to the private constructor; the static Companion field above is built
            // through this path with a null marker.
            this();
        }

        public final ErrorIdpAuthError fromString(String error) {
            ErrorIdpAuthError[] values = ErrorIdpAuthError.values();
            for (ErrorIdpAuthError it : values) {
                // UNKNOWN is skipped, so the literal code "UNKNOWN" is never recognised here.
                // Comparison is exact and case-sensitive, and a null code matches nothing because
                // no constant has a null string. For example, "invalid_grant" returns
                // INVALID_GRANT, while "Invalid_Grant" falls through.
                if (it != ErrorIdpAuthError.UNKNOWN && Intrinsics.areEqual(it.getError(), error)) {
                    return it;
                }
            }
            // The prefix fallback is also case-sensitive: "DA-42" returns DAF, while null, "da-42"
            // or "UNKNOWN" return UNKNOWN.
            return error == null || !StringsKt.startsWith(error, ErrorIdpAuthError.DAF.getError(), false) ? ErrorIdpAuthError.UNKNOWN : ErrorIdpAuthError.DAF;
        }
    }
}
