package au.com.norrafen.accountssdk.domain;

import kotlin.text.StringsKt;

/**
 * Service codes for each Npp compatible service
 */
public enum NppServiceType {

  X2P("x2p"),
  SCT("sct");

  /**
   * Lower-case service code.
   */
  public final String getCode() {
    return this.code;
  }

  /**
   * Does the passed service code map to this service type?
   */
  public final boolean isCompatibleWith(String serviceType) {
    // A null or unknown code maps to null, so this is false for it.
    return Companion.getServiceType(serviceType) == this;
  }

  private NppServiceType(String code) {
    this.code = code;
  }

  private final String code;

  public static final NppServiceType getServiceType(String serviceType) {
    return Companion.getServiceType(serviceType);
  }

  public static final class Companion {
    /**
     * Get the Npp service type from the string, ignoring case
     */
    public final NppServiceType getServiceType(String serviceType) {

      if (serviceType == null) {
        return null;
      }

      for (NppServiceType serviceEnumType : NppServiceType.values()) {
        // Ignores case, so "X2P" and "x2p" both map to X2P. No match gives null.
        if (StringsKt.equals(serviceType, serviceEnumType.getCode(), true)) {
          return serviceEnumType;
        }
      }

      return null;
    }

    private Companion() {
    }
  }

  /**
   * Static holder so callers can use NppServiceType.Companion.getServiceType.
   */
  public static final Companion Companion = new Companion();
}
