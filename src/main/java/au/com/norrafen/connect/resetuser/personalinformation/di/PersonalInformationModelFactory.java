/*
 * Supplies the personal-information model for the Dagger graph. On each get it takes a
 * PersonalInformationPresenter from its provider and passes it through
 * PersonalInformationModule.provideModel. No result is cached, so each get asks the provider
 * again.
 */
package au.com.norrafen.connect.resetuser.personalinformation.di;

import dagger.internal.Factory;
import au.com.norrafen.connect.resetuser.personalinformation.PersonalInformationContract;
import au.com.norrafen.connect.resetuser.personalinformation.impl.PersonalInformationPresenter;

import javax.inject.Provider;

public final class PersonalInformationModelFactory
        implements Factory<PersonalInformationContract.PersonalInformationModel> {
    private final PersonalInformationModule module;

    private final Provider<PersonalInformationPresenter> interactorProvider;

    public PersonalInformationModelFactory(
            PersonalInformationModule module,
            Provider<PersonalInformationPresenter> interactorProvider) {
        assert module != null;
        this.module = module;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public PersonalInformationContract.PersonalInformationModel get() {
        // provideModel returns its argument unchanged, so the model is the very
        // PersonalInformationPresenter object the provider gave.
        PersonalInformationContract.PersonalInformationModel model = module.provideModel(interactorProvider.get());
        // A null from the module becomes a NullPointerException here rather than being passed on
        // to the presenter factory.
        if (model == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return model;
    }

    public static Factory<PersonalInformationContract.PersonalInformationModel> create(
            PersonalInformationModule module,
            Provider<PersonalInformationPresenter> interactorProvider) {
        return new PersonalInformationModelFactory(module, interactorProvider);
    }
}
