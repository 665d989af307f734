/*
 * Bridges the module method into a Dagger Factory so the graph can request a CrashReporter
 * whenever needed. No instance is held between calls: each get() takes a fresh value from the
 * CrashReporterImpl provider and runs the module method again.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.crash.CrashReporterImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies CrashReporter by passing a CrashReporterImpl from its provider through
 * provideCrashReporter.
 */
public final class CommonServiceFactory implements Factory<CrashReporter> {
  private final ConnectModule module;

  private final Provider<CrashReporterImpl> rawConfigProvider;

  public CommonServiceFactory(ConnectModule module,
      Provider<CrashReporterImpl> rawConfigProvider) {
    // Both checks depend on assertions being enabled. When they are disabled, a null argument is
    // kept and surfaces later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert rawConfigProvider != null;
    this.rawConfigProvider = rawConfigProvider;
  }

  @Override
  public CrashReporter get() {
    // The provider is called first, so an exception from it is thrown before the module method
    // ever runs.
    CrashReporter reporter = module.provideCrashReporter(rawConfigProvider.get());
    // The module must not return null. A null result is rejected here instead of being passed into
    // the graph.
    if (reporter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return reporter;
  }

  public static Factory<CrashReporter> create(ConnectModule module,
      Provider<CrashReporterImpl> rawConfigProvider) {
    return new CommonServiceFactory(module, rawConfigProvider);
  }
}
