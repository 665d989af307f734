/*
 * Supplies the fees screen's bindings: the interactor implementation is returned as its interface,
 * and a new presenter is constructed around whichever interactor is passed in.
 */
package au.com.norrafen.connect.payments.create.domestic.fees.di;

import au.com.norrafen.connect.payments.create.domestic.fees.FeesFeature;
import au.com.norrafen.connect.payments.create.domestic.fees.impl.FeesInteractorImpl;
import au.com.norrafen.connect.payments.create.domestic.fees.impl.FeesPresenterImpl;

@SuppressWarnings({"WeakerAccess"})
public class FeesModule {
    public FeesFeature.FeesPresenter providePresenter(FeesFeature.FeesInteractor interactor) {
        return new FeesPresenterImpl(interactor);
    }

    FeesFeature.FeesInteractor provideInteractor(FeesInteractorImpl interactor) {
        return interactor;
    }
}
