/*
 * Supplies the personal-information presenter by taking a model from its provider and passing it
 * to PersonalInformationModule.providePresenter on each get. Nothing is cached.
 */
package au.com.norrafen.connect.resetuser.personalinformation.di;

import dagger.internal.Factory;
import au.com.norrafen.connect.resetuser.personalinformation.PersonalInformationContract;

import javax.inject.Provider;

public final class PersonalInformationPresenterFactory
  implements Factory<PersonalInformationContract.PersonalInformationPresenter> {
  private final PersonalInformationModule module;

  private final Provider<PersonalInformationContract.PersonalInformationModel> modelProvider;

  public PersonalInformationPresenterFactory(
      PersonalInformationModule module,
      Provider<PersonalInformationContract.PersonalInformationModel> modelProvider) {
    // Asserts only run with assertions enabled, so a null argument may otherwise surface later in
    // get.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PersonalInformationContract.PersonalInformationPresenter get() {
    // Every call builds a new PersonalInformationInteractor around the model returned for that
    // call, so two gets never share a presenter.
    PersonalInformationContract.PersonalInformationPresenter presenter = module.providePresenter(modelProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<PersonalInformationContract.PersonalInformationPresenter> create(
      PersonalInformationModule module,
      Provider<PersonalInformationContract.PersonalInformationModel> modelProvider) {
    return new PersonalInformationPresenterFactory(module, modelProvider);
  }
}
