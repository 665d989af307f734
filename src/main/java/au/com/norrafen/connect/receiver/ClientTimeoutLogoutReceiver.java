/*
 * On a broadcast, fills its fields from the application component, logs the session out and then
 * posts a SessionTimeoutError(false) on the event bus so listeners learn of the timeout.
 */
package au.com.norrafen.connect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.error.SessionTimeoutError;
import com.squareup.otto.Bus;

public class ClientTimeoutLogoutReceiver extends BroadcastReceiver {

  Bus eventBus;
  SessionManager sessionManager;

  @Override
  public void onReceive(Context context, Intent intent) {
    timber.log.Timber.d("onReceive", new Object[0]);

    // Both fields stay null until this runs, so it must come before the logout and the post.
    inject();
    sessionManager.logout();
    eventBus.post(new SessionTimeoutError(false));
  }

  /**
   * Package-private, so code in the same package can override it and set the fields itself.
   */
  @VisibleForTesting
  void inject() {
    ConnectApplication.appComponent.inject(this);
  }
}
