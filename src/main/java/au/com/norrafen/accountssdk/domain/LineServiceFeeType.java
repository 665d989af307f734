/*
 * Enumerates line service fee periods and maps incoming text onto them.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum LineServiceFeeType {
  MONTHLY("MONTHLY"),
  QUARTERLY("QUARTERLY"),
  UNKNOWN("UNKNOWN");

  private final String feeType;

  LineServiceFeeType(String feeType) {
    this.feeType = feeType;
  }

  public String getFeeType() {
    return feeType;
  }

  @NonNull
  public static LineServiceFeeType fromString(@Nullable String feeType) {
    // Matching is exact and case sensitive, so null, "monthly" or any other text falls through to
    // UNKNOWN.
    if (MONTHLY.feeType.equals(feeType)) {
      return MONTHLY;
    } else if (QUARTERLY.feeType.equals(feeType)) {
      return QUARTERLY;
    } else {
      return UNKNOWN;
    }
  }
}
