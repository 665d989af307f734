// Stand-in for an unserved one-shot library init that ConnectApplication calls once at start.
package com.a.a;

import android.app.Application;

public final class n {
    private static Application installed;

    private n() {}

    public static void a(Application application) {
        installed = application;
    }
}
