// Stand-in for the AppDynamics agent's Instrumentation entry (not served by any registry): it keeps the
// configuration it was started with and the user data it is given, and sends nothing.
package com.appdynamics.eumagent.runtime;

import java.util.HashMap;
import java.util.Map;

public final class h {
    private static a_2 configuration;
    private static final Map<String, String> userData = new HashMap<>();

    private h() {}

    public static synchronized void a(a_2 agentConfiguration) {
        configuration = agentConfiguration;
    }

    public static synchronized void a(String key, String value) {
        userData.put(key, value);
    }
}
