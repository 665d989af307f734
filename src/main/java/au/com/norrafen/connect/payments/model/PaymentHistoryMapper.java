/*
 * Converts a PaymentHistory result into a PaymentHistoryModel, copying the payment id and
 * execution time and turning each history item into a PaymentHistoryItemModel in the same order.
 */
package au.com.norrafen.connect.payments.model;

import au.com.norrafen.connect.sdk.payments.domain.PaymentHistory;
import au.com.norrafen.connect.sdk.payments.network.response.paymenthistory.PaymentHistoryItem;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;

public class PaymentHistoryMapper implements DomainMapper {

  @Override
  public Object map(Object apiResponse) {
    // Unchecked cast; anything that is not a PaymentHistory throws ClassCastException.
    return toPaymentHistoryModel(((PaymentHistory) apiResponse));
  }

  public PaymentHistoryModel toPaymentHistoryModel(PaymentHistory domainObject) {
    PaymentHistoryModel result = new PaymentHistoryModel();
    result.paymentId = domainObject.paymentId;
    result.timeExecuted = domainObject.timeExecuted;

    // A fresh list is always built, so an empty source list yields an empty, non-null items list;
    // a null paymentHistoryItems throws when iterated.
    result.items = new ArrayList<>();
    for (PaymentHistoryItem paymentHistoryItem : domainObject.paymentHistoryItems) {
      PaymentHistoryItemModel paymentHistoryItemModel =
          toPaymentHistoryItemModel(paymentHistoryItem);
      result.items.add(paymentHistoryItemModel);
    }

    return result;
  }

  private PaymentHistoryItemModel toPaymentHistoryItemModel(
      PaymentHistoryItem paymentHistoryItem) {
    // Copies the description and the three date and time fields one for one, with no parsing or
    // formatting.
    PaymentHistoryItemModel result = new PaymentHistoryItemModel();
    result.description = paymentHistoryItem.description;
    result.date = paymentHistoryItem.date;
    result.dateTime = paymentHistoryItem.dateTime;
    result.time = paymentHistoryItem.time;
    return result;
  }

  @Override
  public Class<PaymentHistory> getApiResponseType() {
    return null;
  }
}
