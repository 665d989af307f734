/*
 * Holds a TscValuesNavigator in the field named presenter and a TscValuesView in the field named
 * state, for PromptDependenciesPrimaryFactory and PromptDependenciesSecondaryFactory; nulls are
 * kept as given.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.TscValuesPresenter;

public class PromptDependencies {

    private final TscValuesPresenter.TscValuesNavigator presenter;
    private final TscValuesPresenter.TscValuesView state;

    public PromptDependencies(TscValuesPresenter.TscValuesNavigator presenter, TscValuesPresenter.TscValuesView state) {
        this.presenter = presenter;
        this.state = state;
    }

    public TscValuesPresenter.TscValuesNavigator getPresenter() {
        return presenter;
    }

    public TscValuesPresenter.TscValuesView getState() {
        return state;
    }
}
