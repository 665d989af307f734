// Stand-in for the AppDynamics agent's OkHttp request hook (not served by any registry): it is handed
// each request builder before build() and adds nothing.
package com.appdynamics.eumagent.runtime.b;

import okhttp3.Request;

public final class b_2 {
    private b_2() {}

    public static final class c_2 {
        public static final class a_2 {
            public static final class a_3 {
                public static void a(Request.Builder builder) {}
            }
        }
    }
}
