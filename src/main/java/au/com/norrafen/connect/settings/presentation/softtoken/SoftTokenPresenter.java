/*
 * Asks the attached view to show the soft-token reset option during onCreate, after the base
 * presenter's own onCreate; if no view is attached then, nothing is shown. The Router interface
 * adds nothing to the base router.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import android.os.Bundle;

import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.help.presentation.presenter.BasePresenter;
import au.com.norrafen.connect.identity.storage.IdentityStore;

public class SoftTokenPresenter extends BasePresenter<SoftTokenPresenter.View2, SoftTokenPresenter.Router> {

	IdentityStore identityStore;

	SoftTokenPresenter() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getView() != null) {
			getView().showSoftTokenReset();
		}
	}

	public interface View2 extends ConfiguredPresenter.View2 {
		void showSoftTokenReset();
	}

	public interface Router extends ConfiguredPresenter.Router {

	}
}
