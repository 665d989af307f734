/*
 * Wraps the URL string of a response URL object in the domain URL type, unchanged and without
 * checks.
 */
package au.com.norrafen.identitysdk.postlogin.network.response;

import au.com.norrafen.identitysdk.postlogin.domain.UserInterfaceURL;

public final class UserInterfaceURLDtoKt {
    public static final UserInterfaceURL toUserInterfaceURL(UserInterfaceURLDto receiver) {
        return new UserInterfaceURL(receiver.getUrl());
    }
}
