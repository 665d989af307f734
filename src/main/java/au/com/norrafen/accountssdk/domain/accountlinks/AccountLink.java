/*
 * Models one account's link state for caching: an account identifier, the Account the current user
 * owns (if any) and a map saying whether each link type already exists. The model id is built once
 * in the constructor. Equality, hashing and ordering use only the identifier, so two links for the
 * same account token match even when their prefix or link type differ.
 */
package au.com.norrafen.accountssdk.domain.accountlinks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.Collections;
import java.util.Map;

public class AccountLink<AccountIdentifierT extends AccountIdentifier> implements Cacheable<AccountLink> {

    @NonNull public final AccountIdentifierT accountIdentifier;
    @Nullable public final transient Account account;
    public final boolean currentUserOwnsAccount;
    @NonNull public final Map<LinkType, Boolean> existingAccountLinks;

    @NonNull private final String compositeId;

    /**
     * @param linkTypeOfAPI - nullable; a null link type appears as "null" in the model id.
     */
    public AccountLink(@NonNull String modelIdPrefix,
                       @Nullable LinkType linkTypeOfAPI,
                       @NonNull AccountIdentifierT accountIdentifier,
                       @Nullable Account account,
                       @NonNull Map<LinkType, Boolean> existingAccountLinks) {
        // The model id joins the prefix, the link type value and the account token with slashes;
        // for example, prefix "links", OFFSET and token "T1" give "links/OFFSET/T1".
        compositeId = new StringBuilder(modelIdPrefix)
                .append('/')
                .append(linkTypeOfAPI != null ? linkTypeOfAPI.value : "null")
                .append('/')
                .append(accountIdentifier.getAccountToken())
                .toString();
        this.accountIdentifier = accountIdentifier;
        this.account = account;
        // Ownership is fixed at construction by whether an Account was passed in.
        this.currentUserOwnsAccount = this.account != null;
        // Wraps the caller's map in a read-only view instead of copying it, so later changes to
        // that map still show through.
        this.existingAccountLinks = Collections.unmodifiableMap(existingAccountLinks);
    }

    @Nullable
    public String getAccountNickname() {
        return account != null ? account.getAccountName() : null;
    }

    @Nullable
    public Boolean isAccountVisible() {
        // Returns null rather than false when no Account is held, so callers can tell "unknown"
        // apart from hidden.
        return account != null ? account.isVisible() : null;
    }

    public boolean isCurrentlyLinked(@NonNull LinkType linkType) {
        // A missing key, a null value and FALSE all count as not linked.
        return Boolean.TRUE.equals(existingAccountLinks.get(linkType));
    }

    @Override
    public int hashCode() {
        return accountIdentifier.getAccountToken().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountLink accountLink = (AccountLink) o;

        return accountIdentifier.getAccountToken().equals(accountLink.accountIdentifier.getAccountToken());
    }

    @NonNull
    @Override
    public String getModelId() {
        return compositeId;
    }

    @Override
    public int compareTo(@NonNull AccountLink another) {
        return accountIdentifier.compareTo(another.accountIdentifier);
    }
}
