package au.com.norrafen.connect.paymentsregister.impl.items;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentMapper;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentList;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Select several payments in the register and authorise them: pages are collected without repeats,
 * the selected ones become the PaymentDetails handed (as Parcelables) to the authorisation screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentItemCollectorTest {

    private static PaymentItem item(String id, String amount) {
        Payment payment = new Payment();
        payment.paymentId = id;
        payment.amount = amount;
        payment.currency = "AUD";
        payment.nbrAuthsRemaining = 1;
        payment.paymentStatusCode = Payment.PaymentStatusCode.REQUIRES_AUTHORISATION;
        return new PaymentItem(payment);
    }

    @Test
    public void selectedPaymentsOfAllPagesGoToAuthorisation() {
        PaymentList list = new PaymentList();
        list.totalRecords = 3;
        PaymentItemCollector collector = new PaymentItemCollector(new PermissionCache(), list);
        PaymentItem first = item("1001", "10.00");
        PaymentItem second = item("1002", "20.00");
        collector.add(first);
        collector.add(second);
        collector.add(item("1002", "20.00")); // the next page repeats a row
        collector.add(item("1003", "30.00"));
        assertEquals(3, collector.size());

        first.setSelected(true);
        collector.getItems().get(2).setSelected(true);
        assertEquals(2, collector.countSelected());
        List<String> ids = collector.getSelectedPaymentIds();
        assertEquals(Arrays.asList("1001", "1003"), ids);

        List<Payment> payments = collector.getPaymentsById(ids);
        PaymentDetails details = new PaymentMapper().toPaymentDetails(payments.get(1));
        Parcel parcel = Parcel.obtain();
        details.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PaymentDetails handedOn = PaymentDetails.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("1003", handedOn.paymentId);
        assertEquals("30.00", handedOn.amount);
        assertEquals(1, handedOn.authorisationsRemaining);
        assertEquals(Payment.PaymentStatusCode.REQUIRES_AUTHORISATION, handedOn.paymentStatusCode);
    }
}
