/*
 * User-agent setting keyed "env" that reports PROD when constructed for production and TEST
 * otherwise, using the enum constant names as the values.
 */
package au.com.norrafen.coreSdk.device;

public class Environment implements UserAgentSetting
{
    public final static String ENVIRONMENT = "env";

    public enum TYPE
    {
        PROD, TEST
    }

    private final boolean isProduction;

    public Environment(boolean isProduction)
    {
        this.isProduction=isProduction;
    }

    @Override
    public String value()
    {
        return (isProduction ? TYPE.PROD : TYPE.TEST).name();
    }

    @Override
    public String key()
    {
        return Environment.ENVIRONMENT;
    }
}
