/*
 * Template for turning one v12 AccountDto into a typed Account with its identifier. build runs a
 * fixed order: createAccount supplies the subclass instance, createAccountIdentifier derives the
 * identifier, then mapAccount copies the common fields and the account-level flags. Subclasses
 * override mapAccount to add their own fields after calling super, and both abstract hooks receive
 * the same DTO.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.accountssdk.domain.AccountLevelFlag;
import au.com.norrafen.accountssdk.domain.AccountStatus;
import au.com.norrafen.accountssdk.domain.AccountType;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountDto;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountLevelFlagDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the API DTO to an account {@link Account} objects
 */
public abstract class AbstractAccountListFactory<A extends Account<I>,I extends AccountIdentifier> {

    @NonNull
    public abstract A createAccount(@NonNull AccountDto accountApiOutput);

    /**
     * Copies the fields every account type shares. Type and status go through enum lookup helpers
     * instead of being stored as raw strings. The overrides shown call this first, so their own
     * setters run afterwards.
     */
    public void mapAccount(@NonNull A account, @NonNull AccountDto accountApiOutput) {
        account.setAccountName(accountApiOutput.getNickname());
        account.setType(AccountType.fromAccountType(accountApiOutput.getAccountType()));
        account.setAccountStatus(AccountStatus.fromStatus(accountApiOutput.getStatus()));
        account.setParentRef(accountApiOutput.getParentRef());
        account.setVisible(accountApiOutput.isVisible());
        account.setCode(accountApiOutput.getCode());
        account.setNominatedAccount(accountApiOutput.isNominatedAccount());
        account.setOwnershipType(accountApiOutput.getOwnershipType());

        mapAccountLevelFlags(account, accountApiOutput);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Account level Flags
    ///////////////////////////////////////////////////////////////////////////

    private void mapAccountLevelFlags(
            @NonNull  A account,
            @NonNull AccountDto accountApiOutput) {
        List<AccountLevelFlagDto> accountLevelFlagsApiOutput = accountApiOutput.getAccountLevelFlags();
        // A null or empty flag list leaves the account's flags untouched. Only a non-empty list
        // replaces them.
        if (accountLevelFlagsApiOutput != null &&
                accountLevelFlagsApiOutput.size() > 0){
            List<AccountLevelFlag> accountLevelFlagList = new ArrayList<>();
            // Creates one AccountLevelFlag per DTO entry, in input order, keeping duplicates.
            for(AccountLevelFlagDto accountLevelFlagApiOutput : accountLevelFlagsApiOutput){
                AccountLevelFlag accountLevelFlag = new AccountLevelFlag();
                accountLevelFlag.setIdentifier(accountLevelFlagApiOutput.identifier);
                accountLevelFlag.setValue(accountLevelFlagApiOutput.value);
                accountLevelFlagList.add(accountLevelFlag);
            }
            account.setAccountLevelFlags(accountLevelFlagList);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Factory build
    ///////////////////////////////////////////////////////////////////////////

    @NonNull
    public A build(AccountDto accountApiOutput) {
        // The identifier is set before mapAccount runs, so an override of mapAccount can already
        // read it.
        A account = createAccount(accountApiOutput);
        account.setAccountIdentifier(createAccountIdentifier(accountApiOutput));
        mapAccount(account, accountApiOutput);
        return account;
    }

    /**
     * Builds the subclass-specific identifier. build calls it right after createAccount.
     */
    @NonNull
    public abstract I createAccountIdentifier(@NonNull AccountDto accountApiOutput);
}
