/*
 * Dagger factory for ProfileData. Each get() calls the module's provideSession method and rejects
 * a null result with a NullPointerException.
 */
package au.com.norrafen.connect.analytics.tracking;

import dagger.internal.Factory;

public final class ProvideTrackerFactory implements Factory<ProfileData> {
  private final TrackerModule module;

  public ProvideTrackerFactory(TrackerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProfileData get() {
    // No caching happens here; each call asks the module again.
    ProfileData provided = module.provideSession();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProfileData> create(TrackerModule module) {
    return new ProvideTrackerFactory(module);
  }
}
