package au.com.norrafen.connect.help.presentation.presenter;

import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;

/**
 * Base of the presenters behind the static help screens.
 */
public class BaseHelpPresenter<VS extends ConfiguredPresenter.View2, RS extends ConfiguredPresenter.Router>
        extends BasePresenter<VS, RS> {
}
