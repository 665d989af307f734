/*
 * Abstracts the device facts that several user-agent settings read, so those settings do not call
 * Android directly.
 */
package au.com.norrafen.coreSdk.device;

import android.util.DisplayMetrics;

public interface DeviceDetailProvider
{
    String getManufacturer();

    String getModel();

    java.util.Locale getLocale();

    boolean supportsNfc();

    DisplayMetrics getDisplayMetrics();
}
