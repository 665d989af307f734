/*
 * Base list item pairing a caller-chosen item type with PaymentInformation; the subclasses pass
 * fixed codes 10, 11, 12 and 14.
 */
package au.com.norrafen.connect.payments.model.items;

import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;

public class PaymentInformationItem implements ListItem {

  private final int itemType;

  private final PaymentInformation information;

  public PaymentInformationItem(int itemType, PaymentInformation information) {
    this.itemType = itemType;
    this.information = information;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  public PaymentInformation getInformation() {
    return information;
  }

  public boolean isPendingNewBeneficiary() {
    // True only when the status code is REQUIRES_AUTHORISATION or REQUIRES_APPROVAL and there is a
    // new beneficiary, counted or flagged on toAccount; e.g. REQUIRES_APPROVAL with
    // numberOfNewBeneficiaries 0 and toAccount.newBeneficiary true gives true. Null information or
    // status code gives false.
    return information != null
        && information.paymentStatusCode != null
        && (information.paymentStatusCode.equals(Payment.PaymentStatusCode.REQUIRES_AUTHORISATION)
        || information.paymentStatusCode.equals(Payment.PaymentStatusCode.REQUIRES_APPROVAL))
        && (information.numberOfNewBeneficiaries > 0
        || (information.toAccount != null && information.toAccount.newBeneficiary));
  }
}
