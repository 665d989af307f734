// Stand-in for the AppDynamics agent's instrumentation callbacks (not served by any registry). The
// lifecycle and connection hooks record nothing; the listener hooks set the listener, as the
// instrumented calls they replace did.
package com.appdynamics.eumagent.runtime;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public final class i {
    private i() {}

    public static void a(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void a(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void a(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    public static void a(Activity activity, Bundle savedInstanceState) {}

    public static void a(Activity activity, MotionEvent event) {}

    public static void a(Activity activity, Configuration configuration) {}

    public static void a(Activity activity) {}

    public static void b(Activity activity) {}

    public static void c(Activity activity) {}

    public static void d(Activity activity) {}

    public static void e(Activity activity) {}

    public static void f(Activity activity) {}

    public static void a(URLConnection connection) {}

    public static void b(URLConnection connection) {}

    public static void c(URLConnection connection) {}

    public static void a(URLConnection connection, IOException e) {}

    public static InputStream d(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
