/*
 * Turns the jsoup page returned after authentication into an AuthenticateResult through two
 * substring checks: whether the page contains the user-id marker, and whether it contains the
 * notice that secret questions must be set up on another site. getApiResponseType reports
 * Document, so the response arrives as a parsed page.
 */
package au.com.norrafen.connect.sdk.identity.network.mappers;

import au.com.norrafen.connect.sdk.identity.domain.AuthenticateResult;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.TextUtils;

import org.jsoup.nodes.Document;

public class NabConnectAuthenticateMapper implements DomainMapper<Document, AuthenticateResult> {
    private static final String LOGIN_USER_ID_KEY = "nav-user-details_userid";
    private static final String SECRET_QUESTION_SETUP_REQUIRED_KEY = "The Set Secret Questions feature is not supported in NABConnect mobile. Please visit the standard site";

    @Override
    public AuthenticateResult map(Document response) {
        // The marker is searched in outerHtml and the notice in html; an empty string makes its
        // flag false.
        String responseBody = response.outerHtml();
        String responseBodyText = response.html();
        return new AuthenticateResult(TextUtils.isNotEmpty(responseBody) && responseBody.contains(LOGIN_USER_ID_KEY),
                TextUtils.isNotEmpty(responseBodyText) && responseBodyText.contains(SECRET_QUESTION_SETUP_REQUIRED_KEY));
    }

    @Override
    public Class<Document> getApiResponseType() {
        return Document.class;
    }
}
