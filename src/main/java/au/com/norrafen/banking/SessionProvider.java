package au.com.norrafen.banking;

/**
 * Gives the banking client the session.
 */
public interface SessionProvider {
}
