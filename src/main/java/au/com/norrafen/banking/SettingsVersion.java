/*
 * A single-constant enum, so the only version DeviceConfig can report besides null is V9.
 */
package au.com.norrafen.banking;

/**
 * The settings API version the network client asks for (DeviceConfig).
 */
public enum SettingsVersion {
    V9
}
