/*
 * User-agent setting keyed "gps" that reports the last known location as latitude and longitude
 * joined by a comma and a space.
 */
package au.com.norrafen.coreSdk.device;

import android.location.Location;

public class Gps implements UserAgentSetting
{
    public final static String GPS = "gps";

    private final LocationProvider mLocationProvider;

    public Gps(LocationProvider locationProvider) {
        mLocationProvider = locationProvider;
    }

    @Override
    public String value()
    {
        // Stays empty when there is no provider or no known location; otherwise latitude 1.5 and
        // longitude 2.25 give "1.5, 2.25".
        String coordinates = "";

        if(mLocationProvider != null)
        {
            Location location = mLocationProvider.retrieveLastKnownLocation();
            if (location != null)
            {
                coordinates = location.getLatitude() + ", " + location.getLongitude();
            }
        }

        return coordinates;
    }

    @Override
    public String key()
    {
        return Gps.GPS;
    }
}
