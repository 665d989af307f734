/*
 * Maps a paged Connect API payment list response into a PaymentList, copying the paging counters
 * and converting each data row into a Payment in response order. Row fields are copied directly,
 * apart from the status code, which is turned into a Payment.PaymentStatusCode enum while the
 * status text is kept alongside it.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentList;
import au.com.norrafen.connect.sdk.payments.network.response.paymentlist.PaymentListData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentlist.PaymentListDataRow;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

public class PaymentListDomainMapper implements DomainMapper<ConnectApiResponse<PaymentListData>, PaymentList> {
    /**
     * A fresh PaymentList and row list are allocated on every call, so results from separate calls
     * share no lists.
     */
    @Override
    public PaymentList map(ConnectApiResponse<PaymentListData> source) {
        PaymentList target = new PaymentList();
        // Neither the response nor its data body is checked for null, so both must be present.
        target.page = source.data.page;
        target.records = source.data.records;
        target.total = source.data.total;
        target.totalRecords = source.data.totalRecords;

        List<Payment> rows = new ArrayList<>();

        // payments is assigned only when rows is non-null. A null rows leaves it at the
        // PaymentList default, while an empty rows gives an empty list.
        if (source.data.rows != null) {
            for (PaymentListDataRow addNsOpenAccResRow : source.data.rows) {
                Payment payment = new Payment();
                payment.fromAccount = addNsOpenAccResRow.fromAccount;
                payment.paymentId = addNsOpenAccResRow.paymentId;
                payment.valueDate = addNsOpenAccResRow.valueDate;
                payment.paymentType = addNsOpenAccResRow.paymentType;
                payment.paymentTypeCode = addNsOpenAccResRow.paymentTypeCode;
                payment.paymentStatus = addNsOpenAccResRow.paymentStatus;
                payment.paymentStatusCode = Payment.PaymentStatusCode.getEnum(addNsOpenAccResRow.paymentStatusCode);
                payment.currency = addNsOpenAccResRow.currency;
                payment.amount = addNsOpenAccResRow.amount;
                payment.noOfItems = addNsOpenAccResRow.noOfItems;
                payment.description = addNsOpenAccResRow.description;
                payment.nbrAuthsRemaining = addNsOpenAccResRow.nbrAuthsRemaining;
                payment.nbrAuthsDone = addNsOpenAccResRow.nbrAuthsDone;
                payment.updated = addNsOpenAccResRow.updated;
                payment.paymentSubType = addNsOpenAccResRow.paymentSubType;
                rows.add(payment);
            }
            target.payments = rows;
        }

        return target;
    }

    @Override
    public Class<ConnectApiResponse<PaymentListData>> getApiResponseType() {
        return null;
    }
}
