/*
 * Plain public-field holders for payment method types. Each MethodType has a code, a Condition
 * that bundles active, blocked and allowed flags, and alias lists.
 */
package au.com.norrafen.banking.paymentmethods;

import java.util.List;

public class PaymentMethodTypes {

  public List<MethodType> types;

  public static class Eligibility {
    public boolean allowed;
  }

  public static class Restriction {
    public boolean blocked;
  }

  public static class Condition {
    public boolean active;
    public Restriction restriction;
    public Eligibility eligibility;
    public List<AliasDetails> aliases;
  }

  public static class AliasDetails {
    public String type;
    public String value;
    public String label;
  }

  /**
   * Aliases appear both on the method and inside its Condition, as two separate lists.
   */
  public static class MethodType {
    public String code;
    public Condition condition;
    public List<AliasDetails> aliases;
  }
}
