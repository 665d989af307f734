/*
 * Models the account balances response as read-only objects that Gson fills from JSON. The output
 * object holds an accountBalancesResponse, which holds the list of accounts. Each account has
 * identifying text and one AccountBalanceDto. That balance carries a status, an apiStructType tag
 * and five optional shapes, and the tag names the shape that holds the figures. Money values are
 * BalanceDto pairs of currency and amount text, except purse entries, which keep their own
 * currency and amount strings.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1.post;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper class for the data returned by the account balance API.
 */
@SuppressWarnings("unused")
public class AccountBalancesApiOutput extends NabResponse {

    /**
     * Gson can fill the final field by reflection without calling this constructor, so it is used
     * only by code that builds an output by hand.
     */
    public AccountBalancesApiOutput(AccountBalancesResponse accountBalancesResponse) {
        this.accountBalancesResponse = accountBalancesResponse;
    }

    /**
     * The JSON key must be exactly accountBalancesResponse. If the key is missing the field is
     * left null, so check it before reading accounts.
     */
    @SerializedName("accountBalancesResponse")
    public final AccountBalancesResponse accountBalancesResponse;

    /**
     * Middle level of the JSON nesting: the accounts array sits one level below the output object,
     * not at its top.
     */
    public static class AccountBalancesResponse {

        public AccountBalancesResponse(List<AccountWithBalancesDto> accounts) {
            this.accounts = accounts;
        }

        /**
         * Keeps the order of the JSON array. An absent or null array gives null, not an empty
         * list.
         */
        @SerializedName("accounts")
        public final List<AccountWithBalancesDto> accounts;
    }

    /**
     * Each field is copied as-is from the entry's JSON key with the same name. None is checked or
     * given a default, so any of them may be null.
     */
    public static class AccountWithBalancesDto {

        public AccountWithBalancesDto(String accountToken, String accountIdDisplay,
                                       String accountType, String category,
                                       String nickname, AccountBalanceDto balance) {
            this.accountToken = accountToken;
            this.accountIdDisplay = accountIdDisplay;
            this.accountType = accountType;
            this.category = category;
            this.nickname = nickname;
            this.balance = balance;
        }

        @SerializedName("accountToken")
        public final String accountToken;

        @SerializedName("accountIdDisplay")
        public final String accountIdDisplay;

        @SerializedName("accountType")
        public final String accountType;

        @SerializedName("category")
        public final String category;

        @SerializedName("nickname")
        public final String nickname;

        /**
         * Nested balance object; its apiStructType decides which of its sub-objects to read.
         */
        @SerializedName("balance")
        public final AccountBalanceDto balance;
    }

    /**
     * The type of the balance object describes which of its balance fields has been
     * set. In the example depicted below the ‘apiStructType’ field equals
     * ‘amountBalance’ indicating that the ‘amountBalance’ property is present for
     * the given account.
     *
     * {
     *     "balanceStatus": "success",
     *     "apiStructType": "amountBalance",
     *     "amountBalance": {
     *         "currentBalance": {
     *             "currency": "AUD",
     *             "amount": "70.49"
     *         },
     *         "availableBalance": {
     *             "currency": "AUD",
     *             "amount": "1620.49"
     *         },
     *         "baseCurrencyBalance": {
     *             "currency": "AUD",
     *             "amount": "60.49"
     *         }
     *     }
     * }
     */
    public static class AccountBalanceDto {
        /**
         * Accepts all five shapes, so a hand-built balance can set any combination; nothing here
         * ties the non-null shape to apiStructType.
         */
        public AccountBalanceDto(String balanceStatus,
                                  AccountBalanceApiStructType apiStructType,
                                  AmountBalanceDto amountBalance,
                                  LimitBalanceDto limitBalance,
                                  List<PurseBalanceDto> purseBalances,
                                  UnitBalanceDto unitBalance,
                                  LendingBalanceDto lendingBalance) {
            this.balanceStatus = balanceStatus;
            this.apiStructType = apiStructType;
            this.amountBalance = amountBalance;
            this.limitBalance = limitBalance;
            this.purseBalances = purseBalances;
            this.unitBalance = unitBalance;
            this.lendingBalance = lendingBalance;
        }

        /**
         * Status text, such as success in the class example. It is a plain string rather than an
         * enum, so any value the server sends passes through unchanged.
         */
        @SerializedName("balanceStatus")
        public final String balanceStatus;

        /**
         * Tag that picks the filled shape: the text amountBalance maps to AMOUNT_BALANCE, which
         * means read amountBalance. Tag text outside the enum's names leaves this field null,
         * because it is final and has no fallback here.
         */
        @SerializedName("apiStructType")
        public final AccountBalanceApiStructType apiStructType;

        @SerializedName("amountBalance")
        public final AmountBalanceDto amountBalance;

        @SerializedName("limitBalance")
        public final LimitBalanceDto limitBalance;

        /**
         * The only shape that is a list: purse balances come as several entries, each with its own
         * currency.
         */
        @SerializedName("purseBalances")
        public final List<PurseBalanceDto> purseBalances;

