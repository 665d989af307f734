package au.com.norrafen.banking;

/**
 * Gives the banking client the customer's accounts.
 */
public interface AccountProvider {
}
