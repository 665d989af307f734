package au.com.norrafen.connect.common.crash;

import androidx.annotation.Nullable;

/**
 * Implementations decide for themselves whether crash reporting is available. Callers should treat
 * a null session ID as the normal result when reporting is off.
 */
public interface CrashReporter {
    /**
     * Checks the if the crash reporter has been enabled or not.
     * @return {@code true} if it is enabled, {@code false} otherwise.
     */
    boolean isEnabled();

    /**
     * Checks if the selected implementation is supported, is a crash reporting implementation available?
     * @return {@code true} if it is supported, {@code false} otherwise.
     */
    boolean isSupported();
    
    /**
     * @return the unique session ID used for the crash reporter. It may return a null value if the crash reporter
     * didnt start or null.
     */
    @Nullable
    String getSessionId();
}
