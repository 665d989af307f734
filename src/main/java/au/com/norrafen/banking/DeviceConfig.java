/*
 * Every getter has a default that returns null, so an implementation overrides only what it
 * supplies. Callers must therefore expect null from any provider, environment or version.
 */
package au.com.norrafen.banking;

/**
 * The providers a banking client takes when it initialises, and the API versions it asks for.
 * The app gives only the versions; its providers stay null.
 */
public interface DeviceConfig {
    default AccountProvider getAccountProvider() { return null; }

    default Configuration getConfiguration() { return null; }

    default CustomerProvider getCustomerProvider() { return null; }

    default Environment getEnvironment() { return null; }

    default SessionProvider getSessionProvider() { return null; }

    default UserProvider getUserProvider() { return null; }

    /**
     * Each version enum has one constant, so an override can return only that constant; without
     * one, the result is null.
     */
    default DeviceInfoVersion getDeviceInfoVersion() { return null; }

    default SettingsVersion getSettingsVersion() { return null; }

    default TokenVersion getTokenVersion() { return null; }

    default SessionVersion getSessionVersion() { return null; }

    default PaymentVersion getPaymentVersion() { return null; }

    default PushVersion getPushVersion() { return null; }
}
