/*
 * Three flags from a payment assessment, each false unless set.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentassessment;

public class AssessmentSigningDetails {
    public boolean signingRequired;
    public boolean singleDirectLink;
    public boolean singleNabPayment;
}
