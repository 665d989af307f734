package au.com.norrafen.connect.sdk.payments.domain.paymentinfo;

import au.com.norrafen.connect.sdk.payments.domain.Address;

import java.io.Serializable;

/**
 * The class Payment information beneficiary bank details.
 */
public class PaymentInformationBeneficiaryBankDetails implements Serializable
{
    /**
     * swift bic code
     */
    public String bankSwiftBicCode;

    /**
     * bank name
     */
    public String bankName;

    /**
     * overseas bank charge
     */
    public String overseasBankCharge;

    /**
     * bank instruction
     */
    public String bankInstruction;

    /**
     * bank country name
     */
    public String bankCountryName;

    /**
     * address of the bank
     */
    public Address bankAddress;
}
