/*
 * Converts a Connect API response carrying a list of authorisation summary rows into
 * AuthorisationSummary domain objects, one per row, kept in response order. Each field is copied
 * as-is apart from the numeric payment id, which becomes its decimal string.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisationSummary;
import au.com.norrafen.connect.sdk.payments.network.response.paymentauthorisation.AuthorisationSummaryData;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

public class PaymentAuthorisationSummaryDomainMapper implements DomainMapper<ConnectApiResponse<List<AuthorisationSummaryData>>, List<AuthorisationSummary>> {

    @Override
    public List<AuthorisationSummary> map(ConnectApiResponse<List<AuthorisationSummaryData>> responseList) {
        List<AuthorisationSummary> paymentAssessmentList = new ArrayList<>();
        // A null data list leaves the result empty instead of null. The response object itself is
        // dereferenced without a check, so it must not be null.
        if (responseList.data != null) {
            for (AuthorisationSummaryData addNsOpenAccResRow : responseList.data) {
                AuthorisationSummary assessmentDetails = new AuthorisationSummary();
                assessmentDetails.currency = addNsOpenAccResRow.currency;
                assessmentDetails.issues = addNsOpenAccResRow.issues;
                // For example, a paymentId of 1042 becomes "1042".
                assessmentDetails.paymentId = Long.toString(addNsOpenAccResRow.paymentId);
                assessmentDetails.paymentSubType = addNsOpenAccResRow.paymentSubType;
                assessmentDetails.paymentType = addNsOpenAccResRow.paymentType;
                assessmentDetails.valueDate = addNsOpenAccResRow.valueDate;
                assessmentDetails.status = addNsOpenAccResRow.status;
                assessmentDetails.totalAmount = addNsOpenAccResRow.totalAmount;

                paymentAssessmentList.add(assessmentDetails);
            }
        }

        return paymentAssessmentList;
    }

    @Override
    public Class<ConnectApiResponse<List<AuthorisationSummaryData>>> getApiResponseType() {
        return null;
    }
}
