/*
 * Gson target for the transfer-code reply, read back only through its getters by
 * GetTransferCodeMapper.
 */
package au.com.norrafen.identitysdk.externaltransfer.v1.network.response;

import com.google.gson.annotations.SerializedName;

public final class GetTransferCodeResponse {

  @SerializedName("accessNumber")
  private final String accessNumber;

  @SerializedName("accessCode")
  private final String accessCode;

  /**
   * Declared as a primitive int, so a missing or null JSON value leaves the field at 0, and a
   * number beyond the int range fails parsing.
   */
  @SerializedName("expiryTimestamp")
  private final int expiryTimestamp;

  public GetTransferCodeResponse(String accessNumber, String accessCode,
                                       int expiryTimestamp) {
    this.accessNumber = accessNumber;
    this.accessCode = accessCode;
    this.expiryTimestamp = expiryTimestamp;
  }

  public String getAccessNumber() {
    return accessNumber;
  }

  public String getAccessCode() {
    return accessCode;
  }

  public int getExpiryTimestamp() {
    return expiryTimestamp;
  }
}
