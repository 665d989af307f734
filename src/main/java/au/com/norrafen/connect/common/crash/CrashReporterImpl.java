package au.com.norrafen.connect.common.crash;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

/**
 * <p>The CrashReporterImpl class integrates the crash reporting library.</p>
 *
 * <p>This class enables itself at runtime by initialising the crash reporting library when it is supported.</p>
 */
public class CrashReporterImpl implements CrashReporter {

    private final Context context;
    private boolean enabled;

    /**
     * The constructor initialises the crash reporting library if it is supported, then sets the enabled state of
     * the implementation.
     * @param context context to use
     */
    public CrashReporterImpl(Context context) {
        this.context = context;
        // check support and initialise the crash reporting library
        if (isSupported()) {
            initialise();
            this.enabled = true;
        } else {
            this.enabled = false;
        }
    }

    /**
     * Is the crash reporter enabled?
     * @return {@code true} if this implementation is enabled, {@code false} otherwise
     */
    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Initialises the crash reporting library with the application, which starts the crash reporting session.
     */
    public void initialise() {
        // initialise if we have an application
        if (context instanceof Application) {
            // A context that is not an Application is skipped, and the library is left
            // uninitialised.
            com.b.a.a_2.a((Application) context);
        }
    }

    /**
     * @return the session identifier of the crash reporting library, or {@code null} if it is not enabled.
     */
    @Override
    @Nullable
    public String getSessionId() {
        // The library is asked for a session only when enabled. A disabled reporter returns null
        // without calling into it.
        return this.enabled ? com.b.a.a_2.a() : null;
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
