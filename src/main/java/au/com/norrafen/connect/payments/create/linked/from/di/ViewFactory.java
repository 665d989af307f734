/*
 * Provides the ListView by passing the LinkedFromModel from modelProvider through the module,
 * which returns that same model.
 */
package au.com.norrafen.connect.payments.create.linked.from.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import au.com.norrafen.connect.payments.create.linked.from.LinkedFromContract;
import au.com.norrafen.connect.payments.create.linked.from.impl.LinkedFromModel;

public final class ViewFactory implements Factory<LinkedFromContract.ListView> {
  private final SelectLinkedFromPaymentAccountModule module;

  private final Provider<LinkedFromModel> modelProvider;

  public ViewFactory(SelectLinkedFromPaymentAccountModule module, Provider<LinkedFromModel> modelProvider) {  
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public LinkedFromContract.ListView get() {  
    // Each call asks modelProvider anew; with the unscoped model factory in
    // DaggerLinkedFromComponent that means a new LinkedFromModel per call.
    LinkedFromContract.ListView view = module.provideView(modelProvider.get());
    // provideView returns its argument, so this only fires if modelProvider yielded null.
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<LinkedFromContract.ListView> create(SelectLinkedFromPaymentAccountModule module, Provider<LinkedFromModel> modelProvider) {  
    return new ViewFactory(module, modelProvider);
  }
}
