/*
 * Domain model for one home loan modification: its mod type, display text, the loan's current
 * repayment type and the repayment types it may switch to. Each nested enum carries its wire
 * string and maps a string back to a constant, falling back to UNKNOWN.
 */
package au.com.norrafen.accountssdk.loanmodification.domain

data class HomeLoanModificationType(
    val modType: ModType,
    val name: String,
    val description: String,
    val currentRepaymentType: CurrentRepaymentType,
    val repaymentTypeSwitchOptions: List<RepaymentTypeSwitchOption>,
) {
    enum class ModType(val modType: String) {
        FIX_INTEREST_RATE(modType = "fix_interest_rate"),
        FIX_RATE_ROLL_OVER(modType = "fix_rate_roll_over"),
        UNKNOWN(modType = "unknown");

        companion object {
            /**
             * Matches the exact, case-sensitive string, so null or an unmatched value such as
             * "Fix_Interest_Rate" yields UNKNOWN rather than throwing.
             */
            fun fromModType(modType: String?): ModType =
                ModType.values().find { it.modType == modType } ?: UNKNOWN
        }
    }

    enum class CurrentRepaymentType(val currentRepaymentType: String) {
        PRINCIPAL_AND_INTEREST("principal_and_interest"),
        INTEREST_ONLY("interest_only"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Same lookup as fromModType: "interest_only" gives INTEREST_ONLY, while null gives
             * UNKNOWN.
             */
            fun fromCurrentRepaymentType(repaymentType: String?): CurrentRepaymentType =
                CurrentRepaymentType.values().find { it.currentRepaymentType == repaymentType } ?: UNKNOWN
        }
    }

    enum class RepaymentTypeSwitchOption(val repaymentTypeSwitchOption: String) {
        PRINCIPAL_AND_INTEREST("principal_and_interest"),
        INTEREST_ONLY("interest_only"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Same exact-match lookup; any unrecognised option maps to UNKNOWN, never null.
             */
            fun fromCurrentRepaymentSwitchOption(switchOption: String?): RepaymentTypeSwitchOption =
                RepaymentTypeSwitchOption.values().find { it.repaymentTypeSwitchOption == switchOption } ?: UNKNOWN
        }
    }
}
