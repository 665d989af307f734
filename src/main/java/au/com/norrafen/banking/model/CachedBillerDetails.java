package au.com.norrafen.banking.model;

/**
 * Cache key class for biller details.
 */
public class CachedBillerDetails {
}
