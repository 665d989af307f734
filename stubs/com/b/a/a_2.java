// Stand-in for the unserved bot-detection sensor SDK: a(Application) starts it, a() gives the sensor data
// that the app sends as the X-acf-sensor-data header. Here the data is a session id made at start.
package com.b.a;

import android.app.Application;

import java.util.UUID;

public final class a_2 {
    private static String sessionId;

    private a_2() {}

    public static synchronized void a(Application application) {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
    }

    public static synchronized String a() {
        return sessionId;
    }
}
