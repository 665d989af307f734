/*
 * Gson maps each JSON key named in @SerializedName onto the matching public field. The fields stay
 * mutable and are null whenever their key is absent.
 */
package au.com.norrafen.connect.sdk.payments.network.response.bsbdetails;

import com.google.gson.annotations.SerializedName;

/**
 * BSB look-up answer: the bank's name and address lines, all absent when the BSB is unknown.
 */
public class BsbDetailsResponse {
    @SerializedName("bankName")
    public String bankName;
    @SerializedName("bankAddress1")
    public String bankAddress1;
    @SerializedName("bankAddress2")
    public String bankAddress2;
    @SerializedName("bankAddress3")
    public String bankAddress3;
}
