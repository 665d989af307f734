/*
 * Gson-mapped JSON entry that pairs a card token with whether push notifications are on for that
 * card; a missing flag reads as false.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardTransactionDto implements Serializable {

    @SerializedName("cardToken")
    public String cardToken;

    @SerializedName("isPushEnabled")
    public boolean isPushEnabled;

}
