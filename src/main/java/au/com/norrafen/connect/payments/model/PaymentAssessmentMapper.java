/*
 * Turns an AssessmentDetails result into a PaymentDetails and grades it RED, AMBER or GREEN.
 * toPaymentDetails copies the fields, then applyAssessment scans the issues to set the error and
 * warning flags and picks the status from them. toPaymentDetailsChecked runs the same path and
 * then downgrades a GREEN result to AMBER when the given payment is marked updated.
 */
package au.com.norrafen.connect.payments.model;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.sdk.payments.domain.AssessmentDetails;
import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentIssues;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;

public class PaymentAssessmentMapper implements DomainMapper {

  @Override
  public Object map(Object apiResponse) {
    // Casts without checking, so any object other than AssessmentDetails throws
    // ClassCastException.
    return toPaymentDetails(((AssessmentDetails) apiResponse));
  }

  public PaymentDetails toPaymentDetails(AssessmentDetails domainObject) {
    PaymentDetails paymentDetails = new PaymentDetails();
    paymentDetails.issues = domainObject.issues;
    paymentDetails.paymentId = domainObject.paymentId;
    paymentDetails.valueDate = domainObject.valueDate;
    paymentDetails.paymentType = domainObject.paymentType;
    paymentDetails.paymentStatus = domainObject.status;
    paymentDetails.currency = domainObject.currency;
    paymentDetails.amount = domainObject.totalAmount;
    paymentDetails.description = domainObject.description;
    // True when either flag is set; for example rtrRequired true and signingRequired false gives
    // true here, although only signingRequired later affects the assessment status.
    paymentDetails.rtrOrSigningRequired = domainObject.rtrRequired
        || domainObject.signingRequired;
    paymentDetails.signingRequired = domainObject.signingRequired;
    paymentDetails.rtrRequired = domainObject.rtrRequired;

    // Must run after issues and signingRequired are copied, since the status is derived from them.
    applyAssessment(paymentDetails);

    return paymentDetails;
  }

  /**
   * Maps the assessment; a GREEN status becomes AMBER when the given payment was updated
   *
   * @param assessmentDetails AssessmentDetails
   * @param unchangedPayment  PaymentDetails
   */
  public PaymentDetails toPaymentDetailsChecked(AssessmentDetails assessmentDetails,
      PaymentDetails unchangedPayment) {
    PaymentDetails paymentDetails = toPaymentDetails(assessmentDetails);
    if (paymentDetails.assessmentStatus == PaymentDetails.AssessmentStatus.GREEN) {
      // unchangedPayment is only read when the status is GREEN, so a null argument fails only in
      // that case.
      if (unchangedPayment.updated) {
        paymentDetails.assessmentStatus = PaymentDetails.AssessmentStatus.AMBER;
      }
    }
    return paymentDetails;
  }

  /**
   * Check the payment status
   *
   * @param resultPayment PaymentDetails
   */
  private void applyAssessment(@NonNull PaymentDetails resultPayment) {
    // check the errors log
    if (CollectionUtils.isNotEmpty(resultPayment.issues)) {
      // Flags are only ever set to true here, so each records whether any issue had that severity;
      // severity must equal ERROR or WARNING exactly, and any other value is ignored.
      for (PaymentAssessmentIssues paymentError : resultPayment.issues) {
        // if a error is found, then the payment has an error
        if ("ERROR".equals(paymentError.severity)) {
          resultPayment.hasErrors = true;
        }
        // Else if the warnings is found, then the payment has a warning
        else if ("WARNING".equals(paymentError.severity)) {
          resultPayment.hasWarnings = true;
        }
      }
    }

    // Set the payment status
    if (resultPayment.hasErrors || resultPayment.signingRequired) {
      resultPayment.assessmentStatus = PaymentDetails.AssessmentStatus.RED;
    } else if (resultPayment.hasWarnings) {
      resultPayment.assessmentStatus = PaymentDetails.AssessmentStatus.AMBER;
    } else {
      resultPayment.assessmentStatus = PaymentDetails.AssessmentStatus.GREEN;
    }
  }

  @Override
  public Class<AssessmentDetails> getApiResponseType() {
    return null;
  }
}
