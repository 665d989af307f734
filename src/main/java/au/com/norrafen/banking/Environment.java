package au.com.norrafen.banking;

/**
 * The environment (server set) the banking client talks to.
 */
public interface Environment {
}
