/*
 * Implements DeviceDetailProvider on top of the Android framework. Manufacturer and model come
 * from the static android.os.Build fields, while locale, NFC support and display metrics are read
 * through the Context given at construction.
 */
package au.com.norrafen.coreSdk.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AndroidManufacturerProvider implements DeviceDetailProvider
{
    private final Context context;

    public AndroidManufacturerProvider(Context context)
    {
        this.context = context;
    }

    @Override
    public String getManufacturer()
    {
        return android.os.Build.MANUFACTURER;
    }

    @Override
    public String getModel()
    {
        return android.os.Build.MODEL;
    }

    @Override
    public java.util.Locale getLocale()
    {
        // Reports the primary locale of the current resource configuration.
        return this.context.getResources().getConfiguration().locale;
    }

    @Override
    public boolean supportsNfc()
    {
        return this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    @Override
    public DisplayMetrics getDisplayMetrics()
    {
        // Asks the application context for the window service, then fills a new DisplayMetrics
        // from the default display on each call.
        WindowManager wm = (WindowManager) this.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
