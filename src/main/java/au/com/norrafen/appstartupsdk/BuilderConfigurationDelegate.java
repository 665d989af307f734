/*
 * Callback that applies configuration to a builder of the type it is declared with.
 */
package au.com.norrafen.appstartupsdk;

public interface BuilderConfigurationDelegate<BuilderT> {
    void apply(BuilderT builder);
}
