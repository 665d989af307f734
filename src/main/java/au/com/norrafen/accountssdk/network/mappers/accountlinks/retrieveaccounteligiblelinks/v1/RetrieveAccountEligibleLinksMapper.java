/*
 * Maps an eligible-links response to a list of AccountLink objects, one for each account whose
 * identifier a subclass can build. setAccountToken, setLinkType and setCurrentUsersAccounts must
 * be called before map. Every link is stamped with the stored token and link type and matched
 * against the stored account list. For each account DTO, createAccountLink gets an identifier from
 * the subclass's createIdentifier, finds the user's account with the same token and converts the
 * link flags into a LinkType map.
 */
package au.com.norrafen.accountssdk.network.mappers.accountlinks.retrieveaccounteligiblelinks.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.accountssdk.domain.accountlinks.AccountLink;
import au.com.norrafen.accountssdk.domain.accountlinks.LinkType;
import au.com.norrafen.accountssdk.network.responses.accountlinks.retrieveaccounteligiblelinks.v1.RetrieveAccountEligibleLinksDto;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class RetrieveAccountEligibleLinksMapper<AccountIdentifierT extends AccountIdentifier>
        implements DomainMapper<RetrieveAccountEligibleLinksDto, List<AccountLink<AccountIdentifierT>>> {
    /**
     * These fields hold the values from the last setter calls and are read by every later map call
     * on this instance.
     */
    private String mAccountToken;
    @Nullable
    private LinkType mLinkType;
    private List<Account> mCurrentUsersAccounts;

    @Override
    public List<AccountLink<AccountIdentifierT>> map(@Nullable RetrieveAccountEligibleLinksDto dto) {
        // A null response gives null, while a response with no accounts section gives an empty
        // list, so callers can tell the two apart.
        List<AccountLink<AccountIdentifierT>> result = null;

        if (dto != null) {
            result = new ArrayList<>();
            if (dto.accountsResponse != null) {
                // When accountsResponse is present, its accounts list is iterated directly and
                // must not be null.
                for (RetrieveAccountEligibleLinksDto.AccountsResponse.AccountDto accountDto : dto.accountsResponse.accounts) {
                    AccountLink<AccountIdentifierT> accountLink = createAccountLink(accountDto);
                    if (accountLink != null) {
                        result.add(accountLink);
                    }
                }
            }
        }

        return result;
    }

    @VisibleForTesting
    @Nullable
    AccountLink<AccountIdentifierT> createAccountLink(@NonNull RetrieveAccountEligibleLinksDto.AccountsResponse.AccountDto accountDto) {
        // A null identifier means the subclass rejected this account, so no link is built for it.
        AccountIdentifierT accountIdentifier = createIdentifier(accountDto);
        if (accountIdentifier != null) {

            // find the account from the current users accounts
            Account account = findAccount(accountDto.accountToken);

            Map<LinkType, Boolean> accountLinks = toLinkTypeMap(accountDto.accountLinks);
            return new AccountLink<>(mAccountToken, mLinkType, accountIdentifier, account, accountLinks);
        }
        return null;
    }

    /**
     * Finds the account instance from the current users list of accounts by account token.
     *
     * @param accountToken the account token to find the account by.
     * @return an account or null
     */
    @Nullable
    Account findAccount(@NonNull String accountToken) {
        Account result = null;

        if (mCurrentUsersAccounts == null) {
            throw new NullPointerException("mCurrentUsersAccounts is null");
        }

        for (Account account : mCurrentUsersAccounts) {
            if (accountToken.equals(account.getAccountIdentifier().getAccountToken())) {
                result = account;
                break;
            }
        }

        return result;
    }

    /**
     * Converts the account link DTOs into a map of link type to linked state, skipping unknown link types.
     */
    @VisibleForTesting
    @NonNull
    Map<LinkType, Boolean> toLinkTypeMap(@Nullable List<RetrieveAccountEligibleLinksDto.AccountsResponse.AccountDto.AccountLinkDto> accountLinks) {
        Map<LinkType, Boolean> result;

        if (accountLinks != null) {
            result = new EnumMap<>(LinkType.class);

            for (RetrieveAccountEligibleLinksDto.AccountsResponse.AccountDto.AccountLinkDto accountLinkDto : accountLinks) {
                LinkType linkType = LinkType.fromString(accountLinkDto.linkType);
                if (linkType != LinkType.UNKNOWN) {
                    result.put(linkType, accountLinkDto.isLinked);
                }
            }
        } else {
            result = Collections.emptyMap();
        }

        return result;
    }

    @VisibleForTesting
    @Nullable
    abstract AccountIdentifierT createIdentifier(@NonNull RetrieveAccountEligibleLinksDto.AccountsResponse.AccountDto accountDto);

    @Override
    public Class<RetrieveAccountEligibleLinksDto> getApiResponseType() {
        return RetrieveAccountEligibleLinksDto.class;
    }

    /**
     * The token set here is stamped on every AccountLink built by later map calls.
     */
    public void setAccountToken(String accountToken) {
        mAccountToken = accountToken;
    }

    public void setLinkType(@Nullable LinkType linkType) {
        mLinkType = linkType;
    }

    public void setCurrentUsersAccounts(List<Account> currentUsersAccounts) {
        mCurrentUsersAccounts = currentUsersAccounts;
    }
}
