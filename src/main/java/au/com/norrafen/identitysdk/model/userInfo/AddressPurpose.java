/*
 * Address purposes, with parse turning text into a constant by name.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import au.com.norrafen.coreSdk.util.TextUtils;

/**
 * Purpose of an Address.
 */
public enum AddressPurpose {
    HOME, WORK, REGISTERED, POSTAL;

    /**
     * Returns null when TextUtils.isNotBlank rejects the text; otherwise matches names ignoring
     * case, so "postal" gives POSTAL and "billing" throws IllegalArgumentException.
     */
    public static AddressPurpose parse(String addressPurpose) {
        if (TextUtils.isNotBlank(addressPurpose)) {
            //noinspection ConstantConditions
            for (AddressPurpose n : AddressPurpose.values()) {
                if (addressPurpose.equalsIgnoreCase(n.name())) {
                    return n;
                }
            }
            throw new IllegalArgumentException("Cannot parse '" + addressPurpose + "' as AddressPurpose");
        } else {
            return null;
        }
    }
}
