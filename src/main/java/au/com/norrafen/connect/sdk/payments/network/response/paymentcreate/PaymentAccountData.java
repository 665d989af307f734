/*
 * Immutable description of an account offered for a payment, holding identifiers, display names,
 * currency, status and a set of boolean category flags. Every field is final and assigned once in
 * the constructor, which is private, so no other class can call it directly.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentcreate;

public class PaymentAccountData {
    public final String accountId;
    public final String accountName;
    public final String accountNickName;
    public final String fullAccountNumber;
    public final String accountSelectionName;
    public final String accountType;
    public final String bsb_1;
    public final String acct_1;
    public final String key;
    public final String accountNumber;
    public final String currency;
    public final String status;
    public final String goldType;
    public final boolean creditCard;
    public final String category;
    public final String consumerType;
    public final boolean domestic;
    public final boolean nfca;
    public final boolean offshore;
    public final boolean merchantAccount;
    public final boolean bnzCIF;
    public final boolean ibis;
    public final boolean foreignCurrency;

    /**
     * Parameter names don't all match field names: bsbCode fills bsb_1, accountCode fills acct_1,
     * and each is-prefixed flag fills the field without the prefix, such as isDomestic into
     * domestic. Keep the argument order aligned with these assignments when adding a field, since
     * many adjacent parameters share a type and a swap would compile silently.
     */
    private PaymentAccountData(String accountId, String accountName, String accountNickName, String fullAccountNumber, String accountSelectionName, String accountType, String bsbCode, String accountCode, String key, String accountNumber, String currency, String status, String goldType, boolean creditCard, String category, String consumerType, boolean isDomestic, boolean isNFCA, boolean isOffshore, boolean isMerchantAccount, boolean isBNZCIF, boolean isIBIS, boolean isForeignCurrency) {
        this.accountId = accountId;
        this.accountName = accountName;
        this.accountNickName = accountNickName;
        this.fullAccountNumber = fullAccountNumber;
        this.accountSelectionName = accountSelectionName;
        this.accountType = accountType;
        this.bsb_1 = bsbCode;
        this.acct_1 = accountCode;
        this.key = key;
        this.accountNumber = accountNumber;
        this.currency = currency;
        this.status = status;
        this.goldType = goldType;
        this.creditCard = creditCard;
        this.category = category;
        this.consumerType = consumerType;
        this.domestic = isDomestic;
        this.nfca = isNFCA;
        this.offshore = isOffshore;
        this.merchantAccount = isMerchantAccount;
        this.bnzCIF = isBNZCIF;
        this.ibis = isIBIS;
        this.foreignCurrency = isForeignCurrency;
    }
}
