/*
 * Fills a FilterAmountIntervalFragment's injectable fields. injectMembers first runs the parent
 * fragment's injector on the instance, so the superclass fields are set first. It then sets
 * keyboardManager from its provider. The static create method builds the injector from those two
 * dependencies.
 */
package au.com.norrafen.connect.transactionfilter.amount.impl;

import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.transactionfilter.TransactionFilterFragment;
import au.com.norrafen.connect.transactionfilter.amount.AmountFilter.AmountFilterPresenter;
import au.com.norrafen.connect.transactionfilter.amount.AmountFilter.AmountFilterView;
import au.com.norrafen.connect.transactionfilter.amount.di.AmountFilterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterAmountIntervalFragment_MembersInjector implements MembersInjector<FilterAmountIntervalFragment> {
  private final MembersInjector<TransactionFilterFragment<AmountFilterPresenter, AmountFilterView, AmountFilterInjector>> parentInjector;
  private final Provider<KeyboardHelper> keyboardManagerProvider;

  public FilterAmountIntervalFragment_MembersInjector(MembersInjector<TransactionFilterFragment<AmountFilterPresenter, AmountFilterView, AmountFilterInjector>> parentInjector,
      Provider<KeyboardHelper> keyboardManagerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert keyboardManagerProvider != null;
    this.keyboardManagerProvider = keyboardManagerProvider;
  }

  @Override
  public void injectMembers(FilterAmountIntervalFragment instance) {
    // A null fragment is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Takes whatever the provider returns on this call; whether that is shared depends on the
    // provider.
    instance.keyboardManager = keyboardManagerProvider.get();
  }

  public static MembersInjector<FilterAmountIntervalFragment> create(MembersInjector<TransactionFilterFragment<AmountFilterPresenter, AmountFilterView, AmountFilterInjector>> parentInjector,
      Provider<KeyboardHelper> keyboardManagerProvider) {
    return new FilterAmountIntervalFragment_MembersInjector(parentInjector, keyboardManagerProvider);
  }
}
