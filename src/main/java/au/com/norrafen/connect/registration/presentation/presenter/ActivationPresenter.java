/*
 * Drives the last registration step. It takes the QR data, SMS code and PIN from the launch
 * bundle, compares a second PIN entry against the stored one, and activates the soft token on the
 * executor. On success it saves a newly generated device ID and routes to the success screen; on
 * failure it maps the returned error to one of the view's error screens. The three inputs live in
 * fields from onCreate until onDestroy or a successful activation clears them, so onCreate must
 * see a complete bundle before any PIN is completed.
 */
package au.com.norrafen.connect.registration.presentation.presenter;

import android.os.Bundle;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.util.NabErrorChecks;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.registration.presentation.widget.PinView;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.sdk.softtoken.SoftTokenRegistrationInteractor;
import au.com.norrafen.sdk.softtoken.domain.ActivateTokenThrowable;
import au.com.norrafen.securitysdk.PinMangler;
import dagger.Lazy;
import support.log.Logger;

import java.util.UUID;
import java.util.concurrent.ExecutorService;

public class ActivationPresenter extends BasePresenter<ActivationPresenter.ActivationView, ActivationPresenter.ActivationNavigator> implements PinView.PinCompletionListener
{
	AndroidResources stringResolver;
	SoftTokenRegistrationInteractor interactor;
	IdentityStore identityStore;
	ExecutorService executor;

	/**
	 * Resolved on the worker thread at activation time. Its session ID is passed to the interactor
	 * only when it reports itself both supported and enabled.
	 */
	Lazy<CrashReporter> credentialsProvider;

	PinMangler pinMangler;

	/**
	 * Filled from the launch bundle in onCreate and read by the activation task. The PIN is kept
	 * as received and goes through pinMangler.unMangle only when it is handed to the interactor.
	 */
	private String qrData;
	private String smsData;
	private String pinData;

	public ActivationPresenter()
	{
		// Standard presenter
	}

	@Override
	public void onCreate(Bundle state)
	{
		super.onCreate(state);

		// All three keys must be present. If any is missing, the fields stay null and only a
		// warning is logged, so a later PIN entry compares against null and always gets the
		// mismatch message.
		if (state == null ||
			!(state.containsKey("qr_data") &&
				state.containsKey("sms_data") &&
				state.containsKey("pin_data")))
		{
			Logger.warn("Shouldn't be able to launch this presenter without qr data, SMS code and PIN code");
		}
		else
		{
			// Each value is removed from the bundle right after it is read, so the bundle keeps no
			// copy of it.
			qrData = state.getString("qr_data");
			state.remove("qr_data");

			smsData = state.getString("sms_data");
			state.remove("sms_data");

			pinData = state.getString("pin_data");
			state.remove("pin_data");
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Drops the registration inputs when the presenter is torn down.
		qrData = null;
		smsData = null;
		pinData = null;
	}

	public void onCancel()
	{
		final ActivationNavigator router = getRouter();
		if (router != null)
		{
			router.navigateBack();
		}
	}

	/**
	 * A match starts activation. Any other entry, including one made while pinData is null, only
	 * shows the mismatch message and leaves the stored values as they are.
	 */
	private void onPinEntered(String pin)
	{
		// Check the PINs again and activate
		if (pin.equals(pinData))
		{
			activateToken();
		}
		else
		{
			final ActivationView view = getView();
			if (view != null)
			{
				view.showPinMismatch();
			}
		}
	}

	/**
	 * Activate the token
	 */
	private void activateToken()
	{
		//Start activation process
		final ActivationView view = getView();
		if (view != null)
		{
			// The progress message and indicator are shown on the calling thread before the work
			// is handed to the executor.
			view.showMessage(stringResolver.getString(R.string.pin_confirmation_progressbar_title));
			view.showProgress();
		}

		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// Create a device ID to use from this point on
				final String deviceId = UUID.randomUUID().toString();

				NabError error;

				// Activate the token.
				final CrashReporter crashReporter = credentialsProvider.get();
				// Both checks must pass for the call that carries the session ID; otherwise the
				// four-argument call runs.
				if (crashReporter.isSupported() && crashReporter.isEnabled())
				{
					error = interactor.activate(qrData, smsData, pinMangler.unMangle(pinData), deviceId, crashReporter.getSessionId());
				}
				else
				{
					error = interactor.activate(qrData, smsData, pinMangler.unMangle(pinData), deviceId);
				}

				// Activation was successful, so save the device ID
				if (error.getErrorType() == NabError.ErrorType.NONE)
				{
					identityStore.setDeviceId(deviceId);

					final ActivationNavigator router = getRouter();
					if (router != null)
					{
						router.navigateToSuccess();
					}

					// Cleared only after success, so after a failure the same inputs stay
					// available for another confirmation attempt.
					qrData = null;
					smsData = null;
					pinData = null;
				}
				else
				{
					final ActivationView view = getView();
					if (view != null)
					{
						view.hideLoading();

						// Loading is hidden before ErrorMapper is given the error. When it reports
						// the session or SSL error as handled, no other error screen is shown.
						if (!ErrorMapper.handleSessionOrSslError(error, eventPublisher))
						{
							// Hide the progress dialog
							view.hideProgressError();

							// Check if there was an error activating the token
							if (error.getCause() instanceof ActivateTokenThrowable)
							{
								view.showTokenActivationError();
							}
							else
							{
								final String statusCode = NabErrorChecks.getStatusCodeString(error);
								if (statusCode == null)
								{
									view.showGenericError();
								}
								else
								{
									// Example: "API-2162" shows the code error, and "API-420"
									// shares the token activation screen. "API-520" and any code
									// not listed fall through to the generic error.
									switch (statusCode)
									{
										case "API-2160":
											view.showInvalidQrError();
											break;
										case "API-2161":
											view.showServerError();
											break;
										case "API-2162":
											view.showCodeError();
											break;
										case "API-2163":
											view.showNetworkError();
											break;
										case "API-420":
											view.showTokenActivationError();
											break;
										case "API-520":
										default:
											view.showGenericError();
											break;
									}
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Called by PinView once a full PIN is entered.
	 */
	@Override
	public void onPinCompleted(String pin)
	{
		onPinEntered(pin);
	}

	//<editor-fold desc="Interface definitions">
	public interface ActivationView extends BasePresenter.View2
	{
		void showProgress();

		void hideProgressError();

		void showTokenActivationError();

		void showGenericError();

		void showNetworkError();

		void showServerError();

		void showCodeError();

		void showPinMismatch();

		void showInvalidQrError();
	}

	/**
	 * Back is used on cancel, and success only after the interactor returns NONE.
	 */
	public interface ActivationNavigator extends BasePresenter.Router
	{
		void navigateBack();

		void navigateToSuccess();
	}
	//</editor-fold>
}
