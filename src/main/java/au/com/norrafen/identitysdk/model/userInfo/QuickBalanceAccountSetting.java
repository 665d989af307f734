/*
 * Per-account quick balance settings that can be read and written either through typed getters and
 * setters or by string identifier through getProperty and setProperty. The identifier path turns
 * booleans into text: enabled as "true" or "false", the SMS alert as the HumanBoolean Y or N. The
 * enabled flag and the SMS alert are linked, since turning enabled off clears the alert, so the
 * order in which properties are applied matters. copy and duplicateList give independent instances
 * that can be edited without touching the originals.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import au.com.norrafen.identitysdk.model.Property;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates an account setting for the quick balance feature.
 * <br/><br/>
 * Identifiers should be used with {@link #getProperty(String)} and {@link #setProperty(String, String)}.
 */
public class QuickBalanceAccountSetting implements Property {

    /**
     * This identifier and IDENTIFIER_ACCOUNT name no field: getProperty returns null for them and
     * setProperty ignores them.
     */
    public static final String IDENTIFIER_QUICK_BALANCE = "quickBalance";
    public static final String IDENTIFIER_ACCOUNT = "account";
    public static final String IDENTIFIER_ACCOUNT_TOKEN = "accountToken";
    public static final String IDENTIFIER_ACCOUNT_NAME = "accountNickname";
    public static final String IDENTIFIER_ACCOUNT_ENABLED = "enabled";
    public static final String IDENTIFIER_ACCOUNT_ID = "accountId";
    public static final String IDENTIFIER_ACCOUNT_BSB = "bsb";
    /**
     * Thresholds are kept as Strings and never parsed or compared, so nothing checks that the low
     * value is below the high one.
     */
    public static final String IDENTIFIER_ACCOUNT_LO_THRESHOLD = "lowThreshold";
    public static final String IDENTIFIER_ACCOUNT_HI_THRESHOLD = "highThreshold";
    public static final String IDENTIFIER_ACCOUNT_TYPE = "accountType";
    public static final String IDENTIFIER_ACCOUNT_BALANCE_ALERT_SMS = "alertBalanceSms";
    private String accountType;
    private String accountToken;
    private String accountNickname;
    private String accountId;
    private String bsb;
    private String lowThreshold;
    private String highThreshold;
    /**
     * setAlertBalanceSms does not check enabled, so this can be true on a disabled setting if it
     * is set after disabling.
     */
    private boolean alertBalanceSms;
    private boolean enabled;

    /**
     * Assigns fields directly rather than through setEnabled, so a copy keeps alertBalanceSms as
     * the source holds it. Every field is a String or a primitive, so the copy shares no mutable
     * state.
     */
    public QuickBalanceAccountSetting copy() {
        QuickBalanceAccountSetting copy = new QuickBalanceAccountSetting();
        copy.accountType = this.accountType;
        copy.accountToken = this.accountToken;
        copy.accountNickname = this.accountNickname;
        copy.accountId = this.accountId;
        copy.bsb = this.bsb;
        copy.lowThreshold = this.lowThreshold;
        copy.highThreshold = this.highThreshold;
        copy.alertBalanceSms = this.alertBalanceSms;
        copy.enabled = this.enabled;
        return copy;
    }

    /**
     * Returns null for null input and a new list otherwise, empty for an empty source; each
     * element goes through copy, so elements must be non-null, and edits to the result do not
     * reach the source settings.
     */
    public static List<QuickBalanceAccountSetting> duplicateList(List<QuickBalanceAccountSetting> source) {
        if (source != null) {
            List<QuickBalanceAccountSetting> target = new ArrayList<>();
            for (QuickBalanceAccountSetting s : source) {
                target.add(s.copy());
            }
            return target;
        } else {
            return null;
        }
    }

