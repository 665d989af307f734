/*
 * Fills the context field of an AndroidResources from a Context provider. injectMembers delegates
 * to injectResources, which rejects a null instance with a NullPointerException before it assigns
 * anything. The provider is asked once per injection, so whether instances share one Context
 * depends on how it is bound.
 */
package au.com.norrafen.connect.common;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AndroidResourcesMembersInjector implements MembersInjector<AndroidResources> {
  private final Provider<Context> contextProvider;

  public AndroidResourcesMembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(AndroidResources instance) {
    injectResources(instance);
  }

  public void injectResources(AndroidResources instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static MembersInjector<AndroidResources> create(Provider<Context> contextProvider) {
    return new AndroidResourcesMembersInjector(contextProvider);
  }
}
