/*
 * Investment-specific detail nested in an account record, holding only its facility number string.
 */
package au.com.norrafen.accountssdk.network.responses.list.v13;

import com.google.gson.annotations.SerializedName;

/**
 * Investment Account
 */
public class InvestmentAccountDto {
    @SerializedName("facilityNumber")
    public String facilityNumber;
}
