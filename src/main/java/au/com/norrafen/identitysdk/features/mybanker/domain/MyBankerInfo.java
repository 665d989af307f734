/*
 * Cacheable model for banker info parsed from JSON, holding three string identifiers and reporting
 * a fixed model id. The two public constants are string keys prefixed with the class name.
 */
package au.com.norrafen.identitysdk.features.mybanker.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import com.google.gson.annotations.SerializedName;

public class MyBankerInfo implements Cacheable<MyBankerInfo> {

  public static final String REQUEST_TYPE = "MyBankerInfo.requestType";
  public static final String REQUEST_ID = "MyBankerInfo.requestId";

  @SerializedName("bankerToken")
  public String bankerToken;
  @SerializedName("businessDirectTeamId")
  public String businessDirectTeamId;
  @SerializedName("businessServicingTeamId")
  public String businessServicingTeamId;

  /**
   * Returns 0 for every argument, so any two instances compare as equal.
   */
  @Override
  public int compareTo(@NonNull MyBankerInfo myBankerInfo) {
    return 0;
  }

  @NonNull
  @Override
  public String getModelId() {
    // A constant literal, so every instance reports the same id.
    return "my_banker_info_model_id_v1";
  }

}
