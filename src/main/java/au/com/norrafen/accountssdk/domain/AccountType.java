package au.com.norrafen.accountssdk.domain;

import androidx.annotation.Nullable;

/**
 * Enum of a Account type.
 * <p>
 * Implementations can {@link #fromAccountType(String)} to create enums from their corresponding identifier codes.
 * </p>
 */
public enum AccountType {

    /**
     * fromAccountType matches identifiers ignoring case and stops at the first hit. Two
     * identifiers differing only in case would make the later constant unreachable.
     */
    LENDING("lending"), LINE_OF_CREDIT("lineOfCredit"), MARGIN_LENDING("marginLending"),
    MARKET_LENDING("marketLending"), PERSONAL_LOAN("personalLoan"), TRANSACTION("transactionAccount"),
    SAVINGS("savings"), TERM_DEPOSIT("termDeposit"), MASTER_CARD("mastercard"), VISA("visa"),
    AMEX("americanExpress"), PORTFOLIO_FACILITY("portfolioFacility"),
    PORTFOLIO_FACILITY_SUB("portfolioFacilitySubAccount"),
    PORTFOLIO_FACILITY_FIXED_RATE_SUB("portfolioFacilityFixedRateSubAccount"), NAB_TRAVELLER_CARD("travellerCard"),
    NAB_TRAVELLER_CARD_SECONDARY("travellerCardSecondary"), NAB_TRAVELLER_CARD_HOLDING("travellerCardHolding"),
    REWARDS("rewards"), MARKET_RATE_FACILITY("MarketRateFacility"), HOME_LOAN("homeLoan"),
    INVESTMENT("investmentAccount"), LEASING_FINANCE("leasingFinance"), LEASING_PURCHASE("leasingPurchase"),
    NAB_FOREIGN_CURRENCY_ACCOUNT("ForeignCurrencyAccount"), UNKNOWN(null);

    /**
     * Null only for UNKNOWN.
     */
    public final String identifier;

