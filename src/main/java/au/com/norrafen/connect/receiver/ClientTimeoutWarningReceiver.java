/*
 * On a broadcast, fills its bus field from the application component and posts a
 * ClientTimeoutWarningEvent; unlike the logout receiver, it leaves the session alone.
 */
package au.com.norrafen.connect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.security.impl.SecurityPresenter;
import com.squareup.otto.Bus;

public class ClientTimeoutWarningReceiver extends BroadcastReceiver {

  Bus eventBus;

  @Override
  public void onReceive(Context context, Intent intent) {
    timber.log.Timber.d("onReceive", new Object[0]);

    // Must run before the post, since eventBus is null until it is injected.
    inject();
    eventBus.post(new SecurityPresenter.ClientTimeoutWarningEvent());

  }

  @VisibleForTesting
  void inject() {
    ConnectApplication.appComponent.inject(this);
  }
}
