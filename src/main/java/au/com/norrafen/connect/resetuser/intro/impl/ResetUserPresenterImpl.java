/*
 * Drives the intro reset screen: submitReset only opens the enter-user screen, and confirmReset
 * starts the model's reset. The model's start callback shows loading, and its finish callback
 * dismisses it and navigates to the introduction. The presenter registers itself with the model at
 * construction, so it hears these callbacks even while no view is attached, and onBindView replays
 * the current state to a newly attached view.
 */
package au.com.norrafen.connect.resetuser.intro.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.resetuser.intro.ResetUserContract;

public class ResetUserPresenterImpl extends BasePresenter<ResetUserContract.ResetUserView, ResetUserContract.ResetUserModel, ResetUserContract.ResetUserNavigator>
        implements ResetUserContract.ResetUserModelListener, ResetUserContract.ResetUserPresenter {
    public ResetUserPresenterImpl(ResetUserContract.ResetUserModel model) {
        super(model);
        model.addListener(this);
    }

    @Override
    protected void onBindView(@NonNull ResetUserContract.ResetUserView view) {
        ResetUserContract.ResetUserModel model = getModel();
        // BUSY shows the loading indicator again and SUCCESS repeats the finish handling; IDLE
        // falls to the empty default.
        switch (model.getState()) {
            case BUSY:
                onResetStarted();
                break;
            case SUCCESS:
                onResetFinished();
                break;
            default:
        }
    }

    @Override
    public void submitReset() {
        ResetUserContract.ResetUserNavigator navigator = getNavigation();
        if (navigator != null) {
            navigator.openEnterUser();
        }
    }

    @Override
    public void confirmReset() {
        getModel().resetUser();
    }

    @Override
    public void onResetStarted() {
        // Called from markBusy on the thread that calls resetUser, and from onBindView.
        ResetUserContract.ResetUserView view = getView();
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onResetFinished() {
        ResetUserContract.ResetUserView view = getView();
        if (view != null) {
            view.dismissLoading();
        }
        ResetUserContract.ResetUserNavigator navigator = getNavigation();
        if (navigator != null) {
            // State goes back to IDLE only when navigating, so the SUCCESS branch in onBindView
            // cannot run a second time, and a finish with no navigator is replayed on re-attach.
            getModel().resetState();
            navigator.openIntroduction();
        }
    }

}
