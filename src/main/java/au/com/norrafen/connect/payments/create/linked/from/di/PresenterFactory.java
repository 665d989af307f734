/*
 * Builds the LinkedFromPresenter by asking the module to wrap the ListView from viewProvider,
 * refusing a null result.
 */
package au.com.norrafen.connect.payments.create.linked.from.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import au.com.norrafen.connect.payments.create.linked.from.LinkedFromContract;

public final class PresenterFactory implements Factory<LinkedFromContract.LinkedFromPresenter> {
  private final SelectLinkedFromPaymentAccountModule module;

  private final Provider<LinkedFromContract.ListView> viewProvider;

  public PresenterFactory(SelectLinkedFromPaymentAccountModule module, Provider<LinkedFromContract.ListView> viewProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LinkedFromContract.LinkedFromPresenter get() {  
    // viewProvider.get() runs first, so with the unscoped view provider in
    // DaggerLinkedFromComponent each presenter gets a freshly built view.
    LinkedFromContract.LinkedFromPresenter presenter = module.providePresenter(viewProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Static entry point used by DaggerLinkedFromComponent; equivalent to calling the constructor.
   */
  public static Factory<LinkedFromContract.LinkedFromPresenter> create(SelectLinkedFromPaymentAccountModule module, Provider<LinkedFromContract.ListView> viewProvider) {  
    return new PresenterFactory(module, viewProvider);
  }
}
