/*
 * Groups the LoadMode enum inside a class that cannot be instantiated; the four constants carry no
 * data or behaviour of their own.
 */
package com.f5.versafe.mobilesafe;

/**
 * How much of a configuration ConfigLoader loads.
 */
public final class Modes {
    private Modes() {
    }

    public enum LoadMode {
        ENCRYPTED,
        LIMITED,
        RESTRICTED,
        SETTINGS_ONLY
    }
}
