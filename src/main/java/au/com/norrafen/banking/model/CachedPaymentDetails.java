package au.com.norrafen.banking.model;

/**
 * Cache key class for retrieved payment details.
 */
public class CachedPaymentDetails {
}
