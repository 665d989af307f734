/*
 * Supplies the screen's presenter by passing a view from the given provider to
 * SelectCountryModule.providePresenter, and throws NullPointerException if the module returns
 * null.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.country.di;

import dagger.internal.Factory;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.SelectCountryContract;
import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PresenterProviderFactory
    implements Factory<SelectCountryContract.SelectCountryPresenter> {
  private final SelectCountryModule selectCountryModule;

  private final Provider<SelectCountryContract.SelectCountryView> viewProvider;

  /**
   * Both arguments are stored as given, and the asserts only check them when assertions are
   * enabled.
   */
  public PresenterProviderFactory(
      SelectCountryModule selectCountryModule,
      Provider<SelectCountryContract.SelectCountryView> viewProvider) {
    assert selectCountryModule != null;
    this.selectCountryModule = selectCountryModule;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /**
   * The view provider is asked again on every call, and providePresenter constructs a new
   * CountryScreenPresenter each time.
   */
  @Override
  public SelectCountryContract.SelectCountryPresenter get() {
    SelectCountryContract.SelectCountryPresenter provided =
        selectCountryModule.providePresenter(viewProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Used by DaggerSelectCountryComponent when nesting the presenter chain, and the same as calling
   * the constructor.
   */
  public static Factory<SelectCountryContract.SelectCountryPresenter> create(
      SelectCountryModule selectCountryModule,
      Provider<SelectCountryContract.SelectCountryView> viewProvider) {
    return new PresenterProviderFactory(selectCountryModule, viewProvider);
  }
}
