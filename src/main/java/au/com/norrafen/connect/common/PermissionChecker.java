/*
 * Checks whether the injected context holds a permission; ContextCompat reports a granted
 * permission as 0, PERMISSION_GRANTED.
 */
package au.com.norrafen.connect.common;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionChecker
{
  Context context;
  
  PermissionChecker() {}
  
  public boolean hasPermission(String permission)
  {
    return ContextCompat.checkSelfPermission(context, permission) == 0;
  }
}
