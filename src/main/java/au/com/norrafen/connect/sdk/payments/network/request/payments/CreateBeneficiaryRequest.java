/*
 * Serializable holder of beneficiary-creation fields, all as strings. The builder fills either the
 * alias fields or the BSB/account fields.
 */
package au.com.norrafen.connect.sdk.payments.network.request.payments;

import java.io.Serializable;

/**
 * Constructed using {@link CreateBeneficiaryRequestBuilder}.
 */
public class CreateBeneficiaryRequest implements Serializable {
    public String paymentType;
    public String accountName;
    public String accountNumber;
    public String bsb;
    public String aliasIdentifier;
    public String aliasType;
    public String aliasRegisteredDate;
    public String aliasShortname;
    public String beneficiaryName;
}
