/*
 * One page of payments together with the page number, record count and overall totals.
 */
package au.com.norrafen.connect.sdk.payments.domain;

import java.io.Serializable;
import java.util.List;

public class PaymentList implements Serializable {
    public List<Payment> payments;

    public int page;
    public int records;
    public int total;
    public int totalRecords;
}
