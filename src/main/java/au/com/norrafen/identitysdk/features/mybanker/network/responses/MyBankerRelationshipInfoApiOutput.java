/*
 * Gson wrapper that reads the JSON key "bankerInfoResponse" directly into a
 * MyBankerRelationshipInfo, alongside the status inherited from the base response.
 */
package au.com.norrafen.identitysdk.features.mybanker.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.identitysdk.features.mybanker.domain.MyBankerRelationshipInfo;

import com.google.gson.annotations.SerializedName;

public class MyBankerRelationshipInfoApiOutput extends NabResponse {
    @SerializedName("bankerInfoResponse")
    public MyBankerRelationshipInfo response;
}
