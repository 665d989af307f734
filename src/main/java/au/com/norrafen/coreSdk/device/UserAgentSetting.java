/*
 * One key-value pair contributed to the user agent by each implementing setting.
 */
package au.com.norrafen.coreSdk.device;

public interface UserAgentSetting
{
    String value();
    String key();
}
