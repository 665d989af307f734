/*
 * Declares the contracts of the enter-username step: the view model holds a possibly partial
 * username and reports one of four states, the presenter submits or sets an error, and the
 * interactor sends username, token, nonce and timeout in one request.
 */
package au.com.norrafen.connect.resetuser.enteruser;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.MvpContracts;

public interface EnterUserContract extends MvpContracts {

    enum EnterUserState {
        IDLE,
        BUSY,
        SUCCESS,
        ERROR
    }

    interface EnterUserInteractor extends MvpContracts.Navigator {
        void submitRequest(String username, String token, String nonce, long timeout);
    }

    interface EnterUserView extends MvpContracts.View2 {
        void showLoading();
        void showBusy();
        void showSuccess();
        void showFailure();
        void dismissLoading();
    }

    interface EnterUserViewModel extends Model2 {
        /**
         * Accepts null, and getUsername may return null, so callers must handle an absent name.
         */
        void setUsername(@Nullable String partial);

        void onNextClicked();
        void onBackClicked();

        @Nullable String getUsername();
        EnterUserState getState();

        String getHelpUrl();

        String getTitle();

        long getTimeout();
    }

    interface EnterUserPresenter extends Presenter<EnterUserView, EnterUserViewModel, EnterUserInteractor> {
        void setError(@Nullable String username);
        void submit();
    }

    interface EnterUserListener extends MvpContracts.ModelListener {
        public void onNext();
        public void onBack();
        void onHelp();
    }
}
