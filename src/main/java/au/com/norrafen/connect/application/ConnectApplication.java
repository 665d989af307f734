/*
 * Application entry point that builds the app-wide dependency graph on start and publishes it
 * through a static field.
 */
package au.com.norrafen.connect.application;

import androidx.appcompat.app.AppCompatDelegate;

import com.a.a.n;
import com.squareup.leakcanary.LeakCanary;

import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.application.component.DaggerConnectApplicationComponent;
import au.com.norrafen.connect.application.provider.ConnectModule;

import java.util.Locale;

public class ConnectApplication extends BaseApplication {

    /**
     * A tenth of the maximum heap in bytes, which AppModule passes as the SDK cache size; a
     * 268435456-byte limit gives 26843545.
     */
    public static final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 10);

    public static Locale defaultLocale = new Locale("en", "AU");

    /**
     * Null until initComponent runs.
     */
    public static AppComponent appComponent;

    static {
        // Always use the light (non-night) theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // In the process that LeakCanary uses for heap analysis, onCreate returns here, so
        // appComponent stays null there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        initHook();
        initComponent();
        n.a(this);
    }

    protected void initComponent() {
        appComponent = DaggerConnectApplicationComponent.newBuilder()
                .connectApplicationModule(new ConnectModule(this))
                .build();
    }

    protected void initHook() {
        // No-op.
    }

}
