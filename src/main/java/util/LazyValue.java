package util;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

final class LazyValue<T> implements Lazy<T>, Serializable {
 private Function0<? extends T> initializer;
 /**
  * This is volatile so the unlocked read in getValue() sees a fully published value.
  */
 private volatile Object value;
 private final Object lock;

 public LazyValue(Function0<? extends T> initializer, Object lock) {
        Intrinsics.checkParameterIsNotNull(initializer, "initializer");
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        // With a null lock, the instance itself is the monitor.
        this.lock = lock != null?lock:this;
    }

 public LazyValue(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, the given lock is ignored and the instance locks on itself.
        this(initializer, (mask & 2) != 0?null:lock);
    }

 @Override
 public T getValue() {
        Object current = this.value;
        if(current != UNINITIALIZED_VALUE.INSTANCE) {
            return (T) current;
        } else {
            Object result;
            synchronized(this.lock) {
                // The value is read again under the lock, so only one thread runs the initializer.
                result = this.value;
                if(result == UNINITIALIZED_VALUE.INSTANCE) {
                    Function0<? extends T> init = this.initializer;
                    if(init == null) {
                        Intrinsics.throwNpe();
                    }

                    result = init.invoke();
                    this.value = result;
                    // The initializer is dropped after use so it can be collected. If invoke
                    // throws, value stays unset and the next call retries.
                    this.initializer = null;
                }
            }

            return (T) result;
        }
    }

 public boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

 @Override
 public String toString() {
        // isInitialized is checked first so toString never triggers the computation.
        return this.isInitialized()?String.valueOf(this.getValue()):"Lazy value not initialized yet.";
    }
}
