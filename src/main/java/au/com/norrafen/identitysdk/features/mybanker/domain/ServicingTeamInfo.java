/*
 * Cacheable model for a servicing team: a team name plus a nested contact holding raw and
 * formatted phone numbers and an email.
 */
package au.com.norrafen.identitysdk.features.mybanker.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

public class ServicingTeamInfo implements Cacheable<ServicingTeamInfo> {

  public static final String MODEL_ID = "ServicingTeamInfo";
  public static final String REQUEST_TYPE = "ServicingTeamInfo.requestType";
  public static final String REQUEST_ID = "ServicingTeamInfo.requestId";

  /**
   * With no SerializedName annotations, Gson uses the field names themselves as JSON keys unless a
   * naming policy is configured.
   */
  public String teamName;
  public Contact contact;

  public static class Contact {
    public String phoneNumber;
    public String phoneNumberFormatted;
    public String email;
  }

  /**
   * Returns 0 for every argument, so all instances compare as equal.
   */
  @Override
  public int compareTo(@NonNull ServicingTeamInfo myBankerInfo) {
    return 0;
  }

  @NonNull
  @Override
  public String getModelId() {
    // Returns the public MODEL_ID constant, so other code can read the same id without an
    // instance.
    return MODEL_ID;
  }
}
