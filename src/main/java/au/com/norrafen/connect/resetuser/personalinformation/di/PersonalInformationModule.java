/*
 * Holds the two provider methods of the personal-information step. It has no state, so the default
 * instance made by the component builder is enough.
 */
package au.com.norrafen.connect.resetuser.personalinformation.di;

import au.com.norrafen.connect.resetuser.personalinformation.PersonalInformationContract;
import au.com.norrafen.connect.resetuser.personalinformation.impl.PersonalInformationPresenter;
import au.com.norrafen.connect.resetuser.personalinformation.impl.PersonalInformationInteractor;

public class PersonalInformationModule {

    public PersonalInformationContract.PersonalInformationPresenter providePresenter(PersonalInformationContract.PersonalInformationModel personalInformationModel) {
        // A new PersonalInformationInteractor is built on every call, wrapping the given model.
        return new PersonalInformationInteractor(personalInformationModel);
    }

    PersonalInformationContract.PersonalInformationModel provideModel(PersonalInformationPresenter personalInformationInteractor) {
        return personalInformationInteractor;
    }
}
