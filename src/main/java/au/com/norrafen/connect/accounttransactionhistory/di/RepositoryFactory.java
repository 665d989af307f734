/*
 * Supplies a TransactionRowFormatter. On every get() it pulls AndroidResources and a Context from
 * their providers and passes both to HistoryModule.provideRepository. HistoryComponentImpl hands
 * this factory to TransactionHistoryPresenterFactory, so each presenter built there asks it for a
 * formatter.
 */
package au.com.norrafen.connect.accounttransactionhistory.di;

import android.content.Context;

import au.com.norrafen.connect.accounttransactionhistory.impl.TransactionRowFormatter;
import au.com.norrafen.connect.common.AndroidResources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<TransactionRowFormatter> {
  private final HistoryModule module;

  private final Provider<AndroidResources> androidResourcesProvider;

  private final Provider<Context> contextProvider;

  public RepositoryFactory(
      HistoryModule module,
      Provider<AndroidResources> androidResourcesProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when Java assertions are enabled; without them a null provider is
    // stored and fails on the first get().
    assert module != null;
    this.module = module;
    assert androidResourcesProvider != null;
    this.androidResourcesProvider = androidResourcesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TransactionRowFormatter get() {
    // Java evaluates arguments left to right, so resources are fetched before the context; if
    // either provider throws, provideRepository is never called.
    TransactionRowFormatter provided =
        module.provideRepository(androidResourcesProvider.get(), contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry used by HistoryComponentImpl; it gives the same result as calling the
   * constructor.
   */
  public static Factory<TransactionRowFormatter> create(
      HistoryModule module,
      Provider<AndroidResources> androidResourcesProvider,
      Provider<Context> contextProvider) {
    return new RepositoryFactory(module, androidResourcesProvider, contextProvider);
  }
}
