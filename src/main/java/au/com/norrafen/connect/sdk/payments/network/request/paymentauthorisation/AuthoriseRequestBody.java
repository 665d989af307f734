/*
 * Carries a token and a list of per-payment actions for an authorisation call. Each
 * AuthoriseDetail pairs one payment id with one action string. Both constructors store the given
 * references without checking them.
 */
package au.com.norrafen.connect.sdk.payments.network.request.paymentauthorisation;

import java.util.List;

public class AuthoriseRequestBody {

    public String token;
    public List<AuthoriseDetail> paymentActions;

    public AuthoriseRequestBody(String token, List<AuthoriseDetail> paymentActions) {
        this.token = token;
        this.paymentActions = paymentActions;
    }

    public static class AuthoriseDetail {
        public String paymentId;
        public String action;

        public AuthoriseDetail(String paymentId, String action) {
            this.paymentId = paymentId;
            this.action = action;

        }
    }

}
