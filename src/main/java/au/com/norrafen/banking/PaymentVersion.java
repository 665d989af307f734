/*
 * A single-constant enum, so the only version DeviceConfig can report besides null is V6.
 */
package au.com.norrafen.banking;

/**
 * The payment API version the network client asks for (DeviceConfig).
 */
public enum PaymentVersion {
    V6
}
