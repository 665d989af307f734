/*
 * Presents the reset screen. It validates the form, writes accepted values into the model, and
 * turns the model's notifications into view and navigator calls. It registers itself as the
 * model's listener in its constructor, so each state change the model reports reaches one of its
 * action methods. When a view binds, onBindView replays the current state. The challenge status is
 * checked first, and the submit state is consulted only when that status is IDLE. Cancel and
 * continue both end in the navigator's finishReset.
 */
package au.com.norrafen.connect.resetuser.personalinformation.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.util.InputValidator;
import au.com.norrafen.connect.resetuser.personalinformation.PersonalInformationContract;

public class PersonalInformationInteractor
        extends BasePresenter<PersonalInformationContract.PersonalInformationView, PersonalInformationContract.PersonalInformationModel, PersonalInformationContract.PersonalInformationNavigator>
        implements PersonalInformationContract.PersonalInformationActions,
        PersonalInformationContract.PersonalInformationPresenter {

    /**
     * Registering here means model callbacks arrive even before any view is bound, which is why
     * every action method null-checks the view.
     */
    public PersonalInformationInteractor(PersonalInformationContract.PersonalInformationModel model) {
        super(model);
        model.addListener(this);
    }

    @Override
    protected void onBindView(@NonNull PersonalInformationContract.PersonalInformationView view) {
        PersonalInformationContract.PersonalInformationModel model = getModel();
        // Example: if the challenge succeeded while no view was bound, the status is SUCCESS.
        // Binding then calls onChallengeReceived, which sets the status back to IDLE and submits
        // the answers, and the next bind falls through to dispatchLoadState.
        switch (model.getStatus()) {
            case IDLE:
                dispatchLoadState(model);
                break;
            case BUSY:
                showLoading();
                break;
            case SUCCESS:
                onChallengeReceived();
                break;
            case ERROR:
                onChallengeFailed();
                break;
        }
    }

    private void dispatchLoadState(PersonalInformationContract.PersonalInformationModel model) {
        switch (model.getState()) {
            // An IDLE submit state means nothing has been sent yet, so the form is left as it is.
            case IDLE:
                break;
            case BUSY:
                onSubmitStarted();
                break;
            case SUCCESS:
                onSubmitSucceeded();
                break;
            case ERROR:
                onSubmitFailed();
                break;
        }
    }

    @Override
    public void saveDetails(String dateOfBirth, String emailAddress) {
        // Both fields are checked on every call so the user sees all errors at once; saved stays
        // true only if both pass.
        boolean saved = true;

        // The date check has two stages: a shape check, then a date check that runs only on
        // well-shaped input. A passing value is stored through setPhoneNumber, which the model
        // keeps as its date of birth.
        if (!InputValidator.hasDateShape(dateOfBirth)) {
            saved = false;
            PersonalInformationContract.PersonalInformationView view = getView();
            if (view != null) {
                view.showSuccess();
            }
        } else if (!InputValidator.isValidDate(dateOfBirth)) {
            saved = false;
            PersonalInformationContract.PersonalInformationView view = getView();
            if (view != null) {
                view.showError4();
            }
        } else {
            getModel().setPhoneNumber(dateOfBirth);
        }
        // Example: a badly shaped date with a valid email shows the date error and stores the
        // email, but saved is false, so startReset is not called.
        if (!InputValidator.isValidEmail(emailAddress)) {
            saved = false;
            PersonalInformationContract.PersonalInformationView view = getView();
            if (view != null) {
                view.showTitleSelector();
            }
        } else {
            getModel().setEmailAddress(emailAddress);
        }

        if (saved) {
            getModel().startReset();
        }
    }

    @Override
    public void onCancelClicked() {
        finishWithResult();
    }

    @Override
    public void onContinueClicked() {
        finishWithResult();
    }

    /**
     * Shared by cancel and continue; it does nothing if no navigator is attached.
     */
    private void finishWithResult() {
        PersonalInformationContract.PersonalInformationNavigator navigator = getNavigation();
        if (navigator != null) {
            navigator.finishReset();
        }
    }

    @Override
    public void showLoading() {
        PersonalInformationContract.PersonalInformationView view = getView();
        if (view != null) {
            view.onTitleSelected();
        }
    }

    @Override
    public void onChallengeReceived() {
        // The status goes back to IDLE before submitting, so a later onBindView does not see
        // SUCCESS and submit the answers a second time.
        getModel().resetStatus();
        getModel().submitAnswers();
    }

    @Override
    public void onChallengeFailed() {
        PersonalInformationContract.PersonalInformationView view = getView();
        if (view != null) {
            // Loading is dismissed first, then hideProgress shows the failure alert, whose OK
            // closes the screen.
            view.dismissLoading();
            view.hideProgress();
        }
    }

    @Override
    public void onSubmitStarted() {
        PersonalInformationContract.PersonalInformationView view = getView();
        if (view != null) {
            view.onTitleSelected();
        }
    }

    @Override
    public void onSubmitSucceeded() {
        PersonalInformationContract.PersonalInformationView view = getView();
        if (view != null) {
            view.dismissLoading();
        }
        // The view and the navigator are null-checked separately, so the success dialog can still
        // be requested when no view is bound.
        PersonalInformationContract.PersonalInformationNavigator navigator = getNavigation();
        if (navigator != null) {
            navigator.showResetSuccess();
        }
    }

    @Override
    public void onSubmitFailed() {
        // Handles a rejected submission the same way as a failed challenge.
        PersonalInformationContract.PersonalInformationView view = getView();
        if (view != null) {
            view.dismissLoading();
            view.hideProgress();
        }
    }
}
