/*
 * List item of type 12 that pairs one settlement leg with its payment's information; both are
 * passed in and returned unchanged.
 */
package au.com.norrafen.connect.payments.model.items;

import au.com.norrafen.connect.sdk.payments.domain.SettlementLeg;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;

public class SettlementLegItem extends PaymentInformationItem {

  private SettlementLeg settlementLeg;

  public SettlementLegItem(SettlementLeg settlementLeg, PaymentInformation information) {
    super(12, information);
    this.settlementLeg = settlementLeg;
  }

  public SettlementLeg getSettlementLeg() {
    return settlementLeg;
  }
}
