// Stand-in for the obfuscated LeakCanary-style guard (isInAnalyzerProcess): not served by any registry.
// The app runs in one process here, so this is never the analyzer's process.
package com.d.a;

import android.app.Application;

public final class a_2 {
    private a_2() {}

    /** @return whether this process is the leak analyzer's own process: never, here. */
    public static boolean a(Application application) {
        return false;
    }
}
