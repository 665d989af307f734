/*
 * User-agent setting that reports the application version string supplied by the caller under the
 * key "appver".
 */
package au.com.norrafen.coreSdk.device;

public class Build implements UserAgentSetting
{
    public final static String APPLICATION_VERSION = "appver";

    private final String versionName;

    public Build(String versionName){
        this.versionName=versionName;
    }

    @Override
    public String value() {
        return this.versionName;
    }

    @Override
    public String key() {
        return APPLICATION_VERSION;
    }
}
