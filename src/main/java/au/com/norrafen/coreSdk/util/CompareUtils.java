package au.com.norrafen.coreSdk.util;

import java.util.Comparator;

/**
 * Null-safe comparisons for objects and primitive values.
 */
@SuppressWarnings("WeakerAccess")
public final class CompareUtils {

    /**
     * Compare two objects for equality, treating null as a value
     * @return true if a and b are both null, or the objects are equal; false otherwise
     */
    public static final <T> boolean nullSafeEquals(T a, T b) {
        if ((a==null) && (b==null)) return true;
        if ((a==null) || (b==null)) return false;
        return a.equals(b);
    }

    /**
     * Compare two Comparable<T> objects, treating nulls as a value.
     * @return negative if a<b, 0 if a==b, positive if a>b
     */
    public static <T extends Comparable<? super T>> int compare(T a, T b) {
        // null sorts before any non-null value, e.g. compare(null, "a") is -1. The same reference,
        // including two nulls, gives 0 without calling compareTo.
        return (a == b) ? 0 : (a == null) ? -1 : (b == null) ? 1 : a.compareTo(b);
    }

  /**
   * The primitive overloads return only -1, 0 or +1.
   */
  public static int compare(byte lhs, byte rhs) {
    if (lhs > rhs) {
      return +1;
    }
    if (lhs < rhs) {
      return -1;
    }
    return 0;
  }

  public static int compare(short lhs, short rhs) {
    if (lhs > rhs) {
      return +1;
    }
    if (lhs < rhs) {
      return -1;
    }
    return 0;
  }

  public static int compare(char lhs, char rhs) {
    if (lhs > rhs) {
      return +1;
    }
    if (lhs < rhs) {
      return -1;
    }
    return 0;
  }

  public static int compare(long lhs, long rhs) {
    if (lhs > rhs) {
      return +1;
    }
    if (lhs < rhs) {
      return -1;
    }
    return 0;
  }

  public static final int compare(int x, int y) {
    // Uses comparisons, not x - y, so compare(Integer.MIN_VALUE, 1) is -1 rather than wrapping to
    // a positive value.
    return x < y ? -1 : x == y ? 0 : 1;
  }

  public static int compare(float lhs, float rhs) {
    if (lhs > rhs) {
      return +1;
    }
    if (lhs < rhs) {
      return -1;
    }
    return 0;
  }

  public static int compare(double lhs, double rhs) {
    if (lhs > rhs) {
      return +1;
    }
    if (lhs < rhs) {
      return -1;
    }
    return 0;
  }

  public static int compare(boolean lhs, boolean rhs) {
    // false sorts before true.
    return lhs == rhs ? 0 : lhs ? 1 : -1;
  }

    /**
     * Compare two objects, treating nulls as a value.
     * @return negative if a<b, 0 if a==b, positive if a>b
     */
    public static <T> int compare(T a, T b, Comparator<? super T> comparator) {
        // Same null ordering as compare(T, T). The comparator only ever sees two non-null values.
        return (a == b) ? 0 : (a == null) ? -1 : (b == null) ? 1 : comparator.compare(a, b);
    }


    /**
     * Prevent creation
     */
    private CompareUtils() {
    }


}
