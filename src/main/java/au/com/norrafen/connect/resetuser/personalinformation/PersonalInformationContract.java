/*
 * Declares the interfaces for the personal-information step of the reset flow, built on the
 * generic MVP contracts. They cover a presenter fed with date of birth and email, a model that
 * submits answers and starts the reset, a view, a navigator, and a listener for challenge and
 * submit events.
 */
package au.com.norrafen.connect.resetuser.personalinformation;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.identitysdk.idpauth.domain.AuthToken;

public interface PersonalInformationContract extends MvpContracts {
    /**
     * Same four values as PersonalInformationState; the model exposes this one through getStatus
     * and the other through getState.
     */
    enum PersonalInformationStatus {
        IDLE,
        BUSY,
        SUCCESS,
        ERROR
    }

    enum PersonalInformationState {
        IDLE,
        BUSY,
        SUCCESS,
        ERROR
    }

    interface PersonalInformationPresenter extends Presenter<PersonalInformationView, PersonalInformationModel, PersonalInformationNavigator> {

        void saveDetails(String dob, String emailAddress);

        void onCancelClicked();

        void onContinueClicked();
    }

    interface PersonalInformationModel extends Model2 {

        void submitAnswers();

        void setAuthToken(final AuthToken authToken);

        void setPhoneNumber(final String phoneNumber);

        PersonalInformationState getState();

        void setEmailAddress(final String emailAddress);

        void startReset();

        void resetStatus();

        PersonalInformationStatus getStatus();
    }

    interface PersonalInformationView extends View2 {
        void hideProgress();

        void showError4();

        void showSuccess();

        void showTitleSelector();

        void onTitleSelected();

        void dismissLoading();
    }

    interface PersonalInformationNavigator extends Navigator {
        void showResetSuccess();

        void finishReset();
    }

    /**
     * Extends ModelListener and adds challenge and submit callbacks alongside showLoading.
     */
    interface PersonalInformationActions extends ModelListener {

        void showLoading();

        void onChallengeReceived();

        void onChallengeFailed();

        void onSubmitStarted();

        void onSubmitSucceeded();

        void onSubmitFailed();

    }
}
