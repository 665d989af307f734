package au.com.norrafen.banking.model;

/**
 * Cache key class for the authorisers of a retrieved payment.
 */
public class CachedAuthorisers {
}
