/*
 * Turns a Connect API response holding a list of payment assessment rows into a list of
 * AssessmentDetails domain objects, one per row, in the same order. Most fields are copied
 * straight across. The signing-required flag is not stored per row but read from the response's
 * extraData JSON through Gson, and the numeric payment id becomes a string. A null data list gives
 * an empty list rather than null.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.payments.domain.AssessmentDetails;
import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.AssessmentSigningDetails;
import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentData;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PaymentAssessmentDomainMapper implements DomainMapper<ConnectApiResponse<List<PaymentAssessmentData>>, List<AssessmentDetails>> {
    @Override
    public List<AssessmentDetails> map(ConnectApiResponse<List<PaymentAssessmentData>> source) {
        // The result is created up front, so callers always get a list and never null, even when
        // the response carries no rows.
        List<AssessmentDetails> paymentAssessmentList = new ArrayList<>();
        if (source.data != null) {
            Gson gson = new Gson();
            for (PaymentAssessmentData addNsOpenAccResRow : source.data) {
                AssessmentDetails assessmentDetails = new AssessmentDetails();
                // extraData is parsed again for every row, so each item gets the same
                // response-level value; the parse runs only when at least one row exists.
                assessmentDetails.signingRequired = gson.fromJson(source.extraData, AssessmentSigningDetails.class).signingRequired;
                assessmentDetails.fromAccount = addNsOpenAccResRow.fromAccount;
                assessmentDetails.issues = addNsOpenAccResRow.issues;
                // For example, a paymentId of 1042 becomes "1042".
                assessmentDetails.paymentId = Long.toString(addNsOpenAccResRow.paymentId);
                assessmentDetails.valueDate = addNsOpenAccResRow.valueDate;
                assessmentDetails.paymentType = addNsOpenAccResRow.paymentType;
                assessmentDetails.status = addNsOpenAccResRow.status;
                assessmentDetails.currency = addNsOpenAccResRow.currency;
                assessmentDetails.totalAmount = addNsOpenAccResRow.totalAmount;
                assessmentDetails.description = addNsOpenAccResRow.description;
                assessmentDetails.rtrRequired = addNsOpenAccResRow.rtrRequired;
                assessmentDetails.paymentSubType = addNsOpenAccResRow.paymentSubType;

                paymentAssessmentList.add(assessmentDetails);
            }
        }

        return paymentAssessmentList;
    }

    @Override
    public Class<ConnectApiResponse<List<PaymentAssessmentData>>> getApiResponseType() {
        return null;
    }
}
