/*
 * Fixes BaseHelpPresenter's view and router types to the plain ConfiguredPresenter ones and adds
 * no members; the constructor is package-private.
 */
package au.com.norrafen.connect.help.presentation.presenter;

import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;

/**
 * Presenter of the help screens that only show content (FAQ, contact us, forgot PIN, terms,
 * privacy, registration help).
 */
public class HelpPresenter extends BaseHelpPresenter<ConfiguredPresenter.View2, ConfiguredPresenter.Router> {

    HelpPresenter() {
    }
}
