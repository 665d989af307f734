package au.com.norrafen.sdk.softtoken;

import au.com.norrafen.coreSdk.api.NabError;

/**
 * Enables registration and deregistration of the current device for Soft Token use
 */
public interface SoftTokenRegistrationInteractor
{
    /**
     * Removes the soft token from this device. Activation runs this same step before registering
     * again.
     */
    void deactivate();

    /**
     * Checks whether the device is registered for Soft Token use.
     *
     * @return <code>true</code> if the device is registered,
     * <code>false</code> - otherwise.
     */
    boolean isDeviceRegistered();

    /**
     * Activate device for soft token
     * @param customerId Online banking customer id
     * @param pin PIN
     * @param deviceId Device id
     * @param gcmToken GCM token
     * @return The token name on success
     */
    NabError<String> activate(String customerId, String pin, String deviceId, String gcmToken);

    /**
     * Activate device for soft token with the security header
     * @param customerId Online banking customer id
     * @param pin PIN
     * @param deviceId Device id
     * @param gcmToken GCM token
     * @param securityHeader Can be nullable, if security headers are not required
     * @return The token name on success
     */
    NabError<String> activate(String customerId, String pin, String deviceId, String gcmToken, String securityHeader);
}
