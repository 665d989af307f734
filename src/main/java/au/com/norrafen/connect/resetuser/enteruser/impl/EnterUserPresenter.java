/*
 * Connects the enter-user view to the OTP challenge model by listening for its state changes and
 * turning each one into view or navigation calls. A valid id is stored in the model and starts the
 * request. The model's BUSY, SUCCESS and ERROR notifications then become a progress indicator, a
 * hand-off to two-factor through the interactor, or an alert. onBindView replays the current
 * state, so a view that attaches after a change still shows it.
 */
package au.com.norrafen.connect.resetuser.enteruser.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.resetuser.enteruser.EnterUserContract;
import au.com.norrafen.connect.resetuser.enteruser.EnterUserContract.EnterUserInteractor;
import au.com.norrafen.connect.resetuser.enteruser.EnterUserContract.EnterUserListener;
import au.com.norrafen.connect.resetuser.enteruser.EnterUserContract.EnterUserView;
import au.com.norrafen.connect.resetuser.enteruser.EnterUserContract.EnterUserViewModel;
import au.com.norrafen.coreSdk.util.TextUtils;

public class EnterUserPresenter
        extends BasePresenter<EnterUserView, EnterUserViewModel, EnterUserInteractor>
        implements EnterUserListener, EnterUserContract.EnterUserPresenter {


    public EnterUserPresenter(EnterUserViewModel model) {
        super(model);
        // The presenter registers as listener when it is constructed, so notifications can arrive
        // before any view is bound; each handler therefore null-checks the view.
        model.addListener(this);
    }

    @Override
    protected void onBindView(@NonNull EnterUserView view) {
        final EnterUserViewModel model = getModel();
        // IDLE has no case, so a fresh or reset model shows nothing extra on bind.
        switch (model.getState()) {
            case ERROR:
                onHelp();
                break;
            case BUSY:
                onNext();
                break;
            case SUCCESS:
                onBack();
                break;
        }
    }

    @Override
    public void submit() {
        final EnterUserView view = getView();
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void setError(String userIdText) {
        // For "abc", the username is stored before onNextClicked because the worker reads it. Text
        // that TextUtils reports as empty or blank never reaches the model.
        if (!TextUtils.isEmpty(userIdText) && !TextUtils.isBlank(userIdText)) {
            getModel().setUsername(userIdText);
            getModel().onNextClicked();
        } else {
            final EnterUserView view = getView();
            if (view != null) {
                view.showFailure();
            }
        }
    }

    @Override
    public void onNext() {
        final EnterUserView view = getView();
        if (view != null) {
            view.showBusy();
        }
    }

    @Override
    public void onBack() {
        final EnterUserView view = getView();
        if (view != null) {
            view.dismissLoading();
        }
        // The model is reset to IDLE before navigating, so a later onBindView does not launch
        // two-factor a second time. The navigation call still runs when no view is bound.
        getModel().onBackClicked();
        final EnterUserInteractor interactor = getNavigation();
        if (interactor != null) {
            // getHelpUrl supplies the destination, getTitle the transaction id and getTimeout the
            // expiry, matching submitRequest's parameter order.
            interactor.submitRequest(getModel().getHelpUrl(), getModel().getUsername(), getModel().getTitle(), getModel().getTimeout());
        }

    }

    @Override
    public void onHelp() {
        final EnterUserView view = getView();
        if (view != null) {
            // This is the error path: any progress indicator is dismissed before the REG022 alert
            // appears.
            view.dismissLoading();
            view.showSuccess();
        }
    }

}
