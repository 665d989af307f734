/*
 * Holds one BasePresenter View2 and one Router, both given at construction and returned unchanged
 * by the getters; AlertSettingsFactory and AlertStatusFactory read them from here.
 */
package au.com.norrafen.connect.common.injection;

import au.com.norrafen.connect.common.presentation.base.BasePresenter;

public class AlertProviders {
    private final BasePresenter.View2 firstProvider;
    private final BasePresenter.Router secondProvider;

    public AlertProviders(BasePresenter.View2 firstProvider, BasePresenter.Router secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public BasePresenter.View2 getFirstProvider() {
        return firstProvider;
    }

    public BasePresenter.Router getSecondProvider() {
        return secondProvider;
    }
}
