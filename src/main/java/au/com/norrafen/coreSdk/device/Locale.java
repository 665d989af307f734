/*
 * User-agent setting keyed "locale" that reports the provider's locale in Locale.toString form,
 * lowercased, so en_AU becomes "en_au".
 */
package au.com.norrafen.coreSdk.device;

public class Locale implements UserAgentSetting
{
    public final static String LOCALE = "locale";

    private final DeviceDetailProvider deviceDetailProvider;

    public Locale(DeviceDetailProvider deviceDetailProvider)
    {
        this.deviceDetailProvider = deviceDetailProvider;
    }

    @Override
    public String value()
    {
        return this.deviceDetailProvider.getLocale().toString().toLowerCase();
    }

    @Override
    public String key()
    {
        return Locale.LOCALE;
    }
}
