/*
 * Holds a SoftTokenPresenter.View2 and Router fixed at construction and returns them as given.
 * Nulls are stored and only rejected when PinEntryPresenterFactory or PinEntryViewModelFactory
 * calls get().
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.SoftTokenPresenter;

public class PinEntryHolder {
    private final SoftTokenPresenter.View2 presenter;
    private final SoftTokenPresenter.Router viewModel;

    public PinEntryHolder(SoftTokenPresenter.View2 presenter, SoftTokenPresenter.Router viewModel){
        this.presenter= presenter;
        this.viewModel = viewModel;
    }

    public SoftTokenPresenter.View2 getPresenter() {
        return presenter;
    }

    public SoftTokenPresenter.Router getViewModel() {
        return viewModel;
    }
}
