/*
 * Starts Adobe mobile tracking: binds the SDK to the context, sets debug logging from a boolean
 * resource and begins lifecycle collection, which stop() pauses.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import au.com.norrafen.mobile.android.nabconnect.R;

import com.adobe.mobile.Config;

public class OmnitureConfigurator {
  public void configure(Context context) {
    Config.setContext(context);
    Config.setDebugLogging(context.getResources().getBoolean(R.bool.omniture_debugging_on));
    Config.collectLifecycleData();
  }

  public void stop() {
    Config.pauseCollectingLifecycleData();
  }
}
