/*
 * Mutable holder for the payment list screen state: the payment and scheduled payment lists, the
 * payment ids and a map of authorisation items keyed by payment id.
 */
package au.com.norrafen.connect.payments.model;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of the payment list
 */
public class PaymentListState {

  private List<PaymentDetails> payments;
  private List<PaymentDetails> scheduledPayments;
  private List<String> paymentIds;
  /**
   * Initialised empty so the map itself is never null.
   */
  @NonNull
  private Map<String, PaymentItem> authorisations = new HashMap<>();

  public List<PaymentDetails> getPayments() {
    return payments;
  }

  /**
   * Stores the caller's list itself rather than a copy, so later changes to that list show through
   * the getter; the other setters behave the same way.
   */
  public void setPayments(List<PaymentDetails> payments) {
    this.payments = payments;
  }

  public List<PaymentDetails> getScheduledPayments() {
    return scheduledPayments;
  }

  public void setScheduledPayments(List<PaymentDetails> scheduledPayments) {
    this.scheduledPayments = scheduledPayments;
  }

  public List<String> getPaymentIds() {
    return paymentIds;
  }

  public void setPaymentIds(List<String> paymentIds) {
    this.paymentIds = paymentIds;
  }

  @NonNull
  public PaymentItem getAuthorisation(String paymentId) {
    // An id never passed to putAuthorisation returns null from the HashMap lookup.
    return authorisations.get(paymentId);
  }

  public void putAuthorisation(String paymentId, @NonNull PaymentItem authorisation) {
    // A second put for the same payment id replaces the earlier item.
    authorisations.put(paymentId, authorisation);
  }
}
