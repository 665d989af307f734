/*
 * Turns one v13 account-list DTO into a typed domain account in a fixed order. build asks the
 * subclass for an empty account through createAccount, attaches the identifier from
 * createAccountIdentifier, then runs mapAccount. mapAccount copies the fields shared by every
 * account type and converts the account-level flag list. Subclasses override mapAccount to add
 * type-specific fields, calling super first so the shared fields are already set.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountCategory;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.accountssdk.domain.AccountLevelFlag;
import au.com.norrafen.accountssdk.domain.AccountStatus;
import au.com.norrafen.accountssdk.domain.AccountType;
import au.com.norrafen.accountssdk.network.responses.list.v13.AccountDto;
import au.com.norrafen.accountssdk.network.responses.list.v13.AccountLevelFlagDto;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAccountListFactory <
    A extends Account<I>,
    I extends AccountIdentifier> {

    public void mapAccount(
            @NonNull final A account,
            @NonNull final AccountDto dto) {

        account.setAccountName(dto.getNickname());
        account.setType(AccountType.fromAccountType(dto.getAccountType()));
        account.setAccountCategory(AccountCategory.fromCategory(dto.getCategory()));
        account.setAccountStatus(AccountStatus.fromStatus(dto.getStatus()));
        account.setParentRef(dto.getParentRef());
        account.setVisible(dto.isVisible());
        account.setCode(dto.getCode());
        account.setNominatedAccount(dto.isNominatedAccount());
        account.setOwnershipType(dto.getOwnershipType());

        mapAccountLevelFlags(account, dto);
    }

    private void mapAccountLevelFlags(
            @NonNull final A account,
            @NonNull final AccountDto dto) {

        final List<AccountLevelFlagDto> dtos = dto.getAccountLevelFlags();

        // A null or empty flag list leaves the account's flags as they were; otherwise a new list
        // replaces them, holding one AccountLevelFlag per DTO in the same order.
        if (dtos != null && dtos.size() > 0) {
            final List<AccountLevelFlag> flags = new ArrayList<>();
            for (final AccountLevelFlagDto flagDto : dtos) {
                final AccountLevelFlag flag = new AccountLevelFlag();
                flag.setIdentifier(flagDto.identifier);
                flag.setValue(flagDto.value);
                flags.add(flag);
            }
            account.setAccountLevelFlags(flags);
        }
    }

    @NonNull
    public A build(final AccountDto dto) {
        // The order is fixed: creation, then identifier, then field mapping, so any subclass
        // mapAccount override runs after the identifier is attached.
        final A account = createAccount(dto);
        account.setAccountIdentifier(createAccountIdentifier(dto));
        mapAccount(account, dto);
        return account;
    }

    @NonNull
    public abstract A createAccount(@NonNull final AccountDto dto);

    @NonNull
    public abstract I createAccountIdentifier(@NonNull final AccountDto dto);

}
