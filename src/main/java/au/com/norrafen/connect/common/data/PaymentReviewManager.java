/*
 * Sends a list of payments to the payments service for assessment, then copies each assessment's
 * result onto the matching original payment object. The result is a NabError that carries either
 * those updated payments or the service's error details.
 */
package au.com.norrafen.connect.common.data;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import au.com.norrafen.connect.payments.model.PaymentAssessmentMapper;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AssessmentDetails;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.api.NabError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Responsible for taking domain list of payments details and filling in the fields required for payment review.
 */
public class PaymentReviewManager {
    private final PaymentsService paymentsService;
    private final PaymentAssessmentMapper assessmentMapper;

    /**
     * Holds the two NPP subtype values added in the constructor.
     */
    private final Set<String> validSubtypes = new HashSet<>();

    public PaymentReviewManager(PaymentsService paymentsService, PaymentAssessmentMapper mapper) {
        validSubtypes.add(PaymentInformation.PaymentSubtype.DOMESTIC_NPP_SCT.value);
        validSubtypes.add(PaymentInformation.PaymentSubtype.DOMESTIC_NPP_X2P.value);
        this.paymentsService = paymentsService;
        assessmentMapper = mapper;
    }

    @WorkerThread
    @NonNull
    public NabError<List<PaymentDetails>> reviewPayments(@NonNull List<PaymentDetails> payments) {
        // Ids are sent in input order, and the map links each id back to its object. If two
        // payments share an id, both ids are sent but the map keeps only the later object.
        List<String> paymentIds = new ArrayList<>(payments.size());
        Map<String, PaymentDetails> detailsMap = new HashMap<>();
        for (PaymentDetails d : payments) {
            paymentIds.add(d.paymentId);
            detailsMap.put(d.paymentId, d);
        }

        NabError<List<AssessmentDetails>> assessmentCheck = paymentsService.getPaymentReview(paymentIds);

        NabError.NabErrorBuilder<List<PaymentDetails>> returnCheck = new NabError.NabErrorBuilder<>();
        // The service's error type is carried over whether it succeeded or failed.
        returnCheck.setErrorType(assessmentCheck.getErrorType());

        if (assessmentCheck.getErrorType() == NabError.ErrorType.NONE) {
            List<AssessmentDetails> assessments = assessmentCheck.getResponse();
            List<PaymentDetails> response = new ArrayList<>(assessments.size());

            for (AssessmentDetails a : assessments) {
                // Matching is by the paymentId on each assessment, not by position.
                PaymentDetails d = detailsMap.get(a.paymentId);
                PaymentDetails tempDetails = assessmentMapper.toPaymentDetailsChecked(a, d);
                // The mapper builds a new object, and only its assessment fields are copied onto
                // the original.
                copyAssessmentFields(d, tempDetails);

                // The response holds the original objects, changed in place, in the order the
                // service returns the assessments. For example, input [A, B] with assessments [B,
                // A] gives [B, A].
                response.add(d);
            }

            returnCheck.setResponse(response);
        } else {
            // On failure no response is set; the cause, HTTP status and server date are copied
            // instead.
            returnCheck.setCause(assessmentCheck.getCause())
                    .setHttpStatusCode(assessmentCheck.getHttpStatusCode())
                    .setServerDate(assessmentCheck.getServerDate());
        }

        return returnCheck.build();
    }

    /**
     * Copies the assessment fields from the mapped object onto the original one: the eight
     * assessment values, and the issues and flags that the review and summary screens read. Other
     * fields of toCopy are left untouched.
     */
    @VisibleForTesting
    void copyAssessmentFields(PaymentDetails toCopy, PaymentDetails from) {
        toCopy.assessmentStatus = from.assessmentStatus;
        toCopy.assessmentResult = from.assessmentResult;
        toCopy.assessmentTitle = from.assessmentTitle;
        toCopy.assessmentMessage = from.assessmentMessage;
        toCopy.assessmentAction = from.assessmentAction;
        toCopy.assessmentCode = from.assessmentCode;
        toCopy.assessmentReason = from.assessmentReason;
        toCopy.assessmentLevel = from.assessmentLevel;
        toCopy.issues = from.issues;
        toCopy.hasErrors = from.hasErrors;
        toCopy.hasWarnings = from.hasWarnings;
        toCopy.signingRequired = from.signingRequired;
        toCopy.rtrRequired = from.rtrRequired;
    }
}
