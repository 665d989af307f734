/*
 * Adapts ConnectModule.createCommonService to the Factory interface. Each get() calls
 * provideCommonService, which returns the module's result after rejecting null. The static create
 * method is a shorthand for the constructor.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.ObjectRegistryContract;

import dagger.internal.Factory;

/**
 * Supplies a new ObjectRegistry on each get(); this factory shares no instance.
 */
public final class ObjectRegistryFactory implements Factory<ObjectRegistryContract> {
  private final ConnectModule module;

  public ObjectRegistryFactory(ConnectModule module) {
    // This check runs only with assertions enabled; otherwise a null module fails on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ObjectRegistryContract get() {
    return provideCommonService();
  }

  public static Factory<ObjectRegistryContract> create(ConnectModule module) {
    return new ObjectRegistryFactory(module);
  }

  /** Proxies {@link ConnectModule#createCommonService()}. */
  public ObjectRegistryContract provideCommonService() {
    ObjectRegistryContract registry = module.createCommonService();
    // Throws instead of passing a null registry on.
    if (registry == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return registry;
  }
}
