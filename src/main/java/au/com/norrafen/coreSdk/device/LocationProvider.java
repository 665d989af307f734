/*
 * Supplies the last known device location, or null when none is known.
 */
package au.com.norrafen.coreSdk.device;

import android.location.Location;

import androidx.annotation.Nullable;

public interface LocationProvider
{
    @Nullable
    Location retrieveLastKnownLocation();
}
