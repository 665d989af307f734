package au.com.norrafen.connect.common

import au.com.norrafen.connect.common.configuration.Configuration
import au.com.norrafen.coreSdk.CertificatePinnerProvider
import au.com.norrafen.coreSdk.network.PINX509TrustManager

import java.util.Locale

/**
 * Caches [PinningConfigurer] instances per host and keeps them in sync with the latest
 * certificate hashes.
 */
class CertificatePinningManager(private val configuration: Configuration) : MapCallback {
    private val trustManagers = mutableListOf<PinningConfigurer>()
    private var certificateHashes: Map<String, String>? = null

    /**
     * Returns a [CertificatePinnerProvider] that routes calls for [apiEndpoints] through a
     * cached [PinningConfigurer] instance.
     */
    fun createCertificatePinnerProvider(vararg apiEndpoints: String): CertificatePinnerProvider {
        val manager = getOrCreateTrustManager(*apiEndpoints).trustManager
        return PinnedTrustManagerProvider(manager, configuration)
    }

    override fun onResult(rawCertificateHashes: Map<String, String>) {
        // Key the hashes by normalised host name
        val newCertificateHashes = mutableMapOf<String, String>()
        // Keys that differ only by scheme, path or case collapse to one host, and the last value
        // wins.
        rawCertificateHashes.forEach { (k, v) ->
            newCertificateHashes[normalizeEndpoint(k)] = v
        }

        // Existing configurers take the new pins under the same lock used when they are created.
        synchronized(trustManagers) {
            trustManagers.forEach { it.setCertificatePins(newCertificateHashes) }
            certificateHashes = newCertificateHashes
        }
    }

    /**
     * Returns an existing [PinningConfigurer] if [apiEndpoints] have been requested previously,
     * otherwise create a new [PinningConfigurer] using the given [apiEndpoints] and cache them for
     * next use.
     */
    private fun getOrCreateTrustManager(vararg apiEndpoints: String): PinningConfigurer {
        val hosts = apiEndpoints
            .map { normalizeEndpoint(it) }
            .toSet()
        // Lookup and insertion share one lock, so concurrent calls for the same hosts reuse one
        // configurer.
        synchronized(trustManagers) {
            // Get an existing manager
            val existingManager = trustManagers.firstOrNull { it.hostNamesMatch(hosts) }
            if (existingManager != null) return existingManager

            // Create a new manager
            val newTrustManager = PinningConfigurer(PINX509TrustManager(), hosts)
            trustManagers.add(newTrustManager)

            // Set any certificate hashes we can
            certificateHashes?.let(newTrustManager::setCertificatePins)

            return newTrustManager
        }
    }

    private fun normalizeEndpoint(apiEndpoint: String): String {
        return apiEndpoint
            .removePrefix("https://")
            .removePrefix("http://")
            .substringBefore('/')
            .lowercase(Locale.US)
    }
}
