/*
 * Dagger members injector for SplashActivity. injectMembers first lets the injector for the
 * MvpActivity base class fill the inherited members, then assigns configuration and
 * permissionChecker from their providers. A null activity throws a NullPointerException instead of
 * being skipped.
 */
package au.com.norrafen.connect.initialisation.splash.impl;

import au.com.norrafen.connect.common.PermissionChecker;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.initialisation.splash.SplashContract;
import au.com.norrafen.connect.initialisation.splash.SplashContract.SplashFlow;
import au.com.norrafen.connect.initialisation.splash.di.SplashComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {

  private final MembersInjector<MvpActivity<SplashFlow, SplashContract.SplashViewModel, SplashComponent>> baseInjector;
  private final Provider<Configuration> configurationProvider;
  private final Provider<PermissionChecker> permissionCheckerProvider;

  public SplashActivityMembersInjector(
      MembersInjector<MvpActivity<SplashFlow, SplashContract.SplashViewModel, SplashComponent>> baseInjector,
      Provider<Configuration> configurationProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    // Java assertions are off unless enabled at run time, so a null argument otherwise fails only
    // later, when injectMembers uses it.
    assert baseInjector != null;

    this.baseInjector = baseInjector;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert permissionCheckerProvider != null;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      baseInjector.injectMembers(instance);
      // Each injection calls get() on both providers. Whether the same Configuration or
      // PermissionChecker comes back each time depends on how those providers are scoped, not on
      // this class.
      instance.configuration = configurationProvider.get();
      instance.permissionChecker = permissionCheckerProvider.get();
    }
  }

  public static MembersInjector<SplashActivity> create(
      MembersInjector<MvpActivity<SplashFlow, SplashContract.SplashViewModel, SplashComponent>> baseInjector,
      Provider<Configuration> configurationProvider, Provider<PermissionChecker> permissionCheckerProvider) {
    return new SplashActivityMembersInjector(baseInjector, configurationProvider, permissionCheckerProvider);
  }
}
