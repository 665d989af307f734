package au.com.norrafen.coreSdk;

/**
 * A delegate which can add configuration logic to a produced SDK builder.
 */

public interface ConfigureSdkBuilderDelegate {

    /**
     * Applies additional configuration to the given SDK builder.
     */
    <SdkBuilderType extends SdkBuilder<?>>void applyConfiguration(SdkBuilderType builder);
}
