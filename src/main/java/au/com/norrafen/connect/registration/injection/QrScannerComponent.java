/*
 * One-method component contract; QrScannerActivity.injectDependencies builds a
 * DaggerQrScannerComponent with QrScanPresenterDeps and calls inject(this) on it.
 */
package au.com.norrafen.connect.registration.injection;

import au.com.norrafen.connect.registration.presentation.view.QrScannerActivity;

/**
 * Fills the injected members of a QrScannerActivity.
 */
public interface QrScannerComponent {

  void inject(QrScannerActivity activity);
}
