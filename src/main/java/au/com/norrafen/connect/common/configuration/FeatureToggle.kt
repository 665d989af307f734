/*
 * A closed set of named feature switches; each subclass fixes its featureName and reports enabled
 * straight from the flag passed in when it is built.
 */
package au.com.norrafen.connect.common.configuration

sealed class FeatureToggle(
    val featureName: String,
) {
    /**
     * Abstract so that each toggle decides how its state is derived; all three shown simply return
     * enabledOnServer.
     */
    abstract val enabled: Boolean

    data class DafLogin(private val enabledOnServer: Boolean) : FeatureToggle("daf-login") {
        override val enabled: Boolean
            get() = enabledOnServer
    }

    data class AppDynamics(private val enabledOnServer: Boolean) : FeatureToggle("app-dynamics") {
        override val enabled: Boolean
            get() = enabledOnServer
    }

    data class ResetUser(private val enabledOnServer: Boolean) : FeatureToggle("reset-user") {
        override val enabled: Boolean
            get() = enabledOnServer
    }
}
