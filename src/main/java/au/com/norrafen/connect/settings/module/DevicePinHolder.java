/*
 * Holds a DeactivatePresenter.View2 and Navigator fixed at construction and hands them back
 * unchanged. Null is accepted here and only rejected when DevicePinPresenterFactory or
 * DevicePinViewModelFactory reads the value.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.DeactivatePresenter;

public class DevicePinHolder {
    private final DeactivatePresenter.View2 presenter;
    private final DeactivatePresenter.Navigator viewModel;

    public DevicePinHolder(DeactivatePresenter.View2 presenter, DeactivatePresenter.Navigator viewModel){
        this.presenter= presenter;
        this.viewModel = viewModel;
    }

    public DeactivatePresenter.View2 getPresenter() {
        return presenter;
    }

    public DeactivatePresenter.Navigator getViewModel() {
        return viewModel;
    }
}
