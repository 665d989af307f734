/*
 * Base for the v11 detail factories: it fills the fields common to every account type and merges a
 * stored base account into each built account. The owning mapper sets that base account before
 * build runs. Subclasses call super.mapAccount first and then copy their own sub-structure. The
 * two static helpers convert offset-account DTOs into domain objects for them.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v11;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.accountssdk.domain.OffsetLinkedAccount;
import au.com.norrafen.accountssdk.domain.OffsetLoanAccount;
import au.com.norrafen.accountssdk.network.mappers.details.AbstractAccountDetailsFactory;
import au.com.norrafen.accountssdk.network.responses.details.v11.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v11.OffsetLinkedAccountDto;
import au.com.norrafen.accountssdk.network.responses.details.v11.OffsetLoanAccountDto;

public abstract class AbstractAccountDetailsFactoryV11<AccountT extends Account<AccountIdentifierT>,
        AccountIdentifierT extends AccountIdentifier> extends AbstractAccountDetailsFactory<AccountT, AccountIdentifierT, AccountDetailsApiOutput> {

    /**
     * Set per request through setBaseAccount. It may be null when no account with the requested
     * token was found, and it is passed as is to mergeBaseAccountInfo.
     */
    private Account mBaseAccount;

    @CallSuper
    @Override
    public void mapAccount(@NonNull AccountT account, @NonNull AccountDetailsApiOutput responseDto) {
        account.setProductName(responseDto.accountDetailsResponse.productName);
        account.setProductCode(responseDto.accountDetailsResponse.productCode);
        account.mergeBaseAccountInfo(mBaseAccount);
    }

    /**
     * Returns null for a null DTO, so callers can pass an absent response field straight through.
     */
    protected static OffsetLinkedAccount mapOffsetLinkedAccount(OffsetLinkedAccountDto offsetCurrentAccount) {
        if (offsetCurrentAccount != null) {
            return new OffsetLinkedAccount(
                    offsetCurrentAccount.accountToken,
                    offsetCurrentAccount.bsb,
                    offsetCurrentAccount.accountNumber,
                    offsetCurrentAccount.accountNickname);
        }
        return null;
    }

    protected static OffsetLoanAccount mapOffsetLoanAccount(OffsetLoanAccountDto dto) {
        if (dto != null) {
            return new OffsetLoanAccount(
                    dto.accountToken,
                    dto.bsb,
                    dto.accountNumber,
                    dto.accountNickname);
        }
        return null;
    }

    public void setBaseAccount(Account baseAccount) {
        mBaseAccount = baseAccount;
    }
}
