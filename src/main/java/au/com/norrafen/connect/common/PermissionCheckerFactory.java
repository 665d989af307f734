/*
 * Dagger factory that creates a PermissionChecker with its package-private constructor, then runs
 * the members injector held in permissionCheckerProvider to set its context.
 */
package au.com.norrafen.connect.common;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PermissionCheckerFactory
  implements Factory<PermissionChecker>
{
  private final MembersInjector<PermissionChecker> permissionCheckerProvider;
  
  public PermissionCheckerFactory(MembersInjector<PermissionChecker> permissionCheckerProvider)
  {
    assert (permissionCheckerProvider != null);
    this.permissionCheckerProvider = permissionCheckerProvider;
  }
  
  @Override
  public PermissionChecker get()
  {
    return newPermissionChecker();
  }
  
  public PermissionChecker newPermissionChecker()
  {
    // Injection must follow construction because hasPermission reads the context field; a new
    // checker is built on every call.
    PermissionChecker instance = new PermissionChecker();
    permissionCheckerProvider.injectMembers(instance);
    return instance;
  }
  
  public static Factory<PermissionChecker> create(MembersInjector<PermissionChecker> permissionCheckerProvider)
  {
    return new PermissionCheckerFactory(permissionCheckerProvider);
  }
}
