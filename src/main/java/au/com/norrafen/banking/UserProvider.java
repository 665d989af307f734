package au.com.norrafen.banking;

/**
 * Gives the banking client the signed-in user.
 */
public interface UserProvider {
}
