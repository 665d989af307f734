/*
 * Shared, publicly reassignable TimeZone for the Australia/Melbourne zone, created once at class
 * load.
 */
package au.com.norrafen.nabcommonui;

import java.util.TimeZone;

public class MelbourneTimeZone {
    public static TimeZone melbourne = TimeZone.getTimeZone("Australia/Melbourne");
}
