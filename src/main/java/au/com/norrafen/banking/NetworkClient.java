/*
 * The service contract the banking client adds on top of SdkService. registerOperation takes a
 * listener and returns an OperationStore.Operation of the same type. Each lookup takes a non-null
 * input and returns a non-null NabError typed to the cached model it concerns.
 */
package au.com.norrafen.banking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.account.api.response.AccountResponse;
import au.com.norrafen.account.model.CachedPayee;
import au.com.norrafen.account.model.PaymentMethods;
import au.com.norrafen.banking.model.CachedBankInfo;
import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.operation.OperationStore;
import au.com.norrafen.request.alias.AliasLookup;

/**
 * The banking (payments lookup) client: bank info by BSB, PayID search and payment method types.
 */
public interface NetworkClient extends SdkService {
    <T> OperationStore.Operation<T> registerOperation(NabListener<T> listener);

    @NonNull
    NabError<CachedBankInfo> lookupBsb(@NonNull String bsb);

    @NonNull
    NabError<CachedPayee> findAlias(@NonNull AliasLookup lookup);

    /**
     * Every argument is nullable, so implementations must accept any mix of missing accounts,
     * payee or token. includeHistory is a boxed Boolean, so it can be absent as well as true or
     * false.
     */
    @NonNull
    NabError<PaymentMethods> createPayment(@Nullable AccountResponse source, @Nullable AccountResponse sourceBsbAccount,
                                          @Nullable CachedPayee payee, @Nullable String contactToken,
                                          @Nullable Boolean includeHistory);
}
