/*
 * Holds the ConfirmResetPresenter.View2 and Navigator passed in at construction.
 * DaggerEnterCurrentPinComponent reads them through two factories wrapped in ScopedProvider. Nulls
 * are stored as given and only fail when those factories run.
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.ConfirmResetPresenter;

public class EnterCurrentPinModule {
    private final ConfirmResetPresenter.View2 presenter;
    private final ConfirmResetPresenter.Navigator viewModel;

    public EnterCurrentPinModule(ConfirmResetPresenter.View2 presenter, ConfirmResetPresenter.Navigator viewModel){
        this.presenter= presenter;
        this.viewModel = viewModel;
    }

    public ConfirmResetPresenter.View2 getPresenter() {
        return presenter;
    }

    public ConfirmResetPresenter.Navigator getViewModel() {
        return viewModel;
    }
}