    AccountType(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Get Account type from code.
     *
     * @param code Account type code.
     * @return Account type assigned to this code.
     */
    public static AccountType fromAccountType(String code) {
        // Null returns UNKNOWN before trimming. Blank input also ends in UNKNOWN, because no
        // identifier is empty.
        if (code == null) {
            return UNKNOWN;
        }

        // Surrounding whitespace is ignored, so " Savings " maps to SAVINGS.
        String name = code.trim();
        for (AccountType value : AccountType.values()) {
            // The null guard skips UNKNOWN, so UNKNOWN is only ever returned as the fallback.
            if (value.identifier != null && value.identifier.equalsIgnoreCase(name)) {
                return value;
            }
        }

        return UNKNOWN;
    }

    /**
     * Check if the {@link AccountType} is for a lending account.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an lending account type, false otherwise.
     */
    public static boolean isLending(@Nullable AccountType accountType) {
        // Each single-type check below returns false for null. It compares against exactly one
        // constant.
        return accountType != null && LENDING.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a lineOfCredit account.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an lineOfCredit account type, false otherwise.
     */
    public static boolean isLineOfCredit(@Nullable AccountType accountType) {
        return accountType != null && LINE_OF_CREDIT.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a marginLending account.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an marginLending account type, false otherwise.
     */
    public static boolean isMarginLending(@Nullable AccountType accountType) {
        return accountType != null && MARGIN_LENDING.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a marketLending account.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an marketLending account type, false otherwise.
     */
    public static boolean isMarketLending(@Nullable AccountType accountType) {
        return accountType != null && MARKET_LENDING.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a personalLoan account.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an personalLoan account type, false otherwise.
     */
    public static boolean isPersonalLoan(@Nullable AccountType accountType) {
        return accountType != null && PERSONAL_LOAN.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a transaction account.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an transaction account type, false otherwise.
     */
    public static boolean isTransaction(@Nullable AccountType accountType) {
        return accountType != null && TRANSACTION.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a savings account.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an savings account type, false otherwise.
     */
    public static boolean isSavings(@Nullable AccountType accountType) {
        return accountType != null && SAVINGS.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a termDeposit account.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an termDeposit account type, false otherwise.
     */
    public static boolean isTermDeposit(@Nullable AccountType accountType) {
        return accountType != null && TERM_DEPOSIT.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a master Card.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is a masterCard, false otherwise.
     */
    public static boolean isMasterCard(@Nullable AccountType accountType) {
        return accountType != null && MASTER_CARD.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a Visa card.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an Visa card type, false otherwise.
     */
    public static boolean isVisa(@Nullable AccountType accountType) {
        return accountType != null && VISA.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for an Amex card.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an Amex card type, false otherwise.
     */
    public static boolean isAmex(@Nullable AccountType accountType) {
        return accountType != null && AMEX.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a portfolioFacility.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an portfolioFacility account type, false otherwise.
     */
    public static boolean isPortfolioFacility(@Nullable AccountType accountType) {
        return accountType != null && PORTFOLIO_FACILITY.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a portfolioFacilitySub.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an portfolioFacilitySub account type, false otherwise.
     */
    public static boolean isPortfolioFacilitySub(@Nullable AccountType accountType) {
        return accountType != null && PORTFOLIO_FACILITY_SUB.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a portfolioFacilityFixedRateSub.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an portfolioFacilityFixedRateSub account type, false otherwise.
     */
    public static boolean isPortfolioFacilityFixedRateSub(@Nullable AccountType accountType) {
        return accountType != null && PORTFOLIO_FACILITY_FIXED_RATE_SUB.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for an travellerCard.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is a travellerCard account type, false otherwise.
     */
    public static boolean isNabTravellerCard(@Nullable AccountType accountType) {
        return accountType != null && NAB_TRAVELLER_CARD.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for an travellerCardSecondary.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is a travellerCardSecondary account type, false otherwise.
     */
    public static boolean isNabTravellerCardSecondary(@Nullable AccountType accountType) {
        return accountType != null && NAB_TRAVELLER_CARD_SECONDARY.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for an travellerCardHolding.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is a travellerCardHolding account type, false otherwise.
     */
    public static boolean isNabTravellerCardHolding(@Nullable AccountType accountType) {
        return accountType != null && NAB_TRAVELLER_CARD_HOLDING.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a rewards account.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an rewards account type, false otherwise.
     */
    public static boolean isRewards(@Nullable AccountType accountType) {
        return accountType != null && REWARDS.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a MarketRateFacility account.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an MarketRateFacility account type, false otherwise.
     */
    public static boolean isMarketRateFacility(@Nullable AccountType accountType) {
        return accountType != null && MARKET_RATE_FACILITY.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a HomeLoan account.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an HomeLoan account type, false otherwise.
     */
    public static boolean isHomeLoan(@Nullable AccountType accountType) {
        return accountType != null && HOME_LOAN.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a Investment account.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an Investment account type, false otherwise.
     */
    public static boolean isInvestment(@Nullable AccountType accountType) {
        return accountType != null && INVESTMENT.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a Leasing account.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an Leasing account type, false otherwise.
     */
    public static boolean isLeasing(@Nullable AccountType accountType) {
        // Covers both leasing variants. equals on the constant already returns false for null, so
        // no separate null check is needed.
        return LEASING_FINANCE.equals(accountType) || LEASING_PURCHASE.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is for a nab Foreign Currency account.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an Foreign Currency account type, false otherwise.
     */
    public static boolean isNabForeignCurrencyAccount(@Nullable AccountType accountType) {
        return accountType != null && NAB_FOREIGN_CURRENCY_ACCOUNT.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is Unknown.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an Unknown account type, false otherwise.
     */
    public static boolean isUnknown(@Nullable AccountType accountType) {
        // Treats null the same as UNKNOWN, unlike the single-type checks, which return false for
        // null.
        return accountType == null || UNKNOWN.equals(accountType);
    }

    /**
     * Check if the {@link AccountType} is of Credit Card Category.
     *
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an Credit Card type, false otherwise.
     */
    public static boolean isCreditCardCategory(@Nullable AccountType accountType) {
        // Only the three card schemes. Traveller cards are checked separately by
        // isNabTravellerCardCategory.
        return (isMasterCard(accountType) || isVisa(accountType) || isAmex(accountType));
    }

    /**
     * Check if the {@link AccountType} is of NAB Traveller Card Category.
     *
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an NAB Traveller Card type, false otherwise.
     */
    public static boolean isNabTravellerCardCategory(@Nullable AccountType accountType) {
        // Primary, secondary and holding traveller card types. Null returns false.
        return (isNabTravellerCard(accountType) || isNabTravellerCardSecondary(accountType)
                || isNabTravellerCardHolding(accountType));
    }

    /**
     * True for transaction, line-of-credit and portfolio facility sub-accounts. This is the same
     * set as isBmlCategory, but the two are separate methods, so a change to one does not carry
     * over to the other.
     */
    public static boolean isNppPaymentEligibleCategory(@Nullable AccountType accountType) {
        return (isTransaction(accountType) || isLineOfCredit(accountType) || isPortfolioFacilitySub(accountType));
    }

    /**
     * Check if the {@link AccountType} is of Lending Category.
     *
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an Lending type, false otherwise.
     */
    public static boolean isLoanCategory(@Nullable AccountType accountType) {
        // Line of credit and portfolio facility types are not counted as loans here.
        return (isPersonalLoan(accountType) || isLending(accountType) || isMarginLending(accountType)
                || isMarketLending(accountType) || isHomeLoan(accountType));
    }

    /**
     * Check if the {@link AccountType} is of Non BML Loan Category.
     *
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an Non BML Loan, false otherwise.
     */
    public static boolean isNonBmlLoanCategory(@Nullable AccountType accountType) {
        // Every loan type except market lending: personal loan, lending, margin lending and home
        // loan.
        return (isLoanCategory(accountType) && !isMarketLending(accountType));
    }

    /**
     * Check if the {@link AccountType} is of BML Category.
     *
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an BML type, false otherwise.
     */
    public static boolean isBmlCategory(@Nullable AccountType accountType) {
        // Same members as isNppPaymentEligibleCategory.
        return (isTransaction(accountType) || isLineOfCredit(accountType) || isPortfolioFacilitySub(accountType));
    }

    /**
     * Check if the {@link AccountType} is of Loan Redraw Category.
     *
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an Loan Redraw type, false otherwise.
     */
    public static boolean isLoanRedrawCategory(@Nullable AccountType accountType) {
        // Defined by exclusion. Null, UNKNOWN and every type not excluded here, such as savings,
        // transaction and home loan, return true. A newly added constant also counts as loan
        // redraw unless it is added to these exclusions.
        return (!isCreditCardCategory(accountType) && !isNabTravellerCardCategory(accountType)
                && !isMarketLending(accountType));
    }

    /**
     * Check if the {@link AccountType} is of Lending Category.
     * 
     * @param accountType The {@link AccountType} to check.
     * @return True if it is an Lending type, false otherwise.
     */
    public static boolean isLendingCategory(@Nullable AccountType accountType) {
        // Unlike isLoanCategory, this includes line of credit and leaves out personal loan, market
        // lending and home loan.
        return (isLending(accountType) || isMarginLending(accountType) || isLineOfCredit(accountType));
    }

}
