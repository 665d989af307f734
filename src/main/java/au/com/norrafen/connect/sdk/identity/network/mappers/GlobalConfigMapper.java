/*
 * Deprecated mapper that turns a wrapped global-config response into GlobalConfig. map walks the
 * configValues array and matches each label against six keys. It parses each value with
 * parseInteger or parseEnabledFlag, keeping null for anything absent or unparseable. The
 * security-check interval is never read here and is always passed as null.
 */
package au.com.norrafen.connect.sdk.identity.network.mappers;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.identity.domain.GlobalConfig;
import au.com.norrafen.connect.sdk.identity.network.response.GlobalConfigApiResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

@Deprecated
public class GlobalConfigMapper implements DomainMapper<ConnectApiResponse<GlobalConfigApiResponse>, GlobalConfig> {

    public static final String ACCOUNT_BALANCE_PAGE_SETTINGS_ACCOUNT_THRESHOLD = "account.balance.page.settings.account.threshold";
    public static final String NPP_TRANSACTION_HISTORY_DETAIL_ENABLED = "npp.transaction.history.detail.enabled";
    public static final String NPP_OUTBOUND_PAYMENTS_ENABLED = "npp.outbound.payments.enabled";
    public static final String TRANSACTION_HISTORY_DEFAULT_PAGE_COUNT = "transaction.history.default.page.count";
    public static final String TRANSACTION_HISTORY_DEFAULT_PERIOD_SELECTION = "transaction.history.default.period.selection";
    public static final String PAYMENT_CREATION_DISPLAY_AVAILABLE_BALANCES_ACCOUNT_THRESHOLD = "payment.creation.display.available.balances.acccount.threshold";

    /**
     * Lists exactly the six keys map handles; keep it in step with the switch when keys change.
     */
    public static final String[] SUPPORTED_GLOBAL_CONFIG_KEYS = {
            ACCOUNT_BALANCE_PAGE_SETTINGS_ACCOUNT_THRESHOLD,
            NPP_TRANSACTION_HISTORY_DETAIL_ENABLED,
            NPP_OUTBOUND_PAYMENTS_ENABLED,
            TRANSACTION_HISTORY_DEFAULT_PAGE_COUNT,
            TRANSACTION_HISTORY_DEFAULT_PERIOD_SELECTION,
            PAYMENT_CREATION_DISPLAY_AVAILABLE_BALANCES_ACCOUNT_THRESHOLD
    };

    private static final String VALUE_ON = "T";
    private static final String VALUE_OFF = "F";

    @Override
    public GlobalConfig map(ConnectApiResponse<GlobalConfigApiResponse> response) {
        Integer accountBalancePageThreshold = null;
        Integer transactionHistoryDefaultPageCount = null;
        Integer transactionHistoryDefaultPeriodSelection = null;
        Boolean nppTransactionHistoryDetailEnabled = null;
        Boolean nppOutboundPaymentsEnabled = null;
        Integer paymentCreationAvailableBalancesAccountThreshold = null;

        // Each level is checked, so a missing wrapper, data object or array yields a GlobalConfig
        // with every field null instead of throwing.
        if (response != null && response.data != null && response.data.configValues != null) {
            final GlobalConfigApiResponse.ConfigEntry[] configEntries = response.data.configValues;
            for (GlobalConfigApiResponse.ConfigEntry configEntry : configEntries) {
                // Every entry and its label must be non-null, because switching on a null String
                // throws NullPointerException. A repeated label overwrites the earlier value.
                switch (configEntry.label) {
                    case ACCOUNT_BALANCE_PAGE_SETTINGS_ACCOUNT_THRESHOLD:
                        accountBalancePageThreshold = parseInteger(configEntry.value);
                        break;
                    case TRANSACTION_HISTORY_DEFAULT_PAGE_COUNT:
                        transactionHistoryDefaultPageCount = parseInteger(configEntry.value);
                        break;
                    case TRANSACTION_HISTORY_DEFAULT_PERIOD_SELECTION:
                        transactionHistoryDefaultPeriodSelection = parseInteger(configEntry.value);
                        break;

                    case PAYMENT_CREATION_DISPLAY_AVAILABLE_BALANCES_ACCOUNT_THRESHOLD:
                        paymentCreationAvailableBalancesAccountThreshold = parseInteger(configEntry.value);
                        break;
                    case NPP_TRANSACTION_HISTORY_DETAIL_ENABLED:
                        nppTransactionHistoryDetailEnabled = parseEnabledFlag(configEntry.value);
                        break;
                    case NPP_OUTBOUND_PAYMENTS_ENABLED:
                        nppOutboundPaymentsEnabled = parseEnabledFlag(configEntry.value);
                        break;
                    default:
                        // Other unused global keys
                        break;
                }
            }
        }
        // The final argument is the security-check interval, which this mapper never sets.
        return new GlobalConfig(
                accountBalancePageThreshold,
                transactionHistoryDefaultPageCount,
                transactionHistoryDefaultPeriodSelection,
                nppTransactionHistoryDetailEnabled,
                nppOutboundPaymentsEnabled,
                paymentCreationAvailableBalancesAccountThreshold,
                null);
    }

    /**
     * Returns the raw ConnectApiResponse class, so the GlobalConfigApiResponse type parameter is
     * not carried.
     */
    @Override
    public Class getApiResponseType() {
        return ConnectApiResponse.class;
    }

    /**
     * Uses Integer.parseInt, so "-5" gives -5. A value with a space such as " 5", "5.0", or
     * "3000000000" past Integer range throws NumberFormatException and comes back as null.
     */
    private static Integer parseInteger(String value) {
        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // Not a number, treated as missing
            }
        }
        return null;
    }

    /**
     * Package-private so tests in the same package can call it directly.
     */
    @VisibleForTesting
    static Boolean parseEnabledFlag(String value) {
        // Calling equals on the constants keeps a null value from throwing. Matching is
        // case-sensitive, so "T" gives true, "F" gives false, and "t", "true" or null give null.
        if (VALUE_ON.equals(value)) {
            return true;
        } else if (VALUE_OFF.equals(value)) {
            return false;
        } else {
            return null;
        }
    }

}
