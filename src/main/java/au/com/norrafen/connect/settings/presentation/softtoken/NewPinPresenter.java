/*
 * Checks a proposed new soft-token PIN before it is confirmed. onCreate reads the old PIN from the
 * saved-state bundle. onPinCompleted rejects a PIN equal to the old one, and validateNewPin then
 * ignores empty input and rejects PINs the interactor calls simple. Any other PIN goes, together
 * with the old one, to the router's onPinsValid. Each error reaches the view as showError followed
 * by the specific message.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import android.os.Bundle;

import androidx.annotation.CallSuper;

import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.help.presentation.presenter.BasePresenter;
import au.com.norrafen.connect.registration.presentation.widget.PinView;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.securitysdk.PinMangler;

import util.log.Logger;

public class NewPinPresenter extends BasePresenter<NewPinPresenter.View2, NewPinPresenter.Navigator> implements PinView.PinCompletionListener {

	SoftTokenInteractor softTokenInteractor;

	PinMangler pinMangler;

	private String oldPin;

	NewPinPresenter() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without the key, oldPin stays null; the equality check in onPinCompleted then never
		// matches, so any non-null PIN goes on to validation.
		if (savedInstanceState != null && savedInstanceState.containsKey("old_pin_data")) {
			oldPin = savedInstanceState.getString("old_pin_data");
			savedInstanceState.remove("old_pin_data");

		} else {
			Logger.d("Shouldn't be able to launch this presenter without PIN code");
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@CallSuper
	@Override
	public void onDestroy() {
		super.onDestroy();

		this.oldPin = null;
	}

	private void validateNewPin(String pin) {
		if (TextUtils.isNotEmpty(pin)) {
			// Only the unmangled value goes to isPinSimple; the router still receives the PIN in
			// the form the view delivered, new PIN first.
			if (softTokenInteractor.isPinSimple(pinMangler.unMangle(pin))) {
				View2 view = getView();
				if (view != null) {
					view.showError();
					view.showSimplePinError();
				}
			} else {
				Navigator navigator = getRouter();
				if (navigator != null) {
					navigator.onPinsValid(pin, oldPin);
				}
			}
		}
	}

	@Override
	public void onPinCompleted(String pin) {
		if (!pin.equals(oldPin)) {
			validateNewPin(pin);
		} else {
			View2 view = getView();
			if (view != null) {
				view.showError();
				view.showSamePinError();
			}
		}
	}

	public interface View2 extends ConfiguredPresenter.View2 {

		void showError();
		void showSimplePinError();
		void showSamePinError();
	}

	public interface Navigator extends ConfiguredPresenter.Router {
		void onPinsValid(String newPin, String oldPin);
	}
}
