/*
 * Holds the parsed response that lists accounts and, for each one, which link types apply and
 * whether they are linked, on top of the shared NabResponse fields. The nesting mirrors the JSON:
 * an optional accountsResponse wraps a list of accounts, and each account may carry a list of
 * links.
 */
package au.com.norrafen.accountssdk.network.responses.accountlinks.retrieveaccounteligiblelinks.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.api.NabResponse;

import java.util.List;

/**
 * Data Transfer Object for the retrieve account eligible links response.
 */
public class RetrieveAccountEligibleLinksDto extends NabResponse {

    /**
     * May be null, so check it before reading accounts.
     */
    @Nullable
    public final AccountsResponse accountsResponse;

    public RetrieveAccountEligibleLinksDto(@Nullable final AccountsResponse accountsResponse) {
        this.accountsResponse = accountsResponse;
    }

    public static class AccountsResponse {
        @NonNull
        public final List<AccountDto> accounts;

        public AccountsResponse(@NonNull final List<AccountDto> accounts) {
            this.accounts = accounts;
        }

        public static class AccountDto {
            @NonNull
            public final String accountToken;
            @NonNull
            public final String accountIdDisplay;
            /**
             * May be null as well as empty, so callers must handle both cases.
             */
            @Nullable
            public final List<AccountLinkDto> accountLinks;
            public AccountDto(@NonNull final String accountToken,
                              @NonNull final String accountIdDisplay,
                              @Nullable final List<AccountLinkDto> accountLinks) {
                this.accountToken = accountToken;
                this.accountIdDisplay = accountIdDisplay;
                this.accountLinks = accountLinks;
            }

            /**
             * One link entry. linkType is a plain string, not an enum, so unfamiliar types pass
             * through unchanged.
             */
            public static class AccountLinkDto {
                @NonNull
                public final String linkType;
                /**
                 * A primitive, so unlike the other fields here it can never be null.
                 */
                public final boolean isLinked;
                public AccountLinkDto(@NonNull final String linkType,
                                      final boolean isLinked) {
                    this.linkType = linkType;
                    this.isLinked = isLinked;
                }
            }
        }
    }
}
