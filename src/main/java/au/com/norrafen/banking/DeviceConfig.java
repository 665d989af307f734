package au.com.norrafen.banking;

/**
 * The providers a banking client takes when it initialises.
 */
public interface DeviceConfig {
    AccountProvider getAccountProvider();

    Configuration getConfiguration();

    CustomerProvider getCustomerProvider();

    Environment getEnvironment();

    SessionProvider getSessionProvider();

    UserProvider getUserProvider();
}
