/*
 * Result of starting an authorisation: the ids to poll with an interval and attempt cap, RTR group
 * details and instructed amount, and any assessment data returned.
 */
package au.com.norrafen.connect.sdk.payments.domain;

import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentData;

import java.io.Serializable;
import java.util.List;

public class AuthorisePollingData implements Serializable {


    public List<String> pollingCallIds;
    public int pollingInterval;
    public int pollingMaxAttempts;
    public String rtrGroupId;
    public int rtrGroupTotal;
    public RTRAmount rtrInstructedAmount;
    public List<PaymentAssessmentData> paymentAssessmentDataList;

}
