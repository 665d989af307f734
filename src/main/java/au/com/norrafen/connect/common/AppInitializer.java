/*
 * Two static entry points, initialise and its alias initialize, set the JVM default locale and
 * rewrite the activity's resource configuration to that same locale. The private constructor means
 * the class cannot be instantiated.
 */
package au.com.norrafen.connect.common;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Puts each screen in the app's own locale, whatever the device's, before it shows anything.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void initialise(Activity activity, Locale locale) {
        // Locale.setDefault affects the whole process, not only this activity.
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        // The configuration is copied before setLocale so the object returned by getConfiguration
        // is not changed in place; updateConfiguration then applies the copy.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The same as {@link #initialise(Activity, Locale)}, under the name the presenter family calls. */
    public static void initialize(Activity activity, Locale locale) {
        initialise(activity, locale);
    }
}
