package au.com.norrafen.connect.common;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.device.LocationProvider;

import com.google.android.gms.common.ConnectionResult;

/**
 * Location provider that also receives the client connection callbacks it registers in its
 * constructor.
 */
public class GoogleLocationProvider
  implements LocationProvider, com.google.android.gms.common.api.c_2.b_2, com.google.android.gms.common.api.c_2.c_3
{
  private final PermissionChecker permissionChecker;
  private final com.google.android.gms.common.api.c_2 apiClient;
  
  public GoogleLocationProvider(@NonNull Context context, @NonNull PermissionChecker permissionChecker)
  {
    this.permissionChecker = permissionChecker;
    // This object is passed twice, once for each callback interface it implements, so both kinds
    // of callback arrive here.
    apiClient = new com.google.android.gms.common.api.c_2.a_2(context)
      .a((com.google.android.gms.common.api.c_2.b_2) this)
      .a((com.google.android.gms.common.api.c_2.c_3) this)
      .a(com.google.android.gms.location.e_2.a)
      .b();
    apiClient.b();
  }
  
  @Override
  public Location retrieveLastKnownLocation()
  {
    // The fine location permission is checked on every call, so revoking it at runtime makes this
    // return null.
    return (apiClient.d()) && (permissionChecker.hasPermission("android.permission.ACCESS_FINE_LOCATION")) ? com.google.android.gms.location.e_2.b.a(apiClient) : null;
  }
  
  @Override
  public void a(Bundle bundle)
  {
    timber.log.Timber.d("Google client connected", new Object[0]);
  }
  
  /**
   * Left empty. Nothing is done on these callbacks.
   */
  @Override
  public void a(int i) {}
  
  @Override
  public void a(@NonNull ConnectionResult connectionResult) {}
}
