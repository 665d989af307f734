/*
 * Exposes what the personal-information component offers callers: a presenter and field injection
 * into PersonalInformationActivity.
 */
package au.com.norrafen.connect.resetuser.personalinformation.di;

import au.com.norrafen.connect.resetuser.personalinformation.PersonalInformationContract;
import au.com.norrafen.connect.resetuser.personalinformation.impl.PersonalInformationActivity;

public interface PersonalInformationInjector {
    PersonalInformationContract.PersonalInformationPresenter getPresenter();

    void inject(PersonalInformationActivity personalInformationActivity);
}
