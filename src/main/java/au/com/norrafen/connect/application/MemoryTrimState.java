/*
 * Exposes the background-trim flag and its uptime timestamp that BaseApplication records.
 */
package au.com.norrafen.connect.application;

public interface MemoryTrimState {
    boolean isMemoryTrimmed();

    long getTrimTimeMillis();
}
