/*
 * Abstract entry point whose subclasses return the SDK builder to configure.
 */
package au.com.norrafen.coreSdk;

public abstract class CoreSdk {

    public abstract SdkBuilder builder();
}
