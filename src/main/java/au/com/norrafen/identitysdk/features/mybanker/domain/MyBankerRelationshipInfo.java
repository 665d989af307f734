/*
 * Holds the banker and business customer executive records parsed from the JSON keys banker and
 * businessCustomerExecutive, exposed as public fields and marked Cacheable. Cacheable is
 * implemented as a raw type, which is why compareTo takes an Object.
 */
package au.com.norrafen.identitysdk.features.mybanker.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.identitysdk.features.mybanker.model.BankerDetails;
import au.com.norrafen.identitysdk.features.mybanker.model.BusinessCustomerExecutiveDetails;

import com.google.gson.annotations.SerializedName;

public class MyBankerRelationshipInfo implements Cacheable {

  public static final String REQUEST_TYPE = "MyBankerRelationshipInfo.requestType";
  public static final String REQUEST_ID = "MyBankerRelationshipInfo.requestId";

  /**
   * The m prefix exists only on the Java field; the JSON key stays banker.
   */
  @SerializedName("banker")
  public BankerDetails mBankerDetails;
  @SerializedName("businessCustomerExecutive")
  public BusinessCustomerExecutiveDetails mBusinessCustomerExecutive;

  @Override
  public int compareTo(@NonNull Object myBankerInfo) {
    return 0;
  }

  @NonNull
  @Override
  public String getModelId() {
    return null;
  }
}
