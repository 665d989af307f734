/*
 * Holds a ChangePinPresenter.View2 and Navigator fixed at construction and returns them unchanged.
 * Nulls are accepted here and are only rejected when DeactivateInfoPresenterFactory or
 * DeactivateInfoViewModelFactory calls get().
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.ChangePinPresenter;

public class DeactivateInfoHolder {
    private final ChangePinPresenter.View2 presenter;
    private final ChangePinPresenter.Navigator viewModel;

    public DeactivateInfoHolder(ChangePinPresenter.View2 presenter, ChangePinPresenter.Navigator viewModel){
        this.presenter= presenter;
        this.viewModel = viewModel;
    }

    public ChangePinPresenter.View2 getPresenter() {
        return presenter;
    }

    public ChangePinPresenter.Navigator getViewModel() {
        return viewModel;
    }
}
