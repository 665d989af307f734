/*
 * Checks how PaymentAssessmentMapper.toPaymentDetailsChecked ranks one payment's assessment. Each
 * input is built by the assessment helper, and the status is read back from the PaymentDetails the
 * mapper returns. An error issue or a required signing gives RED, a warning gives AMBER and no
 * issue gives GREEN. An updated payment with no issue gives AMBER rather than GREEN.
 */
package au.com.norrafen.connect.payments.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.norrafen.connect.sdk.payments.domain.AssessmentDetails;
import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentIssues;

import java.util.Collections;

import org.junit.Test;

/** Review before authorising: each payment's assessment comes out green, amber or red. */
public class PaymentAssessmentMapperTest {

    /**
     * Builds payment 1001 for 10.00 with a single issue of the given severity; when severity is
     * null the issues list is left unset, so null means an assessment with no issues at all.
     */
    private static AssessmentDetails assessment(String severity, boolean signingRequired) {
        AssessmentDetails details = new AssessmentDetails();
        details.paymentId = "1001";
        details.totalAmount = "10.00";
        details.signingRequired = signingRequired;
        if (severity != null) {
            PaymentAssessmentIssues issue = new PaymentAssessmentIssues();
            issue.severity = severity;
            issue.message = "Check this payment";
            details.issues = Collections.singletonList(issue);
        }
        return details;
    }

    @Test
    public void errorsOrSigningGiveRedWarningsAmberAndUpdatedPaymentsLoseGreen() {
        PaymentAssessmentMapper mapper = new PaymentAssessmentMapper();
        PaymentDetails unchanged = new PaymentDetails();
        PaymentDetails updated = new PaymentDetails();
        updated.updated = true;

        // Beyond the colour, the mapped details must also carry hasErrors and the assessment's
        // totalAmount as amount.
        PaymentDetails red = mapper.toPaymentDetailsChecked(assessment("ERROR", false), unchanged);
        assertEquals(PaymentDetails.AssessmentStatus.RED, red.assessmentStatus);
        assertTrue(red.hasErrors);
        assertEquals("10.00", red.amount);
        // No issue but signingRequired true still gives RED, so signing alone is enough to block
        // the payment, just as an error is.
        assertEquals(PaymentDetails.AssessmentStatus.RED,
                mapper.toPaymentDetailsChecked(assessment(null, true), unchanged).assessmentStatus);
        assertEquals(PaymentDetails.AssessmentStatus.AMBER,
                mapper.toPaymentDetailsChecked(assessment("WARNING", false), unchanged).assessmentStatus);
        assertEquals(PaymentDetails.AssessmentStatus.GREEN,
                mapper.toPaymentDetailsChecked(assessment(null, false), unchanged).assessmentStatus);
        // The same clean assessment that gave GREEN just above gives AMBER once the PaymentDetails
        // passed in has updated set, so the second argument alone moves the status.
        assertEquals(PaymentDetails.AssessmentStatus.AMBER,
                mapper.toPaymentDetailsChecked(assessment(null, false), updated).assessmentStatus);
    }
}
