package au.com.norrafen.appstartupsdk.domain.availability;

/**
 * Checker for whether the SDK's availability status result is stale.
 * Clients may use this interface to define how an availability status is marked as "stale"
 */
public interface FreshnessChecker {
    /**
     * @return true if the status is not stale; false otherwise.
     */
    boolean isFresh();
}
