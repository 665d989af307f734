// Stand-in for the AppDynamics agent's "instrumented" flag (the agent is not served by any registry).
package com.appdynamics.eumagent.runtime;

public final class b_2 {
    public static boolean a;

    private b_2() {}
}
