/*
 * Gson wrapper that reads the JSON key "bankerRelationshipResponse" straight into a MyBankerInfo;
 * the status fields come from the inherited base response.
 */
package au.com.norrafen.identitysdk.features.mybanker.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.identitysdk.features.mybanker.domain.MyBankerInfo;

import com.google.gson.annotations.SerializedName;

public class MyBankerInfoApiOutput extends NabResponse {
    @SerializedName("bankerRelationshipResponse")
    public MyBankerInfo response;
}
