/*
 * Posts each Runnable to a Handler on the main Looper, so commands run later on the main thread in
 * the order they were submitted.
 */
package au.com.norrafen.connect.common;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(@NonNull Runnable command) {
        mainHandler.post(command);
    }
}
