/*
 * Builds the body for updating an account link: the outer object wraps one
 * UpdateAccountLinkRequest under updateAccountLinkRequest, holding the account token and link type
 * as text, both final and set once in constructors.
 */
package au.com.norrafen.accountssdk.network.requests.accountlinks.updateaccountlink.v1;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.accountlinks.LinkType;

public class UpdateAccountLinkRequestBody {

    @NonNull
    public final UpdateAccountLinkRequest updateAccountLinkRequest;

    public UpdateAccountLinkRequestBody(@NonNull String accountToken, @NonNull LinkType linkType) {
        updateAccountLinkRequest = new UpdateAccountLinkRequest(accountToken, linkType);
    }

    public static class UpdateAccountLinkRequest {
        @NonNull
        public final String accountToken;
        @NonNull
        public final String linkType;

        public UpdateAccountLinkRequest(@NonNull String accountToken, @NonNull LinkType linkType) {
            this.accountToken = accountToken;
            // Stored as LinkType's toString() text, so the body carries that string.
            this.linkType = linkType.toString();
        }
    }
}
