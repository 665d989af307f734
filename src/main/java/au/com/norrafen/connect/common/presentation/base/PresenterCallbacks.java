/*
 * Lifecycle hooks that a presenter implements so its host can forward new-intent, create, start,
 * stop and destroy events.
 */
package au.com.norrafen.connect.common.presentation.base;

import android.content.Intent;
import android.os.Bundle;

public interface PresenterCallbacks {

    void onNewIntent(Intent intent);

    void onCreate(Bundle saveBundle);

    void onStart();

    void onStop();

    void onDestroy();
}
