/*
 * Deprecated mapping from versioned realtime payment codes to payment types.
 */
package au.com.norrafen.accountssdk.domain;

@Deprecated
public enum NppTransferRealtimePaymentType {

  X2P("x2p1.01"),
  SCT("sct.01");

  private final String code;

  private NppTransferRealtimePaymentType(String code) {

    this.code = code;
  }

  public String getCode() {

    return code;
  }

  public static NppTransferRealtimePaymentType getPaymentType(String code) {

    for (NppTransferRealtimePaymentType type : values()) {
      // Matching ignores case; null or unknown codes return null, not an exception.
      if (type.getCode().equalsIgnoreCase(code)) {
        return type;
      }
    }
    return null;
  }
}
