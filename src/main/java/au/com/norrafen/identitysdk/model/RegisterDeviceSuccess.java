/*
 * Wraps one device registration id string, fixed once constructed.
 */
package au.com.norrafen.identitysdk.model;

public class RegisterDeviceSuccess {

    public final String deviceRegIdToken;

    public RegisterDeviceSuccess(String deviceRegId) {
       deviceRegIdToken = deviceRegId;
    }
}
