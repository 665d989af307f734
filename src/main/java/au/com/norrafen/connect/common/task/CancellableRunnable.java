/*
 * Runnable with a volatile cancel flag; cancel only sets the flag, so subclasses must check
 * isCancelled in run themselves.
 */
package au.com.norrafen.connect.common.task;

public abstract class CancellableRunnable implements Runnable {

    private volatile boolean cancelled = false;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

}
