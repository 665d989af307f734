package au.com.norrafen.accountssdk.network.mappers.factory.profiles.v1;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountCategory;
import au.com.norrafen.accountssdk.domain.AccountGoldType;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.accountssdk.domain.AccountProfileType;
import au.com.norrafen.accountssdk.domain.AccountStatus;
import au.com.norrafen.accountssdk.domain.AccountType;
import au.com.norrafen.accountssdk.network.responses.profiles.v1.AccountDto;

public abstract class AbstractAccountListFactory<A extends Account<I>, I extends AccountIdentifier> {

    /**
     * Instantiates account object.
     * @return the abstracted account object
     */
    @NonNull
    protected abstract A createAccount(@NonNull AccountDto dto);


    /**
     * Instantiates account identifier object.
     * @return the abstracted account identifier object
     */
    @NonNull
    protected abstract I createAccountIdentifier(@NonNull AccountDto dto);

    /**
     * Common mapping of the account dto across all the sub servicers
     * @param account the account object that is being mapped
     * @param dto the dto that is being mapped from
     */
    protected void mapAccount(@NonNull final A account, @NonNull final AccountDto dto) {
        account.setAccountName(dto.getNickname());
        account.setParentRef(dto.getParentRef());
        account.setVisible(dto.isVisible());
        account.setAccountAttributes(dto.getAccountAttributes());
        // Type and profile type both come from the same raw dto type, so subclasses can compare
        // the two results.
        account.setType(AccountType.fromAccountType(dto.getType()));
        account.setAccountProfileType(AccountProfileType.fromType(dto.getType()));
        account.setAccountCategory(AccountCategory.fromCategory(dto.getCategory()));
        account.setAccountStatus(AccountStatus.fromStatus(dto.getStatus()));
        account.setAccountGoldType(AccountGoldType.fromGoldType(dto.getGoldType()));

    }

    /**
     * Builds out an Account object.
     *
     * @param dto the account service dto for account
     * @return Account object containing all account related data.
     */
    @NonNull
    public A build(final AccountDto dto) {
        // build runs three steps in fixed order: create the account, attach the identifier, then
        // map the fields.
        final A account = createAccount(dto);
        // The identifier is set before mapAccount runs, so overrides of mapAccount can read it
        // from the account.
        account.setAccountIdentifier(createAccountIdentifier(dto));

        // Overrides may replace values set here, because the subclass decides what runs after the
        // call to super.
        mapAccount(account, dto);

        return account;
    }
}
