/*
 * Null-tolerant array length checks, in which a null array counts as length zero and hence as
 * empty.
 */
package au.com.norrafen.coreSdk.util;

import androidx.annotation.Nullable;

/**
 * Utilities of handling arrays objects.
 */
public final class ArrayUtils {

  /**
   * Returns 0 for null, so callers need no separate null check.
   */
  @SuppressWarnings("WeakerAccess")
  public static int safeLengthOf(@Nullable Object[] array) {
    return array == null ? 0 : array.length;
  }

  @SuppressWarnings("unused")
  public static boolean isEmpty(@Nullable Object[] array) {
    return safeLengthOf(array) == 0;
  }

  @SuppressWarnings("WeakerAccess")
  public static boolean isNotEmpty(@Nullable Object[] array) {
    return safeLengthOf(array) > 0;
  }

  /**
   * Prevent object creation.
   */
  private ArrayUtils() {
  }
}
