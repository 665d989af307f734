/*
 * Routes the reset screen's confirm action to the router's showConfirm; it holds no state and uses
 * the generic configured view type.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.help.presentation.presenter.BasePresenter;

public class ResetPresenter extends BasePresenter<ConfiguredPresenter.View2, ResetPresenter.Navigator> {

    ResetPresenter() {

    }

    public void onConfirm() {
        getRouter().showConfirm();
    }

    public interface Navigator extends ConfiguredPresenter.Router {
        void showConfirm();
    }
}
