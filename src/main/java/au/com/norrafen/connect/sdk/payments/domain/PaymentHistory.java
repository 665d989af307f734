/*
 * Serialisable history for one payment: its id, an execution time kept as a string, and the list
 * of history items.
 */
package au.com.norrafen.connect.sdk.payments.domain;

import au.com.norrafen.connect.sdk.payments.network.response.paymenthistory.PaymentHistoryItem;

import java.io.Serializable;
import java.util.List;

public class PaymentHistory implements Serializable {
    public String paymentId;
    public String timeExecuted;
    public List<PaymentHistoryItem> paymentHistoryItems;
}
