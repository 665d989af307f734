/*
 * A single-constant enum, so the only version DeviceConfig can report besides null is V3.
 */
package au.com.norrafen.banking;

/**
 * The push API version the network client asks for (DeviceConfig).
 */
public enum PushVersion {
    V3
}
