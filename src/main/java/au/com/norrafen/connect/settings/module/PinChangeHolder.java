/*
 * Holds a NewPinPresenter.View2 and Navigator fixed at construction and returns them as given.
 * Nulls are stored and only rejected when PinChangePresenterFactory or PinChangeViewModelFactory
 * calls get().
 */
package au.com.norrafen.connect.settings.module;

import au.com.norrafen.connect.settings.presentation.softtoken.NewPinPresenter;

public class PinChangeHolder {
    private final NewPinPresenter.View2 presenter;
    private final NewPinPresenter.Navigator viewModel;

    public PinChangeHolder(NewPinPresenter.View2 presenter, NewPinPresenter.Navigator viewModel){
        this.presenter= presenter;
        this.viewModel = viewModel;
    }

    public NewPinPresenter.View2 getPresenter() {
        return presenter;
    }

    public NewPinPresenter.Navigator getViewModel() {
        return viewModel;
    }
}
