/*
 * Immutable cacheable snapshot of global server settings: page thresholds, transaction-history
 * defaults, NPP feature flags and a security-check interval. GlobalConfigMapper and
 * GlobalConfigListV2Mapper both build it from their responses. They leave a field null when its
 * key is absent or its value cannot be parsed. Every instance has the same model id and compares
 * equal to any other.
 */
package au.com.norrafen.connect.sdk.identity.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.caching.Cacheable;

public class GlobalConfig implements Cacheable<GlobalConfig> {

    @Nullable public final Integer accountBalancePageThreshold;
    @Nullable public final Integer transactionHistoryDefaultPageCount;
    @Nullable public final Integer transactionHistoryDefaultPeriodSelection;
    @Nullable public final Boolean nppTransactionHistoryDetailEnabled;
    @Nullable public final Boolean nppOutboundPaymentsEnabled;
    @Nullable public final Integer paymentCreationBalancesAccountThreshold;
    @Nullable public final Integer mobileSafeSecurityCheckInterval;

    /**
     * Arguments are positional and five of them share the Integer type, so passing them in the
     * wrong order still compiles. Both mappers rely on this exact order, and GlobalConfigMapper
     * always passes null for the last one.
     */
    public GlobalConfig(
            @Nullable Integer accountBalancePageThreshold,
            @Nullable Integer transactionHistoryDefaultPageCount,
            @Nullable Integer transactionHistoryDefaultPeriodSelection,
            @Nullable Boolean nppTransactionHistoryDetailEnabled,
            @Nullable Boolean nppOutboundPaymentsEnabled,
            @Nullable Integer paymentCreationBalancesAccountThreshold,
            @Nullable Integer mobileSafeSecurityCheckInterval) {
        this.accountBalancePageThreshold = accountBalancePageThreshold;
        this.transactionHistoryDefaultPageCount = transactionHistoryDefaultPageCount;
        this.transactionHistoryDefaultPeriodSelection = transactionHistoryDefaultPeriodSelection;
        this.nppTransactionHistoryDetailEnabled = nppTransactionHistoryDetailEnabled;
        this.nppOutboundPaymentsEnabled = nppOutboundPaymentsEnabled;
        this.paymentCreationBalancesAccountThreshold = paymentCreationBalancesAccountThreshold;
        this.mobileSafeSecurityCheckInterval = mobileSafeSecurityCheckInterval;
    }

    @NonNull
    @Override
    public String getModelId() {
        return GlobalConfig.class.getName();
    }

    @Override
    public int compareTo(@NonNull GlobalConfig another) {
        return 0;
    }
}
