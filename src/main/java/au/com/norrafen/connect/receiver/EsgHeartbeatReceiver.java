/*
 * On each broadcast, sets its session manager from the application component and then calls
 * resumeEsgSession on it.
 */
package au.com.norrafen.connect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.SessionManager;

public class EsgHeartbeatReceiver extends BroadcastReceiver {

  SessionManager  sessionManager;

  @Override
  public void onReceive(Context context, Intent intent) {
    // sessionManager is null until this runs, so the order of these two calls matters.
    inject();
    sessionManager.resumeEsgSession();
  }

  @VisibleForTesting
  void inject() {
    ConnectApplication.appComponent.inject(this);
  }
}
