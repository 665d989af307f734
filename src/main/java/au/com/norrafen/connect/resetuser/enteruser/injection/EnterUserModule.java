/*
 * Maps OtpChallengeModel to the enter-user view model by returning the same object, and wraps a
 * given view model in a newly constructed EnterUserPresenter on each call.
 */
package au.com.norrafen.connect.resetuser.enteruser.injection;

import au.com.norrafen.connect.resetuser.enteruser.EnterUserContract;
import au.com.norrafen.connect.resetuser.enteruser.impl.EnterUserPresenter;
import au.com.norrafen.connect.resetuser.enteruser.impl.OtpChallengeModel;

public class EnterUserModule {

    EnterUserContract.EnterUserViewModel provideViewModel(OtpChallengeModel model) {
        return model;
    }

    public EnterUserContract.EnterUserPresenter providePresenter(EnterUserContract.EnterUserViewModel viewModel) {
        return new EnterUserPresenter(viewModel);
    }
}
