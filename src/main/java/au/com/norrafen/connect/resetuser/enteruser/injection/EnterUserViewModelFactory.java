/*
 * Supplies the enter-user view model by taking an OtpChallengeModel from its wrapped provider and
 * passing it through EnterUserModule.provideViewModel, rejecting a null result with
 * NullPointerException.
 */
package au.com.norrafen.connect.resetuser.enteruser.injection;

import au.com.norrafen.connect.resetuser.enteruser.EnterUserContract;
import au.com.norrafen.connect.resetuser.enteruser.impl.OtpChallengeModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterUserViewModelFactory implements Factory<au.com.norrafen.connect.resetuser.enteruser.EnterUserContract.EnterUserViewModel> {
    private final EnterUserModule module;
    private final Provider<au.com.norrafen.connect.resetuser.enteruser.impl.OtpChallengeModel> provider;

    public EnterUserViewModelFactory(EnterUserModule module, Provider<au.com.norrafen.connect.resetuser.enteruser.impl.OtpChallengeModel> provider) {
        // Checked only with assertions enabled; the component passes non-null arguments through
        // create.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public EnterUserContract.EnterUserViewModel get() {
        // With EnterUserModule as shown, the value returned is the model itself, so a null here
        // can only come from the OtpChallengeModel provider.
        EnterUserContract.EnterUserViewModel viewModel = module.provideViewModel(provider.get());
        if (viewModel == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return viewModel;
    }

    public static Factory<EnterUserContract.EnterUserViewModel> create(EnterUserModule module, Provider<OtpChallengeModel> provider) {
        return new EnterUserViewModelFactory(module, provider);
    }
}
