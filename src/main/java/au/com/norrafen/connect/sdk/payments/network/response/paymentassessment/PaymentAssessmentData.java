/*
 * Serializable, mutable result of assessing a payment, with public fields for its type, status,
 * amounts, dates, accounts and a list of issues.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentassessment;

import java.io.Serializable;
import java.util.List;

public class PaymentAssessmentData implements Serializable{
    public long paymentId;
    public String paymentType;
    public String paymentSubType;
    public boolean instructedCreditSubType;
    public boolean instructedCreditRtrPayment;
    public boolean rtrRequired;
    public int items;
    public String status;
    /**
     * Text form of the total, kept beside the float totalAmountUnformatted.
     */
    public String totalAmount;
    public float totalAmountUnformatted;
    public String currency;
    public String description;
    public String valueDate;
    /**
     * Elements are PaymentAssessmentIssues, which is itself Serializable; the list is null unless
     * it is set.
     */
    public List<PaymentAssessmentIssues> issues;
    public boolean international;
    public boolean multiLeg;
    public String fromAccount;
    public int fromAccountPresence;
    public int toAccountPresence;
    public String displayInstructedRtrAmount;
    public String debitAccountForRtr;
    public boolean refinance;
}
