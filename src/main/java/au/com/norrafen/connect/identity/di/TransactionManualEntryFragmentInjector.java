/*
 * Declares the one method a component implements to inject a TransactionManualEntryFragment's
 * members.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.view.TransactionManualEntryFragment;

public interface TransactionManualEntryFragmentInjector {

    void injectTransactionManualEntryFragment(TransactionManualEntryFragment transactionManualEntryFragment);

}
