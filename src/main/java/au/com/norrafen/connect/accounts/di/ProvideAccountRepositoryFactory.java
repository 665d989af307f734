/*
 * Wraps AccountsModule.provideAccountViewFormatter as a Dagger Factory. A new formatter is built
 * on each get(), and a null from the module becomes an exception instead of being injected.
 */
package au.com.norrafen.connect.accounts.di;

import au.com.norrafen.connect.accounts.impl.AccountViewFormatter;
import au.com.norrafen.connect.common.AndroidResources;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the AccountViewFormatter from provideAccountViewFormatter, resolving resources on every
 * get().
 */
public final class ProvideAccountRepositoryFactory implements Factory<AccountViewFormatter> {
  private final AccountsModule module;

  private final Provider<AndroidResources> resources;

  public ProvideAccountRepositoryFactory(
      AccountsModule module, Provider<AndroidResources> resources) {
    // These checks run only with Java assertions enabled.
    assert module != null;
    this.module = module;
    assert resources != null;
    this.resources = resources;
  }

  @Override
  public AccountViewFormatter get() {
    AccountViewFormatter formatter = module.provideAccountViewFormatter(resources.get());
    // The module method is a non-nullable provider, so a null here stops injection at once rather
    // than leaving a null field.
    if (formatter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return formatter;
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<AccountViewFormatter> create(
      AccountsModule module, Provider<AndroidResources> resources) {
    return new ProvideAccountRepositoryFactory(module, resources);
  }
}
