/*
 * A single-constant enum, so the only version DeviceConfig can report besides null is V3.
 */
package au.com.norrafen.banking;

/**
 * The token API version the network client asks for (DeviceConfig).
 */
public enum TokenVersion {
    V3
}
