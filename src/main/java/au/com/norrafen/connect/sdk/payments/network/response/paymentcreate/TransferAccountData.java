/*
 * Gson fills label, value and type from the same-named JSON keys. Each stays null when its key is
 * missing, and nothing here checks the label's format.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentcreate;

import com.google.gson.annotations.SerializedName;

/**
 * One account that a linked-account transfer can be made from or to: its label ("Name: Nickname"),
 * its account value and its type code.
 */
public class TransferAccountData {
    @SerializedName("label")
    public String label;
    @SerializedName("value")
    public String value;
    @SerializedName("type")
    public String type;
}
