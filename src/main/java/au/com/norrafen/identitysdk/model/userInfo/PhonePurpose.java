/*
 * Phone purposes, with parse turning text into a constant by name.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import au.com.norrafen.coreSdk.util.TextUtils;

/**
 * Purpose of a phone number.
 */
public enum PhonePurpose {
    HOME, WORK, MOBILE, INTERNATIONAL;

    /**
     * Returns null when TextUtils.isNotBlank rejects the text; "mobile" gives MOBILE, while "cell"
     * throws IllegalArgumentException since only constant names match, ignoring case.
     */
    public static PhonePurpose parse(String phonePurpose) {
        if (TextUtils.isNotBlank(phonePurpose)) {
            //noinspection ConstantConditions
            for (PhonePurpose n : PhonePurpose.values()) {
                if (phonePurpose.equalsIgnoreCase(n.name())) {
                    return n;
                }
            }
            throw new IllegalArgumentException("Cannot parse '" + phonePurpose + "' as PhonePurpose");
        } else {
            return null;
        }
    }
}
