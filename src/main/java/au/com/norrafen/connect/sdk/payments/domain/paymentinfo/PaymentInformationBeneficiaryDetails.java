package au.com.norrafen.connect.sdk.payments.domain.paymentinfo;

import au.com.norrafen.connect.sdk.payments.domain.Address;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The class Payment information beneficiary details.
 */
public class PaymentInformationBeneficiaryDetails implements Serializable
{
    /**
     * total amount
     */
    public BigDecimal totalAmount;

    /**
     * total amount currency
     */
    public String totalAmountCurrency;

    /**
     * country name
     */
    public String countryName;

    /**
     * instructions
     */
    public String instructions;

    /**
     * account iban number
     */
    public String accountIbanNumber;

    /**
     * address lines
     */
    public Address addressLines;
}
