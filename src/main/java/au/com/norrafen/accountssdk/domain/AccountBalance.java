/*
 * Holds one account's current amount and optional available amount, with an optional currency code
 * and a balance type fixed at construction. The string forms of both amounts are built lazily
 * through AccountFormatterUtil and cached in transient fields. The amount setters clear the
 * matching cache, so the next getter reformats. compareTo works as a change check for
 * Account.haveBalancesChanged rather than as an ordering.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.util.AccountFormatterUtil;
import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.util.CompareUtils;

import java.math.BigDecimal;

public class AccountBalance implements Cacheable<AccountBalance> {

    /**
     * Only setAccountToken fills this field, and it doubles as the cache model id.
     */
    @Deprecated
    private String accountToken;

    private final AccountBalanceType accountBalanceType;
    private BigDecimal currentBalance;
    private BigDecimal availableBalance;
    private String currencyCode;

    /**
     * Cached display strings, where null means not yet built. As transient fields they are dropped
     * on serialization and rebuilt by the next getter call.
     */
    private transient String formattedAvailableBalance;
    private transient String formattedCurrentBalance;

    public AccountBalance(@NonNull final BigDecimal currentBalance) {
        this(currentBalance, null, null, null);
    }

    public AccountBalance(@NonNull final BigDecimal currentBalance,
                          @Nullable final BigDecimal availableBalance) {
        this(currentBalance, availableBalance, null, null);
    }

    public AccountBalance(@NonNull final BigDecimal currentBalance,
                          @Nullable final BigDecimal availableBalance,
                          @Nullable final String currencyCode) {
        this(currentBalance, availableBalance, currencyCode, null);
    }

    /**
     * The shorter constructors chain here with nulls for missing arguments, so the balance type is
     * null, not UNKNOWN, unless one is given.
     */
    public AccountBalance(@NonNull final BigDecimal currentBalance,
                          @Nullable final BigDecimal availableBalance,
                          @Nullable final String currencyCode,
                          @Nullable final AccountBalanceType accountBalanceType) {
        this.currentBalance = currentBalance;
        this.availableBalance = availableBalance;
        this.currencyCode = currencyCode;
        this.accountBalanceType = accountBalanceType;
    }

    @Override
    @NonNull public String getModelId() {
        return accountToken;
    }

    /**
     * Only tells same from different: 0 when the available and current amounts both match by
     * nullSafeEquals, 1 otherwise, and -1 for null. Currency and type are ignored. BigDecimal
     * equality counts scale, so 10.0 and 10.00 count as different.
     */
    @Override
    public int compareTo(AccountBalance another) {
        if (another != null) {
            if (CompareUtils.nullSafeEquals(availableBalance, another.getAvailableBalance())
                    && CompareUtils.nullSafeEquals(currentBalance, another.getCurrentBalance())) {
                return 0;
            }
            return 1;
        }
        return -1;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public void setAccountToken(final String accountToken) {
        this.accountToken = accountToken;
    }

    public void setAvailableBalance(final BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
        this.formattedAvailableBalance = null;
    }

    public void setCurrentBalance(final BigDecimal currentBalance) {
        this.currentBalance = currentBalance;
        this.formattedCurrentBalance = null;
    }

    /**
     * With a null available amount and nothing cached, this returns null; a string set through
     * setFormattedAvailableBalance is returned as is.
     */
    public String getFormattedAvailableBalance() {
        if (formattedAvailableBalance == null && availableBalance != null) {
            formattedAvailableBalance = AccountFormatterUtil.getFormattedBalance(availableBalance);
        }
        return formattedAvailableBalance;
    }

    /**
     * A string set here is served until the next setAvailableBalance call clears it.
     */
    public void setFormattedAvailableBalance(String formattedAvailableBalance) {
        this.formattedAvailableBalance = formattedAvailableBalance;
    }

    public String getFormattedCurrentBalance() {
        if (formattedCurrentBalance == null && currentBalance != null) {
            formattedCurrentBalance = AccountFormatterUtil.getFormattedBalance(currentBalance);
        }
        return formattedCurrentBalance;
    }

    public void setFormattedCurrentBalance(String formattedCurrentBalance) {
        this.formattedCurrentBalance = formattedCurrentBalance;
    }

    /**
     * Gets the balance type for the AccountBalance.
     * @return the balance type, or null if none was set.
     */
    public AccountBalanceType getAccountBalanceType() {
        return accountBalanceType;
    }

    @NonNull
    public BigDecimal getCurrentBalance() {
        return currentBalance;
    }

    @Nullable
    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    @Nullable
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Account Balance type.
     */
    public enum AccountBalanceType {

        AMOUNT_BALANCE,

        LIMIT_BALANCE,

        PURSE_BALANCE,

        UNIT_BALANCE,

        LENDING_BALANCE,

        END_OF_DAY_BALANCE,

        UNKNOWN

    }
}
