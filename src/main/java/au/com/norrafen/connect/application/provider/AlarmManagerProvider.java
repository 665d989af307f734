/*
 * Dagger factory that gets an AlarmManager from the module's getAlarmManager, passing a freshly
 * fetched Context on each get() and keeping no result between calls.
 */
package au.com.norrafen.connect.application.provider;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmManagerProvider implements Factory<AlarmManager> {
  private final ConnectModule module;
  private final Provider<Context> contextProvider;

  public AlarmManagerProvider(ConnectModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    AlarmManager provided = module.getAlarmManager(contextProvider.get());
    // A null result is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AlarmManager> create(ConnectModule module, Provider<Context> contextProvider) {
    return new AlarmManagerProvider(module, contextProvider);
  }
}
