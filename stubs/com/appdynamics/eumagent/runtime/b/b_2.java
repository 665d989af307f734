package com.appdynamics.eumagent.runtime.b;

import okhttp3.Request;

/**
 * Stand-in for the AppDynamics agent's OkHttp request hook (the agent is not served). The real
 * agent adds its correlation headers to the builder; with no agent there is nothing to add.
 */
public final class b_2 {
    public static final class c_2 {
        public static final class a_2 {
            public static final a_2 a_3 = new a_2();

            public void a(Request.Builder builder) {
            }
        }
    }
}
