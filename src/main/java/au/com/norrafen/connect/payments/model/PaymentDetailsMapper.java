/*
 * Turns a PaymentInformation response into a PaymentDetails. map casts the generic response and
 * delegates to toPaymentDetails. That method copies identifiers, dates and counts, and converts
 * the type, status, amount and source account into display text. Null optional parts leave their
 * fields unset, except fromAccounts, which is always a list.
 */
package au.com.norrafen.connect.payments.model;

import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;

public class PaymentDetailsMapper implements DomainMapper {

  @Override
  public Object map(Object apiResponse) {
    // Any other response type fails here with ClassCastException, and a null response fails with
    // NullPointerException inside toPaymentDetails.
    return toPaymentDetails(((PaymentInformation) apiResponse));
  }

  public PaymentDetails toPaymentDetails(PaymentInformation domainObject) {
    PaymentDetails result = new PaymentDetails();
    result.paymentId = domainObject.paymentId;
    result.valueDate = domainObject.valueDate;

    // paymentType and paymentTypeCode both keep the raw value: the summary, its permission checks
    // and the type labels read the type code. With no paymentType, both stay unset.
    if (domainObject.paymentType != null) {
      result.paymentType = domainObject.paymentType.value;
      result.paymentTypeCode = domainObject.paymentType.value;
    }

    if (domainObject.paymentStatusCode != null) {
      // Status text goes through capitalize rather than capitalizeWords. The raw code is kept in
      // paymentStatusCode.
      result.paymentStatus = StringUtils.toReadableText(domainObject.paymentStatusCode.getValue());
      result.paymentStatus = StringUtils.capitalize(result.paymentStatus);
      result.paymentStatusCode = domainObject.paymentStatusCode;
    }

    // The currency is copied even when totalAmount is null and amount stays unset.
    result.currency = domainObject.totalAmountCurrency;

    // Display item type
    result.itemType = 1;

    // Always non-null, and it holds at most one account number.
    result.fromAccounts = new ArrayList<>();
    if (domainObject.totalAmount != null) {
      // amount stays unset when totalAmount is null.
      result.amount = CurrencyFormatter.formatDecimal(domainObject.totalAmount);
    }
    if (domainObject.fromAccount != null) {
      result.fromAccounts.add(domainObject.fromAccount.accountNumber);
      // description comes from the source account, not from the payment.
      result.description = domainObject.fromAccount.description;
    }

    // The two authorisation counts and the item count are copied unchanged; status polling in the
    // summary model later overwrites the authorisation counts.
    result.authorisationsRemaining = domainObject.numberOfAuthorisationsRemaining;
    result.authorisationsDone = domainObject.numberOfAuthorisationsDone;
    result.numberOfItems = domainObject.numberOfItems;

    // paymentSubType keeps the raw value, as paymentType does, and stays unset when absent.
    if (domainObject.paymentSubType != null) {
      result.paymentSubType = domainObject.paymentSubType.value;
    }
    return result;
  }

  @Override
  public Class<PaymentInformation> getApiResponseType() {
    return null;
  }
}