        @SerializedName("unitBalance")
        public final UnitBalanceDto unitBalance;

        @SerializedName("lendingBalance")
        public final LendingBalanceDto lendingBalance;
    }

    /**
     * Each constant's serialized name equals the key of the AccountBalanceDto field it selects, so
     * PURSE_BALANCE points to the plural purseBalances. UNKNOWN has no annotation, so Gson matches
     * it only from the literal text UNKNOWN.
     */
    public enum AccountBalanceApiStructType {

        @SerializedName("amountBalance")
        AMOUNT_BALANCE,

        @SerializedName("limitBalance")
        LIMIT_BALANCE,

        @SerializedName("purseBalances")
        PURSE_BALANCE,

        @SerializedName("unitBalance")
        UNIT_BALANCE,

        @SerializedName("lendingBalance")
        LENDING_BALANCE,

        UNKNOWN
    }

    /**
     * Three figures for a plain money balance. In the class example they are current 70.49,
     * available 1620.49 and base-currency 60.49, all AUD, which shows that available can exceed
     * current.
     */
    public static class AmountBalanceDto {
        public AmountBalanceDto(BalanceDto currentBalance, BalanceDto availableBalance,
                                 BalanceDto baseCurrencyBalance) {
            this.currentBalance = currentBalance;
            this.availableBalance = availableBalance;
            this.baseCurrencyBalance = baseCurrencyBalance;
        }

        @SerializedName("currentBalance")
        public final BalanceDto currentBalance;

        @SerializedName("availableBalance")
        public final BalanceDto availableBalance;

        @SerializedName("baseCurrencyBalance")
        public final BalanceDto baseCurrencyBalance;
    }

    /**
     * Currency code and amount, both as text: 70.49 stays the string 70.49, so callers must parse
     * it themselves before doing arithmetic, and no rounding happens here.
     */
    public static class BalanceDto {
        public BalanceDto(String currency, String amount) {
            this.currency = currency;
            this.amount = amount;
        }

        @SerializedName("currency")
        public final String currency;

        @SerializedName("amount")
        public final String amount;
    }

    /**
     * Lending shape with five BalanceDto figures, each of which may be missing on its own.
     */
    public static class LendingBalanceDto {
        public LendingBalanceDto(BalanceDto securityAmount, BalanceDto loanBalance,
                                  BalanceDto availableFunds, BalanceDto facilityLimit,
                                  BalanceDto marketValue) {
            this.securityAmount = securityAmount;
            this.loanBalance = loanBalance;
            this.availableFunds = availableFunds;
            this.facilityLimit = facilityLimit;
            this.marketValue = marketValue;
        }

        @SerializedName("securityAmount")
        public final BalanceDto securityAmount;

        @SerializedName("loanBalance")
        public final BalanceDto loanBalance;

        @SerializedName("availableFunds")
        public final BalanceDto availableFunds;

        @SerializedName("facilityLimit")
        public final BalanceDto facilityLimit;

        @SerializedName("marketValue")
        public final BalanceDto marketValue;
    }

    /**
     * Limit shape with three BalanceDto values. Nothing here relates them; for example, available
     * is not computed from current and set.
     */
    public static class LimitBalanceDto {
        public LimitBalanceDto(BalanceDto currentLimit, BalanceDto availableLimit,
                                BalanceDto setLimit) {
            this.currentLimit = currentLimit;
            this.availableLimit = availableLimit;
            this.setLimit = setLimit;
        }

        @SerializedName("currentLimit")
        public final BalanceDto currentLimit;

        @SerializedName("availableLimit")
        public final BalanceDto availableLimit;

        @SerializedName("setLimit")
        public final BalanceDto setLimit;
    }

    /**
     * Unlike the other shapes, purse amounts are bare strings sharing one currency field, not
     * BalanceDto pairs.
     */
    public static class PurseBalanceDto {
        public PurseBalanceDto(String currency, String currentBalance, String availableBalance) {
            this.currency = currency;
            this.currentBalance = currentBalance;
            this.availableBalance = availableBalance;
        }

        @SerializedName("currency")
        public final String currency;

        @SerializedName("currentBalance")
        public final String currentBalance;

        @SerializedName("availableBalance")
        public final String availableBalance;
    }

    /**
     * Unit shape. The quantity is an int, so a fractional count in the JSON fails to parse, and a
     * missing quantity reads as 0.
     */
    public static class UnitBalanceDto {
        public UnitBalanceDto(int unitQuantity, BalanceDto unitPrice, BalanceDto totalAmount) {
            this.unitQuantity = unitQuantity;
            this.unitPrice = unitPrice;
            this.totalAmount = totalAmount;
        }

        @SerializedName("unitQuantity")
        public final int unitQuantity;

        @SerializedName("unitPrice")
        public final BalanceDto unitPrice;

        @SerializedName("totalAmount")
        public final BalanceDto totalAmount;
    }

}
