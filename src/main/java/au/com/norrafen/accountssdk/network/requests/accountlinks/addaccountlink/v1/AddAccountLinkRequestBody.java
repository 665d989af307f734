/*
 * Builds the body for adding an account link: the outer object wraps one AddAccountLinkRequest
 * under addAccountLinkRequest, which carries the account token and link type as text, both final
 * and set once in constructors.
 */
package au.com.norrafen.accountssdk.network.requests.accountlinks.addaccountlink.v1;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.accountlinks.LinkType;

public class AddAccountLinkRequestBody {

    @NonNull
    public final AddAccountLinkRequest addAccountLinkRequest;

    public AddAccountLinkRequestBody(@NonNull String accountToken, @NonNull LinkType linkType) {
        addAccountLinkRequest = new AddAccountLinkRequest(accountToken, linkType);
    }

    public static class AddAccountLinkRequest {
        @NonNull
        public final String accountToken;
        @NonNull
        public final String linkType;

        public AddAccountLinkRequest(@NonNull String accountToken, @NonNull LinkType linkType) {
            this.accountToken = accountToken;
            // Stored as LinkType's toString() text, so the body carries that string.
            this.linkType = linkType.toString();
        }
    }
}
