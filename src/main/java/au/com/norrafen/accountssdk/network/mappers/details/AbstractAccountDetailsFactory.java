package au.com.norrafen.accountssdk.network.mappers.details;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;

/**
 * Base factory that builds a typed <code>Account</code> from an account details response.
 */
public abstract class AbstractAccountDetailsFactory<AccountT extends Account<AccountIdentifierT>,
        AccountIdentifierT extends AccountIdentifier, ResponseT> {

    @NonNull
    public abstract AccountT createAccount(@NonNull ResponseT responseDto);

    @NonNull
    public abstract AccountIdentifierT createAccountIdentifier(@NonNull ResponseT responseDto);

    public abstract void mapAccount(@NonNull AccountT account, @NonNull ResponseT
            responseDto);
    /**
     * Use this method to build a particular <code>Account</code> sub-type.
     *
     * @return an instance of <code>Account</code> sub-type.
     */
    @NonNull
    public AccountT build(@NonNull ResponseT responseDto) {
        // Every subtype is built in the same order: create the instance, attach the identifier,
        // then map the fields. The identifier is attached before mapAccount, so every mapping step
        // sees an account that already has one.
        AccountT account = createAccount(responseDto);
        account.setAccountIdentifier(createAccountIdentifier(responseDto));
        mapAccount(account, responseDto);
        return account;
    }

}
