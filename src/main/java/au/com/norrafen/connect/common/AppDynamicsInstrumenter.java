/*
 * Reads a systemId from the user-agent settings once, at construction. On startInstrumentation it
 * hands the agent runtime a configuration built from the context and fixed values, then reports
 * the systemId under "User ID". This happens only when configuration enables the agent and the
 * user opted in to crash reporting; otherwise only a log line is written. instrumentationStarted
 * holds the outcome of the last call.
 */
package au.com.norrafen.connect.common;

import android.content.Context;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.coreSdk.device.UserAgentSettings;

public class AppDynamicsInstrumenter {

    private final Context context;
    private final Configuration configuration;
    private final String systemId;

    @SuppressWarnings("unused")
    private boolean instrumentationStarted = false;

    public AppDynamicsInstrumenter(Context context, Configuration configuration, UserAgentSettings userAgentSettings) {
        this.context = context;
        this.configuration = configuration;
        // A settings map without this key yields null, which is then logged and later reported as
        // the user id.
        this.systemId = userAgentSettings.asMap().get("systemId");
        timber.log.Timber.d("Using systemId: %s", systemId);
    }

    public void startInstrumentation(boolean userOptedInCrashReporting) {
        if (configuration.isAppDynamicsEnabled() && userOptedInCrashReporting) {
            com.appdynamics.eumagent.runtime.h.a(com.appdynamics.eumagent.runtime.a_2.a()
                    .a(context)
                    .a("YOUR_APPDYNAMICS_APP_KEY")
                    .b("https://syd-col.eum-appdynamics.com")
                    .a(false)
                    .a());

            com.appdynamics.eumagent.runtime.h.a("User ID", systemId);

            timber.log.Timber.i(": instrumentation started, ADEUM_APP_KEY: YOUR_APPDYNAMICS_APP_KEY, ADEUM_COLLECTOR_URL: https://syd-col.eum-appdynamics.com");
            instrumentationStarted = true;
        } else {
            timber.log.Timber.i(": instrumentation not started");
            instrumentationStarted = false;
        }
    }
}
