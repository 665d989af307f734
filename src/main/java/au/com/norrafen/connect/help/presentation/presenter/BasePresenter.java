package au.com.norrafen.connect.help.presentation.presenter;

import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;

/**
 * Base of the help and settings presenters. It adds nothing to ConfiguredPresenter; the
 * components inject it through the ConfiguredPresenter members.
 */
public class BasePresenter<VS extends ConfiguredPresenter.View2, RS extends ConfiguredPresenter.Router>
        extends ConfiguredPresenter<VS, RS> {
}
