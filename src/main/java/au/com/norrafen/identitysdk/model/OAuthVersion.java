/*
 * Pairs each of two OAuth versions with its text form, returned by getVersion; the constructor
 * rejects null through a Kotlin runtime check.
 */
package au.com.norrafen.identitysdk.model;

import kotlin.jvm.internal.Intrinsics;

public enum OAuthVersion {

    ONE("1.0"),
    TWO("2.0");

    private final String version;

    OAuthVersion(final String version) {
        Intrinsics.checkNotNullParameter(version, "version");

        this.version = version;
    }

    public final String getVersion() {
        return version;
    }
}
