package au.com.norrafen.accountssdk.network.responses.quickbalance;

import java.io.Serializable;

/**
 * The quick balance threshold block, carried through to QuickBalanceAccount unread.
 */
public class BalanceThreshold implements Serializable {
}
