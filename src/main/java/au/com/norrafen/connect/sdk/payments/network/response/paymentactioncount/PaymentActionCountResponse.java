/*
 * Immutable holder for three payment counts: approvable/declinable, authorisable and repairable,
 * set in that constructor order. Because they are boxed Integers, any count can be null.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentactioncount;

public final class PaymentActionCountResponse {
    public final Integer APPROVABLE_DECLINABLE;

    public final Integer AUTHORISABLE;

    public final Integer REPAIRABLE;

    public PaymentActionCountResponse(Integer approvableDeclinable, Integer authorisable, Integer repairable) {
        APPROVABLE_DECLINABLE = approvableDeclinable;
        AUTHORISABLE = authorisable;
        REPAIRABLE = repairable;
    }
}
