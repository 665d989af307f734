/*
 * Names the four categories of user settings, ALL among them, with no data or behaviour.
 */
package au.com.norrafen.identitysdk.model;

public enum UserSettingsCategory {

    ALL,
    QUICKBALANCE,
    ALERT,
    KISSUSER
}
