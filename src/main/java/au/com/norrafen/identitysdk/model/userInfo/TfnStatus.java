/*
 * TFN status values with a parser from text.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import au.com.norrafen.coreSdk.util.TextUtils;

/**
 * Status of the TFN (Tax File Number).
 */
public enum TfnStatus {
    NOT_QUOTED, QUOTED;

    /**
     * Returns null when TextUtils.isNotBlank rejects the text; "not_quoted" gives NOT_QUOTED, but
     * "not quoted" with a space throws IllegalArgumentException, since matching only ignores case.
     */
    public static TfnStatus parse(String tfnStatus) {
        if (TextUtils.isNotBlank(tfnStatus)) {
            //noinspection ConstantConditions
            for (TfnStatus n : TfnStatus.values()) {
                if (tfnStatus.equalsIgnoreCase(n.name())) {
                    return n;
                }
            }
            throw new IllegalArgumentException("Cannot parse '" + tfnStatus + "' as TfnStatus");
        } else {
            return null;
        }
    }
}
