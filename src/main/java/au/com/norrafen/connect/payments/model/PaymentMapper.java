/*
 * Builds a PaymentDetails for list display from a Payment result, copying ids, status, type,
 * amount, description and authorisation counts.
 */
package au.com.norrafen.connect.payments.model;

import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;

public class PaymentMapper implements DomainMapper {

  @Override
  public Object map(Object apiResponse) {
    // Unchecked cast; a non-Payment argument throws ClassCastException.
    return toPaymentDetails(((Payment) apiResponse));
  }

  public PaymentDetails toPaymentDetails(Payment domainObject) {
    PaymentDetails result = new PaymentDetails();
    result.paymentId = domainObject.paymentId;
    result.valueDate = domainObject.valueDate;
    result.paymentType = domainObject.paymentType;
    result.paymentStatus = domainObject.paymentStatus;
    result.paymentStatusCode = domainObject.paymentStatusCode;
    result.currency = domainObject.currency;

    // Display item type
    result.itemType = 1;

    // The single source account is wrapped in a new one-element list; a null fromAccount still
    // becomes one null entry.
    result.fromAccounts = new ArrayList<>();
    result.fromAccounts.add(domainObject.fromAccount);
    result.amount = domainObject.amount;
    result.description = domainObject.description;

    // Authorisation counts and the item count are copied as given; the mapper does no arithmetic
    // on them.
    result.authorisationsRemaining = domainObject.nbrAuthsRemaining;
    result.authorisationsDone = domainObject.nbrAuthsDone;
    result.numberOfItems = domainObject.noOfItems;
    result.updated = domainObject.updated;
    result.paymentTypeCode = domainObject.paymentTypeCode;
    result.paymentStatusCode = domainObject.paymentStatusCode;
    result.paymentSubType = domainObject.paymentSubType;
    return result;
  }

  @Override
  public Class<Payment> getApiResponseType() {
    return null;
  }
}
