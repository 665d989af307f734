/*
 * Acts as an entry screen that immediately opens SplashActivity and finishes itself. Each
 * lifecycle and input callback first passes the activity, plus any argument, to a static method on
 * class i, then calls the superclass.
 */
package au.com.norrafen.connect.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import au.com.norrafen.connect.initialisation.splash.impl.SplashActivity;

import com.appdynamics.eumagent.runtime.b_2;
import com.appdynamics.eumagent.runtime.i;

public class LauncherActivity extends Activity {
    static {
        try {
            if (!b_2.a) { b_2.a = true; }
        } catch (Throwable th) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        i.a(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        // The splash screen is started before finishing, so the launch continues even though this
        // activity closes at once.
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing removes this activity from the back stack, so pressing back from the splash
        // screen does not return here.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        i.a(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        i.a(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        i.e(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        i.c(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        i.f(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        i.b(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        i.a(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        i.d(this);
        super.onStop();
    }
}
