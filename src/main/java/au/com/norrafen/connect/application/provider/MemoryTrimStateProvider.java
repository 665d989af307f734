package au.com.norrafen.connect.application.provider;

import dagger.internal.Factory;

public final class MemoryTrimStateProvider
    implements Factory<au.com.norrafen.connect.application.MemoryTrimState> {
  private final ConnectModule module;

  public MemoryTrimStateProvider(ConnectModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public au.com.norrafen.connect.application.MemoryTrimState get() {
    // The MemoryTrimState binding is served by getMemoryTrimState(), so its result must be
    // assignable to MemoryTrimState. A null result throws.
    au.com.norrafen.connect.application.MemoryTrimState provided = module.getMemoryTrimState();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<au.com.norrafen.connect.application.MemoryTrimState> create(
      ConnectModule module) {
    return new MemoryTrimStateProvider(module);
  }
}
