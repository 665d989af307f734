/*
 * Dagger members injector that fills a PermissionChecker's context field from a Context provider.
 * injectMembers delegates to injectContext, which throws NullPointerException for a null instance
 * and otherwise assigns a Context fetched from the provider on that call.
 */
package au.com.norrafen.connect.common;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContextMembersInjector implements MembersInjector<PermissionChecker> {
  private final Provider<Context> contextProvider;

  public ContextMembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(PermissionChecker instance) {
    injectContext(instance);
  }

  public void injectContext(PermissionChecker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static MembersInjector<PermissionChecker> create(Provider<Context> contextProvider) {
    return new ContextMembersInjector(contextProvider);
  }
}
