/*
 * A Dagger members injector for PersonalInformationActivity. It first runs the injector for the
 * MvpActivity base type and then sets the activity's pinMangler from its provider, so the base
 * class's members are filled before the subclass field. The create method is a static shortcut to
 * the constructor, and injectMembers simply delegates to injectActivity.
 */
package au.com.norrafen.connect.resetuser.personalinformation.impl;

import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.resetuser.personalinformation.PersonalInformationContract;
import au.com.norrafen.connect.resetuser.personalinformation.di.PersonalInformationInjector;
import au.com.norrafen.securitysdk.PinMangler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInformationActivityMembersInjector implements MembersInjector<PersonalInformationActivity> {
    private final MembersInjector<MvpActivity<PersonalInformationContract.PersonalInformationPresenter, PersonalInformationContract.PersonalInformationModel, PersonalInformationInjector>> membersInjector;
    /**
     * Queried once per injection, so each activity gets whatever instance the provider returns at
     * that moment.
     */
    private final Provider<PinMangler> pinManglerProvider;

    public PersonalInformationActivityMembersInjector(MembersInjector<MvpActivity<PersonalInformationContract.PersonalInformationPresenter, PersonalInformationContract.PersonalInformationModel, PersonalInformationInjector>> membersInjector, Provider<PinMangler> pinManglerProvider) {
        // These asserts run only with assertions enabled; otherwise a null argument is accepted
        // here and fails later, on first use.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert pinManglerProvider != null;
        this.pinManglerProvider = pinManglerProvider;
    }

    @Override
    public void injectMembers(PersonalInformationActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(PersonalInformationActivity instance) {
        // A null activity fails at once with NullPointerException instead of partway through
        // injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            membersInjector.injectMembers(instance);
            // Assigned directly to the package-private field, which is why the field in the
            // activity is not private.
            instance.pinMangler = pinManglerProvider.get();
        }
    }

    public static MembersInjector<PersonalInformationActivity> create(MembersInjector<MvpActivity<PersonalInformationContract.PersonalInformationPresenter, PersonalInformationContract.PersonalInformationModel, PersonalInformationInjector>> membersInjector, Provider<PinMangler> pinManglerProvider) {
        return new PersonalInformationActivityMembersInjector(membersInjector, pinManglerProvider);
    }
}
