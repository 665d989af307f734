/*
 * Folds a list of global configuration entries into one GlobalConfig. map walks the response as an
 * iterable of GlobalConfigV2ApiResponse entries and matches each entry's id against seven known
 * keys. Each match stores the parsed setting in a local that starts as null. Integer settings go
 * through Kotlin's toIntOrNull, and the two NPP flags go through Companion.parseBooleanFlag.
 * Unknown ids, entries with a null id and a null response all leave the matching fields null in
 * the result.
 */
package au.com.norrafen.connect.sdk.identity.network.mappers;

import au.com.norrafen.connect.sdk.identity.domain.GlobalConfig;
import au.com.norrafen.connect.sdk.identity.network.response.GlobalConfigListV2ApiResponse;
import au.com.norrafen.connect.sdk.identity.network.response.GlobalConfigV2ApiResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.Iterator;

public final class GlobalConfigListV2Mapper implements DomainMapper<GlobalConfigListV2ApiResponse, GlobalConfig> {

    /**
     * The switch compares entry ids against these literal strings case-sensitively, so any edit
     * here changes which server entries are picked up.
     */
    public static final String ACCOUNT_BALANCE_PAGE_SETTINGS_ACCOUNT_THRESHOLD = "account.balance.page.settings.account.threshold";
    public static final String NPP_TRANSACTION_HISTORY_DETAIL_ENABLED = "npp.transaction.history.detail.enabled";
    public static final String NPP_OUTBOUND_PAYMENTS_ENABLED = "npp.outbound.payments.enabled";
    public static final String TRANSACTION_HISTORY_DEFAULT_PAGE_COUNT = "transaction.history.default.page.count";
    public static final String TRANSACTION_HISTORY_DEFAULT_PERIOD_SELECTION = "transaction.history.default.period.selection";
    public static final String PAYMENT_CREATION_DISPLAY_AVAILABLE_BALANCES_ACCOUNT_THRESHOLD = "payment.creation.display.available.balances.acccount.threshold";
    public static final String MOBILE_SAFE_SECURITY_CHECK_INTERVAL = "mbib.mobilesafe.securitycheckinterval";

    /**
     * Shared static instance through which map calls parseBooleanFlag.
     */
    public static final Companion Companion = new Companion(null);

    private static final String VALUE_ON = "T";
    private static final String VALUE_OFF = "F";

    @Override
    public GlobalConfig map(GlobalConfigListV2ApiResponse response) {

        Integer accountBalancePageThreshold = null;
        Integer transactionHistoryDefaultPageCount = null;
        Integer transactionHistoryDefaultPeriodSelection = null;
        Boolean nppTransactionHistoryDetailEnabled = null;
        Boolean nppOutboundPaymentsEnabled = null;
        Integer paymentCreationAvailableBalancesAccountThreshold = null;
        Integer mobileSafeSecurityCheckInterval = null;

        if (response != null) {
            // The response itself is cast to Iterable, so its elements must be
            // GlobalConfigV2ApiResponse objects, or the per-entry cast throws ClassCastException.
            Iterator configEntries = ((Iterable) response).iterator();

            while (configEntries.hasNext()) {
                GlobalConfigV2ApiResponse configEntry = (GlobalConfigV2ApiResponse) configEntries
                        .next();

                String label = configEntry.globalConfigId;
                // Skipping null ids is required, because a switch on a null String throws
                // NullPointerException.
                if (label == null) {
                    continue;
                }

                // Values that cannot be parsed become null
                switch (label) {
                    // If a key appears more than once, each match overwrites the earlier value, so
                    // the last entry wins.
                    case ACCOUNT_BALANCE_PAGE_SETTINGS_ACCOUNT_THRESHOLD:
                        // The null check is needed because toIntOrNull takes a non-null string.
                        // "12" gives 12, while "12a" or a number beyond Integer range gives null.
                        accountBalancePageThreshold = configEntry.setting != null
                                ? StringsKt.toIntOrNull(configEntry.setting) : null;
                        break;
                    case TRANSACTION_HISTORY_DEFAULT_PAGE_COUNT:
                        transactionHistoryDefaultPageCount = configEntry.setting != null
                                ? StringsKt.toIntOrNull(configEntry.setting) : null;
                        break;
                    case TRANSACTION_HISTORY_DEFAULT_PERIOD_SELECTION:
                        transactionHistoryDefaultPeriodSelection = configEntry.setting != null
                                ? StringsKt.toIntOrNull(configEntry.setting) : null;
                        break;
                    case PAYMENT_CREATION_DISPLAY_AVAILABLE_BALANCES_ACCOUNT_THRESHOLD:
                        paymentCreationAvailableBalancesAccountThreshold = configEntry.setting != null
                                ? StringsKt.toIntOrNull(configEntry.setting) : null;
                        break;
                    case NPP_TRANSACTION_HISTORY_DETAIL_ENABLED:
                        // Unlike the integer cases, a null setting is passed straight in, and
                        // parseBooleanFlag returns null for it.
                        nppTransactionHistoryDetailEnabled = Companion.parseBooleanFlag(configEntry.setting);
                        break;
                    case NPP_OUTBOUND_PAYMENTS_ENABLED:
                        nppOutboundPaymentsEnabled = Companion.parseBooleanFlag(configEntry.setting);
                        break;
                    // Only this mapper reads the security-check interval; GlobalConfigMapper
                    // leaves it null.
                    case MOBILE_SAFE_SECURITY_CHECK_INTERVAL:
                        mobileSafeSecurityCheckInterval = configEntry.setting != null
                                ? StringsKt.toIntOrNull(configEntry.setting) : null;
                        break;
                    default:
                        break;
                }
            }
        }

        // Argument order must follow the GlobalConfig constructor exactly, since most arguments
        // are Integer and a swap would still compile.
        return new GlobalConfig(accountBalancePageThreshold,
                transactionHistoryDefaultPageCount,
                transactionHistoryDefaultPeriodSelection,
                nppTransactionHistoryDetailEnabled,
                nppOutboundPaymentsEnabled,
                paymentCreationAvailableBalancesAccountThreshold,
                mobileSafeSecurityCheckInterval);
    }

    @Override
    public Class<GlobalConfigListV2ApiResponse> getApiResponseType() {
        return GlobalConfigListV2ApiResponse.class;
    }

    /**
     * Holds the flag parser. The public constructor accepts a null marker, as the Companion field
     * passes, and delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        // "T" maps to true, "F" to false, anything else to null
        private final Boolean parseBooleanFlag(String string) {
            if (string != null) {
                int hashCode = string.hashCode();
                // Comparing hash codes only narrows the choice; equals makes the final decision.
                // Any other string, including lowercase "t", returns null.
                if (hashCode != 70) {
                    if (hashCode == 84 && string.equals("T")) {
                        return Boolean.TRUE;
                    }
                } else if (string.equals("F")) {
                    return Boolean.FALSE;
                }
            }
            return null;
        }
    }
}
