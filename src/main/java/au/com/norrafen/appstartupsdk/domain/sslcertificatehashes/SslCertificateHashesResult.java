/*
 * Pairs an outcome Status with optional SslCertificateHashes. The constructor does not check that
 * the two agree, so a SUCCESS can carry null hashes and an error can carry hashes.
 */
package au.com.norrafen.appstartupsdk.domain.sslcertificatehashes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SslCertificateHashesResult {
    @NonNull private final Status status;
    @Nullable private final SslCertificateHashes sslCertificateHashes;

    public SslCertificateHashesResult(@NonNull Status status, @Nullable SslCertificateHashes sslCertificateHashes) {
        this.status = status;
        this.sslCertificateHashes = sslCertificateHashes;
    }

    @NonNull
    public Status getStatus() {
        return status;
    }

    @Nullable
    public SslCertificateHashes getSslCertificateHashes() {
        return sslCertificateHashes;
    }

    /**
     * The three outcomes are connection failure, any other failure, and success.
     */
    public enum Status {
        ERROR_CONNECTION,
        ERROR_GENERIC,
        SUCCESS
    }
}
