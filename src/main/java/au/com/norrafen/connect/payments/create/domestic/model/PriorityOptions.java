/*
 * Holds which payment timings a domestic payment screen may offer and which priority types it
 * allows, and derives whether instant payment can be shown and which priority to preselect.
 * Instances are immutable: the constructor copies the priorities once and computes
 * fastPaymentSupported from that copy, so every getter reads fixed state.
 */
package au.com.norrafen.connect.payments.create.domestic.model;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.sdk.payments.domain.PaymentPriorityType;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PriorityOptions {
    @NonNull
    private final Set<PaymentPriorityType> priorities;
    private final boolean instantEnabled;
    private final boolean scheduleEnabled;
    private final boolean recurringEnabled;
    private final boolean fastPaymentSupported;

    public PriorityOptions(boolean instantEnabled, boolean scheduleEnabled, boolean recurringEnabled,
                           @NonNull PaymentPriorityType... priorities) {
        this(instantEnabled, scheduleEnabled, recurringEnabled, Arrays.asList(priorities));
    }

    public PriorityOptions(boolean instantEnabled, boolean scheduleEnabled, boolean recurringEnabled,
                           @NonNull Collection<PaymentPriorityType> priorities) {
        // Copying into a HashSet drops duplicates and detaches the set from the caller's
        // collection, so later changes to the argument affect neither getPriorities nor
        // fastPaymentSupported.
        this.priorities = Collections.unmodifiableSet(new HashSet<>(priorities));
        this.instantEnabled = instantEnabled;
        this.scheduleEnabled = scheduleEnabled;
        this.recurringEnabled = recurringEnabled;
        // True when SCT or X2P is present; {OVERNIGHT} alone gives false.
        this.fastPaymentSupported = this.priorities.contains(PaymentPriorityType.SCT)
                || this.priorities.contains(PaymentPriorityType.X2P);
    }

    public boolean isScheduleEnabled() {
        return scheduleEnabled;
    }

    public boolean isRecurringEnabled() {
        return recurringEnabled;
    }

    /**
     * With instantEnabled true but only OVERNIGHT allowed, this still returns false.
     */
    public boolean isInstantAvailable() {
        return instantEnabled && fastPaymentSupported;
    }

    @NonNull
    public Set<PaymentPriorityType> getPriorities() {
        return priorities;
    }

    public boolean isFastPaymentSupported() {
        return fastPaymentSupported;
    }

    /** @return X2P, else SCT, from {@link #priorities} when instant payment is available, otherwise OVERNIGHT */
    @NonNull
    public PaymentPriorityType getDefaultPriority() {
        // For {OVERNIGHT, SCT, X2P} with instant available the result is X2P whatever the set's
        // iteration order, since X2P returns at once and SCT only replaces the fallback; with
        // instantEnabled false it stays OVERNIGHT even if X2P is present.
        PaymentPriorityType defaultPriority = PaymentPriorityType.OVERNIGHT;
        if (isInstantAvailable()) {
            for (PaymentPriorityType priorityType : getPriorities()) {
                if (priorityType == PaymentPriorityType.X2P) {
                    return priorityType;
                } else if (priorityType == PaymentPriorityType.SCT) {
                    defaultPriority = priorityType;
                }
            }
        }
        return defaultPriority;
    }

    @NonNull
    public static PriorityOptions defaultOptions() {
        // All flags off and only OVERNIGHT, so getDefaultPriority returns OVERNIGHT.
        return new PriorityOptions(false, false, false, PaymentPriorityType.OVERNIGHT);
    }
}
