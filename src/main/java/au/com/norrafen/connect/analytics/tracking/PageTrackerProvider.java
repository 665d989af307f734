/*
 * A single-instance Dagger factory whose get() builds a new OmnitureConfigurator on every call, so
 * callers never share one configurator object through it.
 */
package au.com.norrafen.connect.analytics.tracking;

import dagger.internal.Factory;

/**
 * Provides the Omniture configurator.
 */
public enum PageTrackerProvider implements Factory<OmnitureConfigurator> {
  INSTANCE;

  @Override
  public OmnitureConfigurator get() {
    return createConfigurator();
  }

  public OmnitureConfigurator createConfigurator() {
    return new OmnitureConfigurator();
  }

  public static Factory<OmnitureConfigurator> instance() {
    return INSTANCE;
  }
}
