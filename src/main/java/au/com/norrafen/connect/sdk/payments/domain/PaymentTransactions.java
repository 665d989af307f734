/*
 * A payment's transactions, starting as an empty list rather than null, plus the server's response
 * date.
 */
package au.com.norrafen.connect.sdk.payments.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentTransactions implements Serializable {
    public List<Transaction> transactions = new ArrayList<>();

    public Date serverResponseDate;
}
