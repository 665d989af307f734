/*
 * Handles choosing the PIN during registration. onCreate takes the QR data and SMS code from the
 * launch bundle. When PinView reports a full PIN, it is checked for simplicity on its unmangled
 * form: a simple PIN shows an error and clears the entry, and any other PIN is routed to
 * activation together with the stored QR data and SMS code.
 */
package au.com.norrafen.connect.registration.presentation.presenter;

import android.os.Bundle;

import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.registration.presentation.widget.PinView;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.securitysdk.PinMangler;
import support.log.Logger;

public class SmsPinPresenter extends BasePresenter<SmsPinPresenter.SmsPinView, SmsPinPresenter.SmsPinNavigator> implements PinView.PinCompletionListener
{
	SoftTokenInteractor interactor;

	PinMangler pinMangler;

	private String qrData;
	private String smsData;

	public SmsPinPresenter()
	{
		// Standard presenter
	}

	@Override
	public void onCreate(Bundle state)
	{
		super.onCreate(state);

		// Both keys must be present; otherwise the fields stay null, only a warning is logged, and
		// later navigation passes those nulls on.
		if (state == null ||
			!(state.containsKey("qr_data") && state.containsKey("sms_data")))
		{
			Logger.warn("Shouldn't be able to launch this presenter without qr data or SMS code");
		}
		else
		{
			qrData = state.getString("qr_data");
			// Each key is removed as soon as it is read.
			state.remove("qr_data");

			smsData = state.getString("sms_data");
			state.remove("sms_data");
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		qrData = null;
		smsData = null;
	}

	public void onCancel()
	{
		final SmsPinNavigator router = getRouter();
		if (router != null)
		{
			router.navigateBack();
		}
	}

	private void onPinEntered(String pin)
	{
		// A null PIN is ignored with no feedback.
		if (pin != null)
		{
			// Only the simplicity check sees the unmangled PIN. Activation receives the PIN
			// exactly as PinView reported it.
			if (interactor.isPinSimple(pinMangler.unMangle(pin)))
			{
				final SmsPinView view = getView();
				if (view != null)
				{
					view.showPinTooSimple();
					view.clearPinError();
				}
			}
			else
			{
				final SmsPinNavigator router = getRouter();
				if (router != null)
				{
					router.navigateToActivation(qrData, smsData, pin);
				}
			}
		}
	}

	@Override
	public void onPinCompleted(String pin)
	{
		onPinEntered(pin);
	}

	//<editor-fold desc="Interface definitions">
	public interface SmsPinView extends BasePresenter.View2
	{
		void showPinTooSimple();

		void clearPinError();
	}

	public interface SmsPinNavigator extends BasePresenter.Router
	{
		void navigateBack();

		void navigateToActivation(String qrData, String smsData, String pin);
	}
	//</editor-fold>
}
