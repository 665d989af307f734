/*
 * Groups the view, navigator, model, model listener and presenter interfaces of the reset-user
 * intro screen on top of the MvpContracts base types. The presenter exposes submitReset and
 * confirmReset. The model exposes resetUser, a UiState and resetState, and the listener interface
 * declares onResetStarted and onResetFinished.
 */
package au.com.norrafen.connect.resetuser.intro;

import au.com.norrafen.connect.common.base.MvpContracts;

/**
 * Contract of the reset-user intro screen: the user confirms the reset after entering the user
 * details, then the device is deactivated locally.
 */
public interface ResetUserContract {

    /**
     * Only IDLE, BUSY and SUCCESS exist; no value stands for a failed reset.
     */
    enum UiState {
        IDLE,
        BUSY,
        SUCCESS
    }

    interface ResetUserView extends MvpContracts.View2 {

        void showLoading();

        void dismissLoading();
    }

    interface ResetUserNavigator extends MvpContracts.Navigation {

        void openEnterUser();

        void openIntroduction();
    }

    interface ResetUserModel extends MvpContracts.Model2 {

        void resetUser();

        UiState getState();

        void resetState();
    }

    interface ResetUserModelListener extends MvpContracts.ModelListener {

        void onResetStarted();

        void onResetFinished();
    }

    interface ResetUserPresenter extends MvpContracts.Presenter<ResetUserView, ResetUserModel, ResetUserNavigator> {

        void submitReset();

        void confirmReset();
    }
}
