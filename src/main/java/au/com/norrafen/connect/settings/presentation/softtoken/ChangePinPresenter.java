/*
 * Confirms a new soft-token PIN and submits the change. onCreate reads the old and new PIN strings
 * from the saved-state bundle. The PinView listener then passes the confirmation entry to
 * onPinCompleted, which compares it with the stored new PIN and either shows a mismatch or hands
 * the change to the executor. The background task calls softTokenInteractor.setPin with unmangled
 * values and routes to onPinChanged when it succeeds. Both PIN fields are cleared on success and
 * in onDestroy.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import android.os.Bundle;

import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.help.presentation.presenter.BasePresenter;
import au.com.norrafen.connect.registration.presentation.widget.PinView;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.securitysdk.PinMangler;

import java.util.concurrent.ExecutorService;

import util.log.Logger;

public class ChangePinPresenter extends BasePresenter<ChangePinPresenter.View2, ChangePinPresenter.Navigator> implements PinView.PinCompletionListener {

	/**
	 * Set by ChangePinPresenter_MembersInjector after the constructor runs, so this field and the
	 * two below are null inside the constructor.
	 */
	SoftTokenInteractor softTokenInteractor;

	ExecutorService executor;

	PinMangler pinMangler;

	private String newPin;

	private String oldPin;

	ChangePinPresenter() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both keys must be present; if either is missing, neither PIN is set, so newPin stays
		// null and every later confirmation ends in showPinMismatch.
		if (savedInstanceState != null && savedInstanceState.containsKey("new_pin_data") &&
				savedInstanceState.containsKey("old_pin_data")) {
			newPin = savedInstanceState.getString("new_pin_data");
			// Each key is removed right after it is read, so later readers of this bundle no
			// longer find the PIN strings.
			savedInstanceState.remove("new_pin_data");

			oldPin = savedInstanceState.getString("old_pin_data");
			savedInstanceState.remove("old_pin_data");

		} else {
			Logger.d("Shouldn't be able to launch this presenter without PIN code");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		this.oldPin = null;
		this.newPin = null;
	}

	private void submitNewPin() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// The new PIN is passed for both of the last two arguments, and each value is
				// unmangled only here, so the fields keep the form the PinView delivered.
				if (softTokenInteractor.setPin(pinMangler.unMangle(oldPin), pinMangler.unMangle(newPin),
						pinMangler.unMangle(newPin)).getErrorType() == NabError.ErrorType.NONE) {
					oldPin = null;
					newPin = null;
					final Navigator navigator = getRouter();
					if (navigator != null) {
						navigator.onPinChanged();
					}
				} else {
					final View2 view = getView();
					if (view != null) {
						view.showPinMismatch();
					}
				}
			}
		});
	}

	private void checkConfirmPin(String pin) {
		// The two strings are compared in their received form, without unmangling; a null newPin
		// never matches, and a null pin would throw here.
		if (pin.equals(newPin)) {
			submitNewPin();
		} else {
			View2 view = getView();
			if (view != null) {
				view.showPinMismatch();
			}
		}
	}

	@Override
	public void onPinCompleted(String pin) {
		checkConfirmPin(pin);
	}

	public interface View2 extends ConfiguredPresenter.View2 {

		void showPinMismatch();
	}

	public interface Navigator extends ConfiguredPresenter.Router {

		void onPinChanged();
	}
}
