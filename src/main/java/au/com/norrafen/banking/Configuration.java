package au.com.norrafen.banking;

/**
 * The app configuration the banking client runs with.
 */
public interface Configuration {
}
