/*
 * Maps a Connect API response for one payment's history into a PaymentHistory. The payment id
 * comes from the data body and the execution time from the response envelope, and each history
 * item is copied into a new list.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.payments.domain.PaymentHistory;
import au.com.norrafen.connect.sdk.payments.network.response.paymenthistory.PaymentHistoryData;
import au.com.norrafen.connect.sdk.payments.network.response.paymenthistory.PaymentHistoryItem;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;

public class PaymentHistoryDomainMapper implements DomainMapper<ConnectApiResponse<PaymentHistoryData>,PaymentHistory> {

        @Override
        public PaymentHistory map(ConnectApiResponse<PaymentHistoryData> source) {
            PaymentHistory target = new PaymentHistory();
            // With null data, the returned PaymentHistory keeps its default field values; the
            // response itself must be non-null.
            if(source.data != null) {
                target.paymentId = source.data.payment;
                target.timeExecuted = source.timeExecuted;
                // The item list is created only when the response has at least one item, so an
                // empty item list leaves paymentHistoryItems at its default.
                if(source.data.paymentHistoryItems.size() > 0) {
                    target.paymentHistoryItems = new ArrayList<>();
                    for(PaymentHistoryItem item : source.data.paymentHistoryItems){
                        target.paymentHistoryItems.add(item);
                    }
                }
            }
            return target;
        }

        @Override
        public Class<ConnectApiResponse<PaymentHistoryData>> getApiResponseType() {
            return null;
        }
    }
