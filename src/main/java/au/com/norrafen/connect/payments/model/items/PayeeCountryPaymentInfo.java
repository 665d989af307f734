/*
 * List item of type 10 carrying payment information and a country name, read from the beneficiary
 * details just as the type 11 item does; the label stays null until set.
 */
package au.com.norrafen.connect.payments.model.items;

import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;

public class PayeeCountryPaymentInfo extends PaymentInformationItem {

  private String label;
  private String countryName;

  public PayeeCountryPaymentInfo(PaymentInformation information) {
    super(10, information);
    // Throws NullPointerException if information or its beneficiaryDetails is null.
    countryName = information.beneficiaryDetails.countryName;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getCountryName() {
    return countryName;
  }

  public void setCountryName(String countryName) {
    this.countryName = countryName;
  }
}
