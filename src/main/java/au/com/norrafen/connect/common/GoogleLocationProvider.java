/*
 * Gives the device's last known location through the Google fused location API, using a client
 * that starts connecting as soon as the provider is built.
 */
package au.com.norrafen.connect.common;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.device.LocationProvider;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class GoogleLocationProvider
  implements LocationProvider, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
  private final PermissionChecker permissionChecker;
  private final GoogleApiClient apiClient;
  
  public GoogleLocationProvider(@NonNull Context context, @NonNull PermissionChecker permissionChecker)
  {
    this.permissionChecker = permissionChecker;
    apiClient = new GoogleApiClient.Builder(context)
      .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
      .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
      .addApi(LocationServices.API)
      .build();
    // Connecting is asynchronous, so until it completes isConnected is false and locations come
    // back null.
    apiClient.connect();
  }
  
  /**
   * Returns null unless the client is connected and fine location permission is held;
   * getLastLocation can itself return null when no fix is known.
   */
  @Override
  public Location retrieveLastKnownLocation()
  {
    return (apiClient.isConnected()) && (permissionChecker.hasPermission("android.permission.ACCESS_FINE_LOCATION")) ? LocationServices.FusedLocationApi.getLastLocation(apiClient) : null;
  }
  
  @Override
  public void onConnected(Bundle bundle)
  {
    // Only logs; nothing else waits on this callback.
    timber.log.Timber.d("Google client connected", new Object[0]);
  }
  
  @Override
  public void onConnectionSuspended(int i) {}
  
  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}
}
