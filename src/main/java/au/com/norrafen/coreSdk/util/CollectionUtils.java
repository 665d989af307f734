/*
 * Null-tolerant collection and map helpers, in which null counts as size zero, plus array
 * conversion and in-place sorting that skip null or too-small inputs.
 */
package au.com.norrafen.coreSdk.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Utilities of handling collection objects.
 */
public final class CollectionUtils {

  public static boolean isEmpty(Collection<?> collection) {
    return (collection == null || collection.isEmpty());
  }

  public static boolean isNotEmpty(Collection<?> collection) {
    return !isEmpty(collection);
  }

  public static int safeSizeOf(Collection<?> collection) {
    return collection == null ? 0 : collection.size();
  }

  public static int safeSizeOf(@Nullable Map<?, ?> map) {
    return (map == null ? 0 : map.size());
  }

  public static boolean isEmpty(@Nullable Map<?, ?> map) {
    return safeSizeOf(map) == 0;
  }

  public static boolean isNotEmpty(@Nullable Map<?, ?> map) {
    return safeSizeOf(map) > 0;
  }

  /**
   * Returns a non-null array of the given component type. It is empty for null or empty input;
   * otherwise it is sized to the collection so toArray fills it in place. For example, three
   * Strings with String.class yield a String[3].
   */
  @NonNull
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(@Nullable Collection<? extends T> collection, @NonNull Class<T> type) {
        if (isEmpty(collection)) {
            return (T[]) Array.newInstance(type, 0);
        } else {
            return collection.toArray((T[]) Array.newInstance(type, collection.size()));
        }
    }

    /**
     * Sorts in place only when there are two or more elements, leaving null, empty and
     * single-element lists untouched; the list must be mutable.
     */
    public static <T extends Comparable<? super T>> void safeSort(@Nullable List<T> list) {
        if (safeSizeOf(list) > 1) {
            Collections.sort(list);
        }
    }

    /**
     * Same rule as the natural-order sort, using the given comparator.
     */
    public static <T> void safeSort(@Nullable List<T> list, @NonNull Comparator<? super T> comparator) {
        if (safeSizeOf(list) > 1) {
            Collections.sort(list, comparator);
        }
    }

  /**
   * Prevent object creation.
   */
  private CollectionUtils() {
  }
}
