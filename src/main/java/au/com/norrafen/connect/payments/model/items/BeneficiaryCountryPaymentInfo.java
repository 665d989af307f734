/*
 * List item of type 11 carrying a payment's information plus a country name taken from its
 * beneficiary details; the label stays null until setLabel is called.
 */
package au.com.norrafen.connect.payments.model.items;

import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;

public class BeneficiaryCountryPaymentInfo extends PaymentInformationItem {

  private String label;
  private String countryName;

  public BeneficiaryCountryPaymentInfo(PaymentInformation information) {
    super(11, information);
    // information and its beneficiaryDetails must be non-null, or this throws
    // NullPointerException.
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
