/*
 * Runs the QR scanning step of registration. On create it asks the view for camera permission if
 * the PermissionChecker reports it missing, then handles the permission, scanner and settings
 * results that the hosting screen forwards to it. A successful scan is joined into one string and
 * verified by the interactor on the executor, and the outcome is applied on the main thread. A
 * valid code routes to activation with that code; a rejected one is cleared and an error is shown.
 * scannedQr is shared between the result handler and the verification callback.
 */
package au.com.norrafen.connect.registration.presentation.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.PermissionChecker;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import support.log.Logger;

import java.util.concurrent.ExecutorService;

public class QrScanPresenter extends BasePresenter<QrScanPresenter.QrScanView, QrScanPresenter.QrScanNavigator>
{
	SoftTokenInteractor interactor;

	PermissionChecker permissionChecker;

	ExecutorService executor;

	/**
	 * Set by onScanResult and cleared when verification rejects the code. The verification task
	 * works on its own copy of it.
	 */
	private String scannedQr;

	public QrScanPresenter()
	{
		// Standard presenter
	}

	@Override
	public void onCreate(Bundle state)
	{
		super.onCreate(state);

		// The request code 0 given here is the one onCameraPermissionResult checks for.
		if (!permissionChecker.hasPermission(Manifest.permission.CAMERA))
		{
			getView().requestPermission(Manifest.permission.CAMERA, 0);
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

	public void onCameraPermissionResult(int requestCode, @NonNull int[] grantResults)
	{
		// Only request code 0 with an empty or not-granted result is handled; a granted result
		// makes no call. In that case the view is asked again, and scanning starts if it reports
		// the permission; otherwise the router opens settings.
		if (requestCode == 0 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED))
		{
			final QrScanView view = getView();
			if (view != null)
			{
				if(view.isPermissionGranted(Manifest.permission.CAMERA))
				{
					view.startScanning();
				}
				else
				{
					final QrScanNavigator router = getRouter();
					if (router != null)
					{
						router.navigateToSettings();
					}
				}
			}
		}
	}

	public void onScanResult(int requestCode, int resultCode, Intent data)
	{
		// Scanner result codes: -1 scanned, -2 cancelled, 0 resume scanning, anything else is an error.
		if (requestCode == 123)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				// Join all scanned strings into a single string to give to the interactor.
				String[] scannedQrArr = data.getStringArrayExtra("SCAN_RESULT");
				// The array length only sets the builder's starting capacity, which grows as
				// strings are appended. Example: ["AB", "CD"] joins to "ABCD".
				StringBuilder sb = new StringBuilder(scannedQrArr.length);
				for (String s : scannedQrArr)
				{
					sb.append(s);
				}

				scannedQr = sb.toString();

				// An empty join, such as from an empty array or from strings that are all empty,
				// counts as invalid and never reaches the interactor.
				if (scannedQr.isEmpty())
				{
					// Got invalid data.
					Logger.warn("QR code was invalid, most likely a not a Figaro QR");
					final QrScanView view = getView();
					if (view != null)
					{
						view.showInvalidQrError();
					}
				}
				else
				{
					Logger.debug("Scanned QR code");

					verifyScannedQr();
				}
			}
			else if (resultCode == -2)
			{
				// Cancelled
				Logger.info("Scan cancelled");
			}
			else if (resultCode == Activity.RESULT_CANCELED)
			{
				Logger.info("Scan resumed");
				resumeScan();
			}
			else
			{
				// Some unexpected error during scanning
				Logger.warn("Some error occurred during scanning with error code: " + resultCode);
				// Any result code not matched above is treated like invalid data.
				final QrScanView view = getView();
				if (view != null)
				{
					view.showInvalidQrError();
				}
			}
		}
	}

	private void verifyScannedQr()
	{
		// Verification runs on the executor; the router and view calls below are posted back to
		// the main thread.
		final String qr = scannedQr;
		// The field is copied into a final local first, so the task and the posted callback use
		// the value scanned at this point even if scannedQr changes meanwhile.
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				final NabError rc = interactor.verifyQrToken(qr, 484);

				new Handler(Looper.getMainLooper()).post(new Runnable()
				{
					@Override
					public void run()
					{
						// Only ErrorType NONE counts as a valid code.
						if (rc.getErrorType() == NabError.ErrorType.NONE)
						{
							final QrScanNavigator router = getRouter();
							if (router != null)
							{
								router.navigateToActivation(qr);
							}
						}
						else
						{
							// The rejected code is dropped so it is not kept after the error is
							// shown.
							scannedQr = null;

							final QrScanView view = getView();
							if (view != null)
							{
								view.showInvalidQrError();
							}
						}
					}
				});
			}
		});
	}

	public void onSettingsResult(int result)
	{
		// On RESULT_OK the scanner is shown again; any other result goes to the
		// permission-denied screen.
		if (result == Activity.RESULT_OK)
		{
			final QrScanView view = getView();
			if (view != null)
			{
				view.showScanner();
			}
		}
		else
		{
			final QrScanNavigator router = getRouter();
			if (router != null)
			{
				router.navigateToPermissionDenied();
			}
		}
	}

	public void onCancel()
	{
		final QrScanNavigator router = getRouter();
		if (router != null)
		{
			router.navigateBack();
		}
	}

	/**
	 * Also called from onScanResult when the scanner returns RESULT_CANCELED.
	 */
	public void resumeScan()
	{
		final QrScanView view = getView();
		if (view != null)
		{
			view.showScanner();
		}
	}

	//<editor-fold desc="Interface definitions">
	public interface QrScanView extends BasePresenter.View2
	{
		void requestPermission(String permission, int requestCode);

		void startScanning();

		boolean isPermissionGranted(String permission);

		void showScanner();

		void showInvalidQrError();
	}

	public interface QrScanNavigator extends BasePresenter.Router
	{
		void navigateBack();

		void navigateToSettings();

		void navigateToPermissionDenied();

		void navigateToActivation(String qrData);
	}
	//</editor-fold>
}
