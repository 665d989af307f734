/*
 * Renders an optional value as URL text, with "_" standing in when it is null or empty.
 */
package au.com.norrafen.coreSdk.network

data class OptionalUrlParameter<T> (
    private val parameter: T? = null
) {
    override fun toString(): String = parameter?.toString()?.ifEmpty { null } ?: "_"
}
