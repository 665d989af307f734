/*
 * Models one customer account as a mutable bean whose identity rests on its AccountIdentifier,
 * while its natural order rests on its display name. Type checks all delegate to static
 * AccountType predicates on the type field. Flags are looked up by identifier in the flag list.
 * The balance is a single transient AccountBalance that callers replace, clear, or compare against
 * fresh lists through haveBalancesChanged. mergeBaseAccountInfo lets one account take over the
 * base fields of another. Two nested comparators give name order (collator based, nulls first) and
 * token order (nulls last).
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.CompareUtils;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.io.Serializable;
import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Account<T extends AccountIdentifier> implements Cacheable<Account>, Cloneable, Comparable<Account> {

    /**
     * Shared comparator instances. The name comparator builds its Collator once, from the default
     * locale, when this class is loaded, so later locale changes do not alter its ordering.
     */
    public static final Comparator<Account> ACCOUNT_NAME_ORDER = new AccountNameOrder();
    public static final Comparator<Account> ACCOUNT_TOKEN_ORDER = new AccountTokenOrder();

    /**
     * Types for which canRenameAccount answers false, whatever else is set on the account.
     */
    private static final Set<AccountType> NON_RENAMEABLE_TYPES =
            new HashSet<>(Arrays.asList(AccountType.PORTFOLIO_FACILITY, AccountType.PORTFOLIO_FACILITY_FIXED_RATE_SUB,
                    AccountType.NAB_TRAVELLER_CARD, AccountType.NAB_TRAVELLER_CARD_SECONDARY,
                    AccountType.NAB_TRAVELLER_CARD_HOLDING));

    private String accountName;
    /**
     * @deprecated Use {@link #type}
     */
    @Deprecated
    private String accountType;
    private AccountType type;
    private AccountProfileType accountProfileType;
    private T accountIdentifier;
    /**
     * Transient, so the balance is left out of serialized copies and reads back as null; it is
     * nullable in normal use too.
     */
    private transient AccountBalance accountBalance;
    private String productName;
    private String productCode;
    private boolean visible;
    private String productVersion;
    @Nullable
    private String parentRef; //nullable
    private List<AccountLevelFlag> accountLevelFlags;

    private String code;
    private boolean nominatedAccount;
    private String ownershipType;

    /**
     * These three start at UNKNOWN rather than null, so their getters return a non-null value
     * until a setter passes null.
     */
    private AccountStatus accountStatus = AccountStatus.UNKNOWN;
    private AccountCategory accountCategory = AccountCategory.UNKNOWN;
    private AccountGoldType accountGoldType = AccountGoldType.UNKNOWN;

    private List<String> accountAttributes;

    @Nullable
    @Deprecated
    private transient TermDeposit termDeposit;

    /**
     * Natural order is by name while equality is by identifier, so compareTo can return 0 for two
     * accounts that are not equal, such as two different accounts both named Savings.
     */
    @Override
    public int compareTo(Account another) {
        return ACCOUNT_NAME_ORDER.compare(this, another);
    }

    /**
     * Lowercases the name so case never splits two names. When TextUtils.isNotBlank rejects the
     * name, null is returned, and AccountNameOrder sorts that ahead of any real name.
     */
    protected String getComparableName() {
        return TextUtils.isNotBlank(accountName) ? accountName.toLowerCase() : null;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @return list of account level flags to enable or disable certain functionality per account.
     */
    public List<AccountLevelFlag> getAccountLevelFlags() {
        return accountLevelFlags;
    }

    public void setAccountLevelFlags(List<AccountLevelFlag> accountLevelFlags) {
        this.accountLevelFlags = accountLevelFlags;
    }

    /**
     * A flag counts as enabled only if it exists and its value is Y in any case; a missing flag
     * gives false, as does one with value N.
     */
    public boolean isAccountLevelFlagEnabled(@NonNull final String flagIdentifier){
        AccountLevelFlag flag = getAccountLevelFlag(flagIdentifier);
        return flag != null && flag.isEnabled();
    }

    /**
     * Linear scan that returns the first flag whose identifier equals the argument exactly and
     * case-sensitively, so with duplicate identifiers later entries are never seen. A null list
     * gives null.
     */
    @Nullable
    public AccountLevelFlag getAccountLevelFlag(@NonNull final String flagIdentifier) {
        if (accountLevelFlags != null) {
            for (AccountLevelFlag flag : accountLevelFlags) {
                if (flagIdentifier.equals(flag.getIdentifier())) {
                    return flag;
                }
            }
        }
        return null;
    }

    /**
     * @return a map with identifier key and string value, or empty map if
     * accountFlags is null.
     */
    @NonNull
    public Map<String, String> getAccountLevelFlagsMap() {
        Map<String, String> result = new HashMap<>();

        if (CollectionUtils.isNotEmpty(accountLevelFlags)) {
            for (AccountLevelFlag flag : accountLevelFlags) {
                // With duplicate identifiers, later entries overwrite earlier ones, so the map
                // holds the last matching value, unlike getAccountLevelFlag, which returns the
                // first.
                result.put(flag.getIdentifier(), flag.getValue());
            }
        }
        return result;
    }

    /**
     * @return the type of the product.
     * @deprecated Use {@link #getType()}
     */
    @Deprecated
    public String getAccountType() {
        return accountType;
    }

    /**
     * @param accountType
     * @deprecated Use {@link #setType(AccountType)}
     */
    @Deprecated
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * @return the type of the product.
     */
    public AccountType getType() {
        return type;
    }

    public void setType(AccountType type) {
        this.type = type;
    }

    public void setAccountProfileType(final AccountProfileType accountProfileType) {
        this.accountProfileType = accountProfileType;
    }

    public AccountProfileType getAccountProfileType() {
        return accountProfileType;
    }

    public void setAccountGoldType(final AccountGoldType accountGoldType) {
        this.accountGoldType = accountGoldType;
    }

    public AccountGoldType getAccountGoldType() {
        return accountGoldType;
    }

    public T getAccountIdentifier() {
        return accountIdentifier;
    }

    public void setAccountIdentifier(final T accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(final String productCode) {
        this.productCode = productCode;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(final boolean accountVisibility) {
        this.visible = accountVisibility;
    }

    public AccountStatus getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(final AccountStatus accountStatus) {
        this.accountStatus = accountStatus;
    }

    public AccountCategory getAccountCategory() {
        return accountCategory;
    }

    public void setAccountCategory(final AccountCategory accountCategory) {
        this.accountCategory = accountCategory;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(final String productVersion) {
        this.productVersion = productVersion;
    }

    @Nullable
    public AccountBalance getAccountBalance() {
        return accountBalance;
    }

    /**
     * A literal null argument matches both overloads and does not compile without a cast;
     * clearAccountBalance avoids that.
     */
    public void setAccountBalance(@Nullable final AccountBalance accountBalance) {
        this.accountBalance = accountBalance;
    }

    /**
     * Only the element at index 0 is kept, so a list of two balances drops the second. A null or
     * empty list clears the balance.
     */
    public void setAccountBalance(@Nullable final List<AccountBalance> accountBalance) {
        this.accountBalance = CollectionUtils.isNotEmpty(accountBalance) ? accountBalance.get(0) : null;
    }

    public void clearAccountBalance() {
        this.accountBalance = null;
    }

    /**
     * Uses the account token when an identifier is set, otherwise the account name, so two
     * accounts without identifiers that share a name report the same id.
     */
    @Override
    public String getModelId() {
        return accountIdentifier != null ? accountIdentifier.getAccountToken() : accountName;
    }

    @Nullable
    public String getParentRef() {
        return parentRef;
    }

    public void setParentRef(final String childReference) {
        this.parentRef = childReference;
    }

    public List<String> getAccountAttributes() {
        return accountAttributes;
    }

    public void setAccountAttributes(final List<String> attributes) {
        accountAttributes = attributes;
    }

    @Deprecated
    @Nullable
    public TermDeposit getTermDeposit() {
        return termDeposit;
    }

    @Deprecated
    public void setTermDeposit(@Nullable final TermDeposit termDeposit) {
        this.termDeposit = termDeposit;
    }

    /**
     * Redraw is decided by account type alone, through the non-BML loan check, not by the Redraw
     * account-level flag.
     */
    public boolean hasRedraw() {
        return isNonBmlLoanCategory();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " "
                + (accountIdentifier == null ? accountName : accountIdentifier.toString());
    }

    /**
     * Accounts are equal if their account identifiers are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        // Every field other than accountIdentifier is ignored, so a renamed or rebalanced copy
        // still equals the original; hashCode below keeps the same rule, with 0 for a null
        // identifier.
        if (o instanceof Account) {
            Account that = (Account)o;
            return CompareUtils.nullSafeEquals(this.accountIdentifier, that.accountIdentifier);
        }

        return false;
    }

    /**
     * Accounts have the same hash code if their account identifiers are equal.
     */
    @Override
    public int hashCode() {
        return this.accountIdentifier != null ? this.accountIdentifier.hashCode() : 0;
    }

    /**
     * Returns false only when nothing differs: either the incoming list is null or empty and this
     * account has no balance, or both balances are non-null and AccountBalance.compareTo gives 0,
     * meaning the same current and available amounts. Only index 0 of the list is looked at.
     * Traces: own balance null with incoming [b] gives true; own balance a with an empty list
     * gives true; own a with current 10 and available 5 against b with the same amounts gives
     * false.
     */
    public boolean haveBalancesChanged(@Nullable final List<AccountBalance> otherBalances) {
        boolean result = true;
        boolean hasNoBalance = otherBalances == null || otherBalances.size() == 0;
        AccountBalance otherBalance = !hasNoBalance ? otherBalances.get(0) : null;

        if (!hasNoBalance) {
            if (accountBalance != null && otherBalance != null && (accountBalance.compareTo(otherBalance) == 0)) {
                result =  false;
            }
        } else {
            if (accountBalance == null) {
                result = false;
            }
        }
        return result;
    }

    /**
     * True when there is no balance or both amounts are null. hasEmptyBalance below is true when
     * either amount is null, so for current 100 and available null this gives false and
     * hasEmptyBalance gives true.
     */
    public boolean areBalancesEmpty() {
        return getAccountBalance() == null || (getAccountBalance().getCurrentBalance() == null
                    && getAccountBalance().getAvailableBalance() == null);
    }

    public boolean hasEmptyBalance() {
        return getAccountBalance() == null || getAccountBalance().getCurrentBalance() == null
                || getAccountBalance().getAvailableBalance() == null;
    }

    public boolean isTermDeposit() {
        return AccountType.isTermDeposit(getType());
    }

    public boolean isBusinessMarketLoan() {
        return AccountType.isMarketLending(getType());
    }

    /**
     * Check if the current account is a BML.
     * @return true if BML, otherwise false.
     */
    public boolean isMarketLending() {
        return AccountType.isMarketLending(getType());
    }

    public boolean isPortfolioFacility() {
        return AccountType.isPortfolioFacility(getType());
    }

    public boolean isLoanCategory() {
        return AccountType.isLoanCategory(getType());
    }

    public boolean isNonBmlLoanCategory() {
        return AccountType.isNonBmlLoanCategory(getType());
    }

    public boolean isLendingCategory() {
        return AccountType.isLendingCategory(getType());
    }

    public boolean isCreditCardCategory() {
        return AccountType.isCreditCardCategory(getType());
    }

    public boolean isNabTravellerCardCategory() {
        return AccountType.isNabTravellerCardCategory(getType());
    }

    public boolean isNppPaymentEligibleCategory() {
        return AccountType.isNppPaymentEligibleCategory(getType());
    }

    public boolean isBmlCategory() {
        return AccountType.isBmlCategory(getType());
    }

    public boolean isLoanRedrawCategory() {
        return AccountType.isLoanRedrawCategory(getType());
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isNominatedAccount() {
        return nominatedAccount;
    }

    public void setNominatedAccount(boolean nominatedAccount) {
        this.nominatedAccount = nominatedAccount;
    }

    public String getOwnershipType() {
        return ownershipType;
    }

    public void setOwnershipType(String ownershipType) {
        this.ownershipType = ownershipType;
    }

    /**
     * Copies twelve base fields from the given account over this one. Product name, code and
     * version, profile type, gold type, attributes, the deprecated string type and the term
     * deposit stay as they were. The flag list and the balance are assigned by reference, so both
     * accounts then share the same objects. Replacing the identifier changes equals and hashCode,
     * so merge before putting the account in a hash-based collection. A null argument leaves this
     * account unchanged.
     */
    public void mergeBaseAccountInfo(@Nullable Account<T> baseAccount){
        if(baseAccount!=null){
            this.setAccountIdentifier(baseAccount.getAccountIdentifier());
            this.setAccountName(baseAccount.getAccountName());
            this.setAccountCategory(baseAccount.getAccountCategory());
            this.setType(baseAccount.getType());
            this.setAccountStatus(baseAccount.getAccountStatus());
            this.setParentRef(baseAccount.getParentRef());
            this.setVisible(baseAccount.isVisible());
            this.setCode(baseAccount.getCode());
            this.setNominatedAccount(baseAccount.isNominatedAccount());
            this.setOwnershipType(baseAccount.getOwnershipType());
            this.setAccountLevelFlags(baseAccount.getAccountLevelFlags());
            this.setAccountBalance(baseAccount.getAccountBalance());
        }
    }

    /**
     * A null type also blocks renaming.
     */
    public boolean canRenameAccount() {
        AccountType type = getType();
        return type != null && !NON_RENAMEABLE_TYPES.contains(type);
    }

    /*
     * Orders accounts by their account identifier tokens.
     */
    private static final class AccountTokenOrder implements Serializable, Comparator<Account> {

        @Override
        public int compare(final Account o1, final Account o2) {
            return compareIdentifiers(o1, o2);
        }

        /**
         * Null accounts become null identifiers, so a missing account, or one without an
         * identifier, sorts after all others under AccountIdentifier.ACCOUNT_TOKEN_ORDER.
         */
        public int compareIdentifiers(@Nullable final Account account1, @Nullable final Account account2) {
            final AccountIdentifier ac1 = account1 != null ? account1.getAccountIdentifier() : null;
            final AccountIdentifier ac2 = account2 != null ? account2.getAccountIdentifier() : null;
            return AccountIdentifier.ACCOUNT_TOKEN_ORDER.compare(ac1, ac2);
        }
    }

    private static final class AccountNameOrder implements Serializable, Comparator<Account> {

        private final Collator collator = Collator.getInstance();

        /**
         * SECONDARY strength treats letters that differ only by case as equal but keeps accent
         * differences. Canonical decomposition makes the composed and decomposed forms of an
         * accented letter compare equal. So Cafe and café differ, while café written with a
         * combining accent equals its precomposed form.
         */
        private AccountNameOrder() {
            this.collator.setStrength(Collator.SECONDARY);
            this.collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
        }

        @Override
        public int compare(final Account o1, final Account o2) {
            return compareAccounts(o1, o2);
        }

        /**
         * The identity check makes two nulls equal. A null account sorts first, so null against an
         * account gives -1. Otherwise accounts compare by lowercased name, and a blank name counts
         * as null and precedes any named account.
         */
        public int compareAccounts(@Nullable final Account account1, @Nullable final Account account2) {
            if (account1 == account2) {
                return 0;
            }
            if (account1 == null) {
                return -1;
            }
            if (account2 == null) {
                return 1;
            }
            String name1 = account1.getComparableName();
            String name2 = account2.getComparableName();
            return compareNames(name1, name2);
        }

        /**
         * The reference check returns 0 for two nulls; equal non-null strings fall through to the
         * collator, which also gives 0.
         */
        private int compareNames(@Nullable final String name1, @Nullable final String name2) {
            if (name1 == name2) {
                return 0;
            }
            if (name1 == null) {
                return -1;
            }
            if (name2 == null) {
                return 1;
            }
            return collator.compare(name1, name2);
        }
    }
}
