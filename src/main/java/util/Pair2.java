package util;

import java.io.Serializable;

/**
 * An immutable pair of two values.
 */
public final class Pair2<A, B> implements Serializable {
 /**
  * Serialization succeeds only when both values are themselves serializable.
  */
 private final A first;
 private final B second;

 public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

 @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }

 public final A getFirst() {
        return first;
    }

 public final B getSecond() {
        return second;
    }

 @Override
    public boolean equals(Object o) {
        // The same instance is equal at once, without comparing components.
        if (this != o) {
            if (o instanceof Pair2) {
                Pair2 other = (Pair2)o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.first, other.first) && kotlin.jvm.internal.Intrinsics.areEqual(this.second, other.second)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

 @Override
    public int hashCode() {
        A firstValue = this.first;
        // A null component hashes as 0, so (null, null) gives 0. Weighting the first value by 31
        // makes swapped pairs usually hash differently.
        int result = (firstValue != null?firstValue.hashCode():0) * 31;
        B secondValue = this.second;
        return result + (secondValue != null?secondValue.hashCode():0);
    }
}
