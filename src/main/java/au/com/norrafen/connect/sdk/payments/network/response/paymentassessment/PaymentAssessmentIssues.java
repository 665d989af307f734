/*
 * Serializable issue attached to a payment assessment: severity, message and error code.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentassessment;

import java.io.Serializable;

public class PaymentAssessmentIssues implements Serializable {
    public String severity;
    public String message;
    public String cpsErrorCode;
}
