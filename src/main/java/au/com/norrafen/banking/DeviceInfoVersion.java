/*
 * A single-constant enum, so the only version DeviceConfig can report besides null is V8.
 */
package au.com.norrafen.banking;

/**
 * The device-info API version the network client asks for (DeviceConfig).
 */
public enum DeviceInfoVersion {
    V8
}
