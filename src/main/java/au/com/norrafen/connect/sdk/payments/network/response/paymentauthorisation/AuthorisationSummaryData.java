/*
 * Mutable summary of a payment for authorisation, holding many of the same fields as
 * PaymentAssessmentData and reusing PaymentAssessmentIssues for its issue list. Unlike that class,
 * it isn't Serializable and has no unformatted amount or account-presence fields.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentauthorisation;

import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentIssues;

import java.util.List;

public class AuthorisationSummaryData {

    public long paymentId;

    public String paymentType;

    public String paymentSubType;

    public boolean instructedCreditSubType;

    public boolean instructedCreditRtrPayment;

    public int items;

    public String status;

    public String totalAmount;

    public String currency;

    public String valueDate;

    public List<PaymentAssessmentIssues> issues;

    public boolean international;

    public boolean multiLeg;

    public String displayInstructedRtrAmount;

    public String debitAccountForRtr;

    public boolean refinance;
}
