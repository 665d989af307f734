/*
 * A single email purpose, COMMS, with a parser from text.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import au.com.norrafen.coreSdk.util.TextUtils;

/**
 * Purpose of an email address.
 */
public enum EmailPurpose {
    COMMS;

    /**
     * Returns null when TextUtils.isNotBlank rejects the text; "comms" or "Comms" gives COMMS, and
     * any other text throws IllegalArgumentException.
     */
    public static EmailPurpose parse(String emailPurpose) {
        if (TextUtils.isNotBlank(emailPurpose)) {
            //noinspection ConstantConditions
            for (EmailPurpose n : EmailPurpose.values()) {
                if (emailPurpose.equalsIgnoreCase(n.name())) {
                    return n;
                }
            }
            throw new IllegalArgumentException("Cannot parse '" + emailPurpose + "' as EmailPurpose");
        } else {
            return null;
        }
    }
}
