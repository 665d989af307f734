/*
 * Mutable, serialisable review result for one payment. It combines amount (kept as a string),
 * currency, status and value date with the issues found, and has flags saying whether signing or
 * RTR is required.
 */
package au.com.norrafen.connect.sdk.payments.domain;

import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentIssues;

import java.io.Serializable;
import java.util.List;

public class AssessmentDetails implements Serializable {

    public String paymentId;
    public String paymentType;
    public String paymentSubType;
    public String totalAmount;
    public String currency;
    public String status;
    public List<PaymentAssessmentIssues> issues;
    public boolean signingRequired;
    public boolean rtrRequired;
    public String fromAccount;
    public String description;

    /**
     * This is the value date of the payment
     */
    public String valueDate;
}
