/*
 * Holds the NpsView in the field named presenter and the NpsNavigator in state;
 * DaggerUserOptionsComponent's Builder requires one and passes it to both of its module factories.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.NpsPresenter;

public class UserOptionsDependencies {

    private final NpsPresenter.NpsView presenter;
    private final NpsPresenter.NpsNavigator state;

    public UserOptionsDependencies(NpsPresenter.NpsView presenter, NpsPresenter.NpsNavigator state) {
        this.presenter = presenter;
        this.state = state;
    }

    public NpsPresenter.NpsView getPresenter() {
        return presenter;
    }

    public NpsPresenter.NpsNavigator getState() {
        return state;
    }
}
