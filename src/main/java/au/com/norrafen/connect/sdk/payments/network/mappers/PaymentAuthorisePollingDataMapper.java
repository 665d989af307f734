/*
 * Builds an AuthorisePollingData from a Connect API response by parsing the response's extraData
 * JSON into that type with Gson, then attaching the raw list of payment assessment rows unchanged.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisePollingData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentData;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import com.google.gson.Gson;

import java.util.List;

public class PaymentAuthorisePollingDataMapper implements DomainMapper<ConnectApiResponse<List<PaymentAssessmentData>>, AuthorisePollingData> {
    /**
     * One Gson instance is created with the mapper and reused for every map call.
     */
    private final Gson mGson;

    public PaymentAuthorisePollingDataMapper() {
        mGson = new Gson();
    }

    @Override
    public AuthorisePollingData map(ConnectApiResponse<List<PaymentAssessmentData>> source) {
        AuthorisePollingData target = null;
        // A null response yields null rather than an empty object.
        if (source != null) {
            target = mGson.fromJson(source.extraData, AuthorisePollingData.class);
            target.paymentAssessmentDataList = source.data;
        }
        return target;
    }

    @Override
    public Class<ConnectApiResponse<List<PaymentAssessmentData>>> getApiResponseType() {
        return null;
    }
}
