package util;

import util.b_2;
import c.c.a.a_2;
import util.k;

import java.io.Serializable;

final class LazyValue<T> implements b_2<T>, Serializable {
 private a_2<? extends T> initializer;
 /**
  * This is volatile so the unlocked read in a() sees a fully published value.
  */
 private volatile Object value;
 private final Object lock;

 public LazyValue(a_2<? extends T> initializer, Object lock) {
        c.c.b.i.b(initializer, "initializer");
        this.initializer = initializer;
        this.value = k.a;
        // With a null lock, the instance itself is the monitor.
        this.lock = lock != null?lock:this;
    }

 public LazyValue(a_2 initializer, Object lock, int mask, c.c.b.g_2 marker) {
        // When bit 2 of mask is set, the given lock is ignored and the instance locks on itself.
        this(initializer, (mask & 2) != 0?null:lock);
    }

 @Override
 public T a() {
        Object current = this.value;
        if(current != k.a) {
            return (T) current;
        } else {
            Object result;
            synchronized(this.lock) {
                // The value is read again under the lock, so only one thread runs the initializer.
                result = this.value;
                if(result == k.a) {
                    a_2<? extends T> init = this.initializer;
                    if(init == null) {
                        c.c.b.i.a();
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
        return this.value != k.a;
    }

 @Override
 public String toString() {
        // isInitialized is checked first so toString never triggers the computation.
        return this.isInitialized()?String.valueOf(this.a()):"Lazy value not initialized yet.";
    }
}