    public String getAccountToken() {
        return accountToken;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public String getAccountNickname() {
        return accountNickname;
    }

    public void setAccountNickname(String accountNickname) {
        this.accountNickname = accountNickname;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Disabling clears alertBalanceSms, while enabling leaves it unchanged.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!this.enabled) {
            this.alertBalanceSms = false;
        }
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getBsb() {
        return bsb;
    }

    public void setBsb(String bsb) {
        this.bsb = bsb;
    }

    public String getLowThreshold() {
        return lowThreshold;
    }

    public void setLowThreshold(String lowThreshold) {
        this.lowThreshold = lowThreshold;
    }

    public String getHighThreshold() {
        return highThreshold;
    }

    public void setHighThreshold(String highThreshold) {
        this.highThreshold = highThreshold;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public boolean isAlertBalanceSms() {
        return alertBalanceSms;
    }

    public void setAlertBalanceSms(boolean alertBalanceSms) {
        this.alertBalanceSms = alertBalanceSms;
    }

    /**
     * Switching on a String needs a non-null identifier, since a null one throws
     * NullPointerException; unknown identifiers fall to default and return null.
     */
    @Override
    public String getProperty(String identifier) {
        switch (identifier) {
            case IDENTIFIER_ACCOUNT_ID:
                return accountId;
            case IDENTIFIER_ACCOUNT_BSB:
                return bsb;
            case IDENTIFIER_ACCOUNT_TOKEN:
                return accountToken;
            case IDENTIFIER_ACCOUNT_NAME:
                return accountNickname;
            case IDENTIFIER_ACCOUNT_TYPE:
                return accountType;
            case IDENTIFIER_ACCOUNT_ENABLED:
                // Reported as "true" or "false", not Y or N, so it round-trips through
                // setProperty's Boolean.valueOf.
                return Boolean.toString(enabled);
            case IDENTIFIER_ACCOUNT_LO_THRESHOLD:
                return lowThreshold;
            case IDENTIFIER_ACCOUNT_HI_THRESHOLD:
                return highThreshold;
            case IDENTIFIER_ACCOUNT_BALANCE_ALERT_SMS:
                // The SMS alert uses Y or N instead, matching what setProperty expects for the
                // same identifier.
                return alertBalanceSms ? HumanBoolean.Y : HumanBoolean.N;
            case IDENTIFIER_QUICK_BALANCE:
            case IDENTIFIER_ACCOUNT:
            default:
                return null;
        }
    }

    @Override
    public void setProperty(String identifier, String value) {
        // Order matters when applying several properties: with enabled "false" after
        // alertBalanceSms "Y", the alert ends false; in the reverse order it ends true.
        switch (identifier) {
            case IDENTIFIER_ACCOUNT_ID:
                setAccountId(value);
                break;
            case IDENTIFIER_ACCOUNT_BSB:
                setBsb(value);
                break;
            case IDENTIFIER_ACCOUNT_TOKEN:
                setAccountToken(value);
                break;
            case IDENTIFIER_ACCOUNT_NAME:
                setAccountNickname(value);
                break;
            case IDENTIFIER_ACCOUNT_TYPE:
                setAccountType(value);
                break;
            case IDENTIFIER_ACCOUNT_ENABLED:
                // Boolean.valueOf gives true only for "true" in any case, so "Y" or null gives
                // false. Disabling here also clears the SMS alert.
                setEnabled(Boolean.valueOf(value));
                break;
            case IDENTIFIER_ACCOUNT_LO_THRESHOLD:
                setLowThreshold(value);
                break;
            case IDENTIFIER_ACCOUNT_HI_THRESHOLD:
                setHighThreshold(value);
                break;
            case IDENTIFIER_ACCOUNT_BALANCE_ALERT_SMS:
                // Only the exact text "Y" gives true, so "y" or "true" gives false, and a null
                // value throws NullPointerException.
                setAlertBalanceSms(value.equals(HumanBoolean.Y));
                break;
            case IDENTIFIER_QUICK_BALANCE:
            case IDENTIFIER_ACCOUNT:
            default:
                break;
        }
    }

    /**
     * Kept only in source by its retention and itself annotated with Property.Identifier.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Property.Identifier
    public @interface Identifier {
    }
}
