/*
 * Binds the imported common BasePresenter to View2 and Router and adds nothing; only this package
 * can construct it.
 */
package au.com.norrafen.connect.help.presentation.presenter;

import au.com.norrafen.connect.common.presentation.base.BasePresenter;

/**
 * Presenter of the help list fragments. The fragments build their rows themselves.
 */
public class PresenterBase extends BasePresenter<BasePresenter.View2, BasePresenter.Router> {

    PresenterBase() {
    }
}
