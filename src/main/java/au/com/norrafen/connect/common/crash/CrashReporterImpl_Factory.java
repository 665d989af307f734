/*
 * Supplies a new CrashReporterImpl on each get, built from whatever Context the wrapped provider
 * returns at that moment; nothing is cached, so every call reruns the reporter's support check and
 * initialisation.
 */
package au.com.norrafen.connect.common.crash;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CrashReporterImpl_Factory implements Factory<CrashReporterImpl> {
  private final Provider<Context> contextProvider;

  public CrashReporterImpl_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CrashReporterImpl get() {
    return new CrashReporterImpl(contextProvider.get());
  }

  public static Factory<CrashReporterImpl> create(Provider<Context> contextProvider) {
    return new CrashReporterImpl_Factory(contextProvider);
  }
}
