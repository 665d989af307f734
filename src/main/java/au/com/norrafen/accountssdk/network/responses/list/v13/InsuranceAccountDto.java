/*
 * Insurance-specific detail nested in an account record, holding only its policy number.
 */
package au.com.norrafen.accountssdk.network.responses.list.v13;

import com.google.gson.annotations.SerializedName;

/**
 * Insurance Account
 */
public class InsuranceAccountDto {
    @SerializedName("policyNumber")
    public String policyNumber;
}
