/*
 * Holds one identifier and value pair from an account's flag list, plus string constants naming
 * the identifiers that Account looks up.
 */
package au.com.norrafen.accountssdk.domain;

import au.com.norrafen.coreSdk.util.CompareUtils;

import java.io.Serializable;

/**
 * Flag that dictates whether account-level functionality like bill-pay or international is enabled on the
 * account.
 */
public class AccountLevelFlag implements Serializable {

    /**
     * Identifier strings. Account.getAccountLevelFlag matches them with case-sensitive equals, so
     * incoming identifiers must agree with them character for character.
     */
    public static final String INTERNATIONAL = "International";
    public static final String REDRAW = "Redraw";
    public static final String P2P_SEND = "P2PSend";
    public static final String P2P_RECEIVE = "P2PReceive";
    public static final String BPAY = "Bpay";
    public static final String THIRDPARTY_INDICATOR = "ThirdPartyIndicator";
    @Deprecated
    public static final String ONLINE_STATEMENTS = "OnlineStatements";
    public static final String TRANSFER_DEST = "TransferDest";
    public static final String TRANSFER_SOURCE = "TransferSource";
    public static final String CHEQUE_REORDER = "ChequeReorder";
    public static final String STOP_CHEQUE = "StopCheque";
    public static final String DONATION = "Donation";
    public static final String MULTI_TRANSFER = "MultiTransfer";
    public static final String MULTI_AUTH = "MultiAuth";
    public static final String BVD_ELIGIBLE = "BusinessVisaDebitEligible";
    public static final String TERM_DEPOSIT = "TermDeposit";
    public static final String ONLINE_STATEMENT = "OnlineStatement";
    public static final String IS_ELIGIBLE_FOR_GOALS = "IsEligibleForGoals";
    public static final String IS_ELIGIBLE_FOR_EQUITY_VIEW = "EquityView";

    public static final String MANAGE_CARDS = "ManageCards";
    public static final String TRAVEL_CARD_UNLOAD =  "TravelCardUnload";
    public static final String TRAVEL_CARD_RELOAD =  "TravelCardReload";

    private String identifier;
    private String value;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    /**
     * Enabled only for the value Y in any case. N, any other text, or a null value gives false,
     * since equalsIgnoreCase returns false for null.
     */
    public boolean isEnabled() {
        return "Y".equalsIgnoreCase(getValue());
    }

    /**
     * Equality and hashing use the identifier only, so a flag set to Y equals one with the same
     * identifier set to N. A HashSet of flags therefore keeps just the first flag added for each
     * identifier.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof AccountLevelFlag) {
            AccountLevelFlag that = (AccountLevelFlag)o;
            return CompareUtils.nullSafeEquals(identifier, that.identifier);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return identifier != null ? identifier.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AccountLevelFlag{" +
                identifier + "=" + value +
                '}';
    }
}
