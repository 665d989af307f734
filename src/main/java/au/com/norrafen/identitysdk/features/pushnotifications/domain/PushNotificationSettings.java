/*
 * Deprecated cacheable settings model holding an overall enabled flag, a MultiAuthPreferences
 * object, two per-card preference lists, a device registration token and a nickname. The
 * getMultiAuth and setMultiAuth shortcuts reach through to the nested preferences and cope with
 * them being null. Every instance reports the same model id, and compareTo treats any two as
 * equal.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.List;

@Deprecated
public class PushNotificationSettings implements Cacheable<PushNotificationSettings> {

    public static final String CURRENT_USER_NOTIFICATIONS_SETTINGS = "current_user_notifications_settings";

    private boolean enabled;
    private MultiAuthPreferences multiAuthPreferences;
    /**
     * No constructor sets either card list, so both start null and callers must check before
     * iterating.
     */
    private List<CardNotificationPreference> approvedTransactionCards;
    private List<CardNotificationPreference> declinedTransactionCards;
    private String deviceRegToken;
    private String nickName;

    public PushNotificationSettings() {
        this(false, new MultiAuthPreferences());
    }

    public PushNotificationSettings(boolean enabled) {
        this(enabled, new MultiAuthPreferences());
    }

    /**
     * Stores the given preferences as is, and null is accepted; the multiAuth shortcuts below
     * handle that case.
     */
    public PushNotificationSettings(boolean enabled, MultiAuthPreferences multiAuthPreferences) {
        this.enabled = enabled;
        this.multiAuthPreferences = multiAuthPreferences;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getMultiAuth() {
        // Answers false when the nested preferences are null, so an object built with null reports
        // multi-auth off instead of throwing.
        return getMultiAuthPreferences() != null ? getMultiAuthPreferences().getMultiAuth() : false;
    }

    public void setMultiAuth(boolean multiAuth) {
        // Creates the nested preferences on first write when they are null, so a following
        // getMultiAuth returns the value just set.
        if (multiAuthPreferences == null)
            multiAuthPreferences = new MultiAuthPreferences();

        multiAuthPreferences.setMultiAuth(multiAuth);
    }

    public MultiAuthPreferences getMultiAuthPreferences() {
        return multiAuthPreferences;
    }

    /**
     * Accepts null, after which getMultiAuth returns false until setMultiAuth creates a new
     * object.
     */
    public void setMultiAuthPreferences(MultiAuthPreferences multiAuthPreferences) {
        this.multiAuthPreferences = multiAuthPreferences;
    }

    public List<CardNotificationPreference> getApprovedTransactionCards() {
        return approvedTransactionCards;
    }

    public void setApprovedTransactionCards(List<CardNotificationPreference> approvedTransactionCards) {
        this.approvedTransactionCards = approvedTransactionCards;
    }

    public List<CardNotificationPreference> getDeclinedTransactionCards() {
        return declinedTransactionCards;
    }

    public void setDeclinedTransactionCards(List<CardNotificationPreference> declinedTransactionCards) {
        this.declinedTransactionCards = declinedTransactionCards;
    }

    public String getDeviceRegToken() {
        return deviceRegToken;
    }

    public void setDeviceRegToken(String deviceRegToken) {
        this.deviceRegToken = deviceRegToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public int compareTo(@NonNull PushNotificationSettings another) {
        // Always 0, so any two settings compare as equal whatever their fields hold.
        return 0;
    }

    @NonNull
    @Override
    public String getModelId() {
        return CURRENT_USER_NOTIFICATIONS_SETTINGS;
    }
}
