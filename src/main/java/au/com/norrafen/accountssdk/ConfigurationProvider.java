/*
 * Supplies the API version enum chosen for each of six request kinds; AccountsSdkBuilder hands it
 * to AccountRetrofitService, and every getter is marked non-null.
 */
package au.com.norrafen.accountssdk;

import androidx.annotation.NonNull;

public interface ConfigurationProvider {

    @NonNull
    RetrieveAccountApiVersion getRetrieveAccountApiVersion();

    @NonNull
    RetrieveTransactionsApiVersion getRetrieveTransactionsApiVersion();

    @NonNull
    RetrieveAccountDetailsApiVersion getRetrieveAccountDetailsApiVersion();

    @NonNull
    RepaymentOptionsApiVersion getRepaymentOptionsApiVersion();

    @NonNull
    RetrieveSavingsGoalsApiVersion getRetrieveSavingsGoalsApiVersion();

    @NonNull
    RetrieveSavingsGoalDetailsApiVersion getRetrieveSavingsGoalDetailsApiVersion();
}
