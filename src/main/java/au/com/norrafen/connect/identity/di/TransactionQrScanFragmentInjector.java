/*
 * Declares the one method a component implements to inject a TransactionQrScanFragment.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.view.TransactionQrScanFragment;

public interface TransactionQrScanFragmentInjector {

    void injectTransactionQrScanFragment(TransactionQrScanFragment transactionQrScanFragment);

}
