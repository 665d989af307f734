/*
 * Serialisable authorisation summary for one payment; it carries the same id, amount, status,
 * value date and issues fields as AssessmentDetails, but none of its flags, account or
 * description.
 */
package au.com.norrafen.connect.sdk.payments.domain;

import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentIssues;

import java.io.Serializable;
import java.util.List;

public class AuthorisationSummary implements Serializable {

    public String paymentId;
    public String paymentType;
    public String paymentSubType;
    public String totalAmount;
    public String currency;
    public String status;
    public String valueDate;
    public List<PaymentAssessmentIssues> issues;
}
