/*
 * Adapts a CountryListPresenterImpl provider into a SelectCountryView provider through
 * SelectCountryModule.provideView, and rejects a null result with NullPointerException.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.country.di;

import dagger.internal.Factory;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.SelectCountryContract;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.impl.CountryListPresenterImpl;
import javax.inject.Provider;

public final class ViewProviderFactory
  implements Factory<SelectCountryContract.SelectCountryView> {
  private final SelectCountryModule selectCountryModule;

  /**
   * Feeds provideView; in DaggerSelectCountryComponent this is CountryListPresenterImpl_Factory.
   */
  private final Provider<CountryListPresenterImpl> repositoryProvider;

  public ViewProviderFactory(
    SelectCountryModule selectCountryModule,
    Provider<CountryListPresenterImpl> repositoryProvider) {
    assert selectCountryModule != null;
    this.selectCountryModule = selectCountryModule;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectCountryContract.SelectCountryView get() {
    // Every call asks repositoryProvider again, and because provideView returns its argument, the
    // view is whatever object that provider yields.
    SelectCountryContract.SelectCountryView provided =
      selectCountryModule.provideView(repositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Lets this factory sit in the same create nesting as the other factories in
   * DaggerSelectCountryComponent, with the same effect as calling the constructor.
   */
  public static Factory<SelectCountryContract.SelectCountryView> create(
    SelectCountryModule selectCountryModule,
    Provider<CountryListPresenterImpl> repositoryProvider) {
    return new ViewProviderFactory(selectCountryModule, repositoryProvider);
  }
}
