/*
 * A plain data holder for one account's payment details. It has top-level account fields, an array
 * of past PaymentRecord items and an array of ScheduledPayment items, all public and set directly.
 */
package au.com.norrafen.banking.paymentdetails;

import java.math.BigDecimal;
import java.util.Date;

public class PaymentDetails {
  public String accountNumber;
  /**
   * balance is held as text, while PaymentRecord.amount is a BigDecimal, so parse it before doing
   * arithmetic.
   */
  public String balance;
  public String currency;
  public String bsb;
  public boolean active;
  /**
   * Both arrays stay null until assigned, so check them before iterating.
   */
  public PaymentRecord[] payments;
  public ScheduledPayment[] schedules;
  public String reference;

  @SuppressWarnings("WeakerAccess")
  public static class PaymentRecord {
    public String reference;
    public String payeeName;
    public String bsb;
    public String accountNumber;
    public BigDecimal amount;
    public String narrative;
    public String status;
    public String code;
    /**
     * A primitive boolean, so an unset record reads as not cleared rather than unknown.
     */
    public boolean cleared;
    public String note;
  }

  public static class ScheduledPayment {
    @SuppressWarnings("WeakerAccess")
    public String label;
    public Date date;
    /**
     * A primitive boolean, so it defaults to false when unset.
     */
    public boolean recurring;
  }
}
