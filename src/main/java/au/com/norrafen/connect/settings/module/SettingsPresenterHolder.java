/*
 * Pairs a ConfiguredPresenter.View2 with a ResetPresenter.Navigator, both fixed at construction
 * and returned unchanged. CommonPresenterFactory reads the first and SettingsViewModelFactory
 * reads the second, and each throws NullPointerException if the value it reads is null.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.settings.presentation.softtoken.ResetPresenter;

public class SettingsPresenterHolder {
    private final ConfiguredPresenter.View2 presenter;
    private final ResetPresenter.Navigator viewModel;

    public SettingsPresenterHolder(ConfiguredPresenter.View2 presenter, ResetPresenter.Navigator viewModel){
        this.presenter= presenter;
        this.viewModel = viewModel;
    }

    public ConfiguredPresenter.View2 getPresenter() {
        return presenter;
    }

    public ResetPresenter.Navigator getViewModel() {
        return viewModel;
    }
}
