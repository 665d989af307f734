/*
 * Mutable holder that collects what initialisation produced: the SSL certificate hashes result,
 * the availability status, the feature toggle map, and flags telling whether the hashes request
 * and the availability check ran. The deprecated hashes getter and setter read and write the same
 * sslCertificateHashesResult field as the newer methods, wrapping a bare SslCertificateHashes in a
 * result on the way in and unwrapping it on the way out. The two flags start differently: the
 * hashes flag is false and the availability flag is true until a setter changes them.
 */
package au.com.norrafen.appstartupsdk.domain;

import androidx.annotation.Nullable;

import au.com.norrafen.appstartupsdk.domain.availability.AvailabilityStatus;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashes;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesResult;

import java.util.Map;

public class InitialisationResult {

    @Nullable
    private SslCertificateHashesResult sslCertificateHashesResult;

    /**
     * Stays false unless setSslCertificateHashesExecuted(true) is called.
     */
    private boolean sslCertificateHashesExecuted = false;

    @Nullable
    private AvailabilityStatus availabilityStatus;

    /**
     * Whether the availability status check was executed.
     */
    private boolean availabilityCheckExecuted = true;

    @Nullable
    private Map<String, Boolean> operationFeaturesEnabled;

    /**
     * @return the SSL certificate hashes, or null if there are none
     * @deprecated use {@link #getSslCertificateHashesResult()}
     */
    @Deprecated
    @Nullable
    public SslCertificateHashes getSslCertificateHashes() {
        // Returns null both when no result has been set and when the stored result carries no
        // hashes.
        return this.sslCertificateHashesResult != null ? this.sslCertificateHashesResult.getSslCertificateHashes() : null;
    }

    /**
     * @deprecated use {@link #setSslCertificateHashesResult(SslCertificateHashesResult)}
     */
    @Deprecated
    public void setSslCertificateHashes(@Nullable SslCertificateHashes sslCertificateHashes) {
        // A non-null value is wrapped with status SUCCESS.
        if (sslCertificateHashes != null) {
            this.sslCertificateHashesResult = new SslCertificateHashesResult(SslCertificateHashesResult.Status.SUCCESS, sslCertificateHashes);
        } else {
            // Null still stores a result, with status ERROR_GENERIC and no hashes, so after any
            // call to this setter getSslCertificateHashesResult() returns non-null.
            this.sslCertificateHashesResult = new SslCertificateHashesResult(SslCertificateHashesResult.Status.ERROR_GENERIC, null);
        }
    }

    /**
     * @return details related to the SSl Certificate info and result of the request
     */
    @Nullable
    public SslCertificateHashesResult getSslCertificateHashesResult() {
        return sslCertificateHashesResult;
    }

    public void setSslCertificateHashesResult(@Nullable SslCertificateHashesResult sslCertificateHashesResult) {
        this.sslCertificateHashesResult = sslCertificateHashesResult;
    }

    /**
     * @return true if SSl Certificate Hashes request was executed and false if not
     */
    public boolean isSslCertificateHashesExecuted() {
        return sslCertificateHashesExecuted;
    }

    public void setSslCertificateHashesExecuted(boolean sslCertificateHashesRequestExecuted) {
        this.sslCertificateHashesExecuted = sslCertificateHashesRequestExecuted;
    }

    /**
     * @return the result of the availability check
     */
    @Nullable
    public AvailabilityStatus getAvailabilityStatus() {
        return availabilityStatus;
    }

    public void setAvailabilityStatus(@Nullable AvailabilityStatus availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
    }

    public boolean isAvailabilityCheckExecuted() {
        return availabilityCheckExecuted;
    }

    public void setAvailabilityCheckExecuted(boolean versionCheckExecuted) {
        this.availabilityCheckExecuted = versionCheckExecuted;
    }

    /**
     * Not annotated, so null is accepted and is then returned by the getter.
     */
    public void setOperationFeaturesEnabled(Map<String, Boolean> enableness) {
        operationFeaturesEnabled = enableness;
    }

    @Nullable
    public Map<String, Boolean> getOperationFeaturesEnabled() {
        return operationFeaturesEnabled;
    }
}
