package au.com.norrafen.banking;

/**
 * Gives the banking client the customer.
 */
public interface CustomerProvider {
}
