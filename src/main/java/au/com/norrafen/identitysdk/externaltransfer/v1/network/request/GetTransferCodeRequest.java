/*
 * JSON body for the transfer-code POST; Gson writes the three strings under the keys named in the
 * annotations.
 */
package au.com.norrafen.identitysdk.externaltransfer.v1.network.request;

import com.google.gson.annotations.SerializedName;

public final class GetTransferCodeRequest {
  /**
   * The SerializedName values fix the wire keys, so renaming these Java fields does not change the
   * request JSON.
   */
  @SerializedName("locale")
  private final String locale;
  @SerializedName("intent")
  private final String intent;
  @SerializedName("timezone")
  private final String timezone;

  public GetTransferCodeRequest(String locale, String intent,
                                      String timezone) {
    this.locale = locale;
    this.intent = intent;
    this.timezone = timezone;
  }

  public String getLocale() {
    return locale;
  }

  public String getIntent() {
    return intent;
  }

  public String getTimezone() {
    return timezone;
  }


}
