/*
 * Immutable domain value handed to callers of the transfer service, holding an access number, an
 * access code and an expiry copied field for field from the network response.
 */
package au.com.norrafen.identitysdk.externaltransfer.v1.domain;

public final class TransferCode {

  private final String accessNumber;

  private final String accessCode;

  /**
   * Kept as the same int the response carried; no conversion is applied anywhere on the way here.
   */
  private final int expiryTimestamp;

  public TransferCode(String accessNumber, String accessCode,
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
