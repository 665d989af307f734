package au.com.norrafen.accountssdk.domain.repaymentoptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class RepaymentInformation {
    @NonNull
    private final ContractRepayment contractRepayment;

    private final boolean userModifiable;
    @NonNull
    private final List<RepaymentOption> repaymentOptions;

    public RepaymentInformation(@NonNull ContractRepayment contractRepayment,
                                boolean userModifiable,
                                @NonNull List<RepaymentOption> repaymentOptions) {
        this.contractRepayment = contractRepayment;
        this.userModifiable = userModifiable;
        this.repaymentOptions = repaymentOptions;
    }

    @NonNull
    public ContractRepayment getContractRepayment() {
        return contractRepayment;
    }

    @NonNull
    public List<RepaymentOption> getRepaymentOptions() {
        return repaymentOptions;
    }

    public @Nullable
    RepaymentOption getRepaymentOption(@NonNull final Frequency frequency) {
        // Returns the first option whose frequency matches, or null when no option has that
        // frequency.
        for (final RepaymentOption repaymentOption : getRepaymentOptions()) {
            if (repaymentOption.getFrequency() == frequency) {
                return repaymentOption;
            }
        }
        return null;
    }

    /**
     * Validates if the user is eligible to change payment amount.
     * it should be true if the userModifiable property of the response is true.
     * If the userModifiable property of the response is false, then the user should only be allowed
     * to change the amount only if the current frequency is valid.
     */
    public boolean canUserModifyPayment(@NonNull final Frequency currentFrequency) {
        return userModifiable || isCurrentFrequencyValid(currentFrequency);

    }

    /**
     * This validates if the user is eligible to change frequency.
     * It should be true if the userModifiable property of the response is true, unless both the
     * current and the contract frequency are weekly.
     * If the userModifiable property of the response is false, then the user should not
     * be able to change it.
     */
    public boolean canUserChangeFrequency(@NonNull final Frequency currentFrequency) {
        // Only WEEKLY on a WEEKLY contract is blocked. WEEKLY on a MONTHLY contract can still be
        // changed.
        final boolean isOnLowestFrequency = (currentFrequency.equals(Frequency.WEEKLY)
                && getContractRepayment().getFrequency().equals(Frequency.WEEKLY));
        return userModifiable && !isOnLowestFrequency;
    }

    /**
     * Validates if the frequency is valid or not.
     */
    public boolean isCurrentFrequencyValid(@NonNull final Frequency frequency) {
        // CUSTOM is checked first because it is declared last. Otherwise it would pass whenever
        // the contract itself is CUSTOM.
        if (frequency == Frequency.CUSTOM) {
            return false;
        }
        // Valid means declared no later than the contract frequency. With a MONTHLY contract,
        // WEEKLY, FORTNIGHTLY and MONTHLY pass. With a WEEKLY contract, only WEEKLY passes.
        return (frequency.compareTo(getContractRepayment().getFrequency()) <= 0);
    }
}
