/*
 * Builds the reset-user screen's model and presenter: the interactor itself serves as the model,
 * and each presenter is constructed around that model.
 */
package au.com.norrafen.connect.resetuser.intro.di;

import au.com.norrafen.connect.resetuser.intro.ResetUserContract;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserInteractor;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserPresenterImpl;

/**
 * Holds no state; the component builder creates one when none is supplied.
 */
public class ResetUserModule {

    /**
     * Returns the interactor unchanged, so model and interactor are one object.
     */
    ResetUserContract.ResetUserModel provideModel(ResetUserInteractor interactor) {
        return interactor;
    }

    public ResetUserContract.ResetUserPresenter providePresenter(ResetUserContract.ResetUserModel model) {
        return new ResetUserPresenterImpl(model);
    }
}
