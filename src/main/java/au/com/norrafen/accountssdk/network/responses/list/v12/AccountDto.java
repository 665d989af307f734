/*
 * Mutable v12 account summary with getters and setters over private fields. Alongside the common
 * fields, apiStructType tags which kind of nested detail object accompanies the account, and each
 * of the seven kinds has its own field and accessor pair. getApiStructType never returns null,
 * because it stores UNKNOWN on first read when nothing was set.
 */
package au.com.norrafen.accountssdk.network.responses.list.v12;

import au.com.norrafen.accountssdk.network.responses.balances.v8.PackageAccountDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountDto {

    private String accountToken;
    private String accountIdDisplay;
    private String accountType;
    private String code;
    private String category;
    private String nickname;
    private String status;

    private String parentRef;
    private List<AccountLevelFlagDto> accountLevelFlags;

    /**
     * Booleans default to false when not set; isVisible below starts at true instead.
     */
    private boolean isNominatedAccount;
    private String ownershipType;

    /**
     * The initializer makes visible the default, so an instance from the implicit no-arg
     * constructor stays true unless setVisible or deserialized data changes it.
     */
    private boolean isVisible = true;

    // Account API Response Object StructType, UNKNOWN when absent
    public AccountSummaryApiStructType getApiStructType() {
        // Null is replaced with UNKNOWN and written back, so the field itself is non-null after
        // the first call. An absent tag, or under Gson's default enum handling an unlisted one,
        // reads as UNKNOWN.
        if (apiStructType == null) {
            apiStructType = AccountSummaryApiStructType.UNKNOWN;
        }
        return apiStructType;
    }

    /**
     * Accepts null; the next getApiStructType call turns it back into UNKNOWN.
     */
    public void setApiStructType(AccountSummaryApiStructType apiStructType) {
        this.apiStructType = apiStructType;
    }

    private AccountSummaryApiStructType apiStructType;

    /**
     * Which kind of API JSON object schema is expected to accompany this Account
     */
    public enum AccountSummaryApiStructType {
        /**
         * Each JSON name except UNKNOWN's equals the name of the matching detail field below, e.g.
         * "cardAccount" pairs with cardAccount.
         */
        @SerializedName("accountApca") ACCOUNT_APCA,
        @SerializedName("cardAccount") CARD_ACCOUNT,
        @SerializedName("packageAccount")PACKAGE_ACCOUNT,
        @SerializedName("rewardAccount")REWARD_ACCOUNT,
        @SerializedName("investmentAccount")INVESTMENT_ACCOUNT,
        @SerializedName("insuranceAccount")INSURANCE_ACCOUNT,
        @SerializedName("securitiesAccount")SECURITIES_ACCOUNT,
        /**
         * Has no JSON name and no detail field; it is what the getter reports for a missing tag.
         */
        UNKNOWN
    }

    ////////////////////////////////// MORE FIELDS

    private AccountApcaDto accountApca;
    /**
     * Nothing here ties the detail fields to the tag, so several or none may be set; check
     * getApiStructType before relying on one.
     */
    public AccountApcaDto getAccountApca() {
        return accountApca;
    }
    public void setAccountApca(AccountApcaDto accountApca) {
        this.accountApca = accountApca;
    }

    private CardAccountDto cardAccount;

    public CardAccountDto getCardAccount() {
        return cardAccount;
    }

    public void setCardAccount(CardAccountDto cardAccount) {
        this.cardAccount = cardAccount;
    }

    /**
     * PackageAccountDto comes from the balances v8 package, not v12, so changes there also reshape
     * this model.
     */
    private PackageAccountDto packageAccount;

    public PackageAccountDto getPackageAccount() {
        return packageAccount;
    }

    public void setPackageAccount(PackageAccountDto packageAccount) {
        this.packageAccount = packageAccount;
    }

    private RewardAccountDto rewardAccount;
    public RewardAccountDto getRewardAccount() {
        return rewardAccount;
    }

    public void setRewardAccount(RewardAccountDto rewardAccount) {
        this.rewardAccount = rewardAccount;
    }

    private InvestmentAccountDto investmentAccount;
    public InvestmentAccountDto getInvestmentAccount() {
        return investmentAccount;
    }

    public void setInvestmentAccount(InvestmentAccountDto investmentAccount) {
        this.investmentAccount = investmentAccount;
    }

    private InsuranceAccountDto insuranceAccount;

    public InsuranceAccountDto getInsuranceAccount() {
        return insuranceAccount;
    }

    public void setInsuranceAccount(InsuranceAccountDto insuranceAccount) {
        this.insuranceAccount = insuranceAccount;
    }

    private SecuritiesAccountDto securitiesAccount;

    public SecuritiesAccountDto getSecuritiesAccount() {
        return securitiesAccount;
    }

    public void setSecuritiesAccount(SecuritiesAccountDto securitiesAccount) {
        this.securitiesAccount = securitiesAccount;
    }
    ////////////////////////////////// MORE FIELDS END here

    public String getAccountToken() {
        return accountToken;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public String getAccountIdDisplay() {
        return accountIdDisplay;
    }

    public void setAccountIdDisplay(String accountIdDisplay) {
        this.accountIdDisplay = accountIdDisplay;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getParentRef() {
        return parentRef;
    }

    public void setParentRef(String parentRef) {
        this.parentRef = parentRef;
    }

    /**
     * Returns the stored list itself, so changes by the caller alter this account's flags.
     */
    public List<AccountLevelFlagDto> getAccountLevelFlags() {
        return accountLevelFlags;
    }

    /**
     * Stores the list by reference without copying; null is accepted.
     */
    public void setAccountLevelFlags(List<AccountLevelFlagDto> list) {
        accountLevelFlags = list;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Accessor names drop the field's "is" prefix, but Gson still reads the JSON key by the field
     * name isNominatedAccount.
     */
    public boolean isNominatedAccount() {
        return isNominatedAccount;
    }

    public void setNominatedAccount(boolean nominatedAccount) {
        isNominatedAccount = nominatedAccount;
    }

    public String getOwnershipType() {
        return ownershipType;
    }

    public void setOwnershipType(String ownershipType) {
        this.ownershipType = ownershipType;
    }
}
