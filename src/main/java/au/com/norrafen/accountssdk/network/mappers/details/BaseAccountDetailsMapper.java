/*
 * Template for details mappers: map checks the response with hasValue, reads its struct type, asks
 * the subclass for a matching factory and lets that factory build the account. Subclasses
 * therefore supply only these three hooks and the response type.
 */
package au.com.norrafen.accountssdk.network.mappers.details;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

/**
 * Maps a response to a typed account, using a factory chosen by the response's struct type.
 */
public abstract class BaseAccountDetailsMapper<ResponseT, FactoryT extends AbstractAccountDetailsFactory> implements DomainMapper<ResponseT, Account> {

    @Override
    public Account map(ResponseT responseDto) {
        Account<AccountIdentifier> account = null;
        // Without a value, the struct type and the factory are never consulted and null is
        // returned.
        if (hasValue(responseDto)) {
            FactoryT factory = getFactory(getStructType(responseDto));
            account = factory.build(responseDto);
        }
        return account;
    }

    @Nullable
    protected abstract String getStructType(ResponseT responseDto);

    @NonNull
    protected abstract FactoryT getFactory(@Nullable String value);

    protected abstract boolean hasValue(ResponseT responseDto);
}
