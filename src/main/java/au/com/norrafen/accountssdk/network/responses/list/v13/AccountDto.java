package au.com.norrafen.accountssdk.network.responses.list.v13;

import au.com.norrafen.accountssdk.network.responses.balances.v8.PackageAccountDto;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountApcaDto;
import au.com.norrafen.accountssdk.network.responses.list.v12.CardAccountDto;
import au.com.norrafen.accountssdk.network.responses.list.v12.RewardAccountDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Account Details v13.
 */
public class AccountDto {

    @SerializedName("accountToken")
    private String accountToken;

    @SerializedName("accountIdDisplay")
    private String accountIdDisplay;

    @SerializedName("accountType")
    private String accountType;

    @SerializedName("code")
    private String code;

    @SerializedName("category")
    private String category;

    @SerializedName("status")
    private String status;

    @SerializedName("parentRef")
    private String parentRef;

    @SerializedName("nickname")
    private String nickname;

    /**
     * Stays null when the response omits the key; Gson does not put in an empty list.
     */
    @SerializedName("accountLevelFlags")
    private List<AccountLevelFlagDto> accountLevelFlags;

    /**
     * This is a primitive, so an absent key leaves it false rather than null.
     */
    @SerializedName("isNominatedAccount")
    private boolean isNominatedAccount;

    @SerializedName("ownershipType")
    private String ownershipType;

    /**
     * Gson leaves this null when the key is missing or its value matches no constant.
     * getApiStructType turns that null into UNKNOWN.
     */
    @SerializedName("apiStructType")
    private AccountSummaryApiStructType apiStructType;

    /**
     * Only the block named by apiStructType is expected to be filled. Nothing in this class keeps
     * these fields consistent with that type.
     */
    @SerializedName("accountApca")
    private AccountApcaDto accountApca;

    @SerializedName("cardAccount")
    private CardAccountDto cardAccount;

    @SerializedName("packageAccount")
    private PackageAccountDto packageAccount;

    @SerializedName("rewardAccount")
    private RewardAccountDto rewardAccount;

    @SerializedName("investmentAccount")
    private InvestmentAccountDto investmentAccount;

    @SerializedName("insuranceAccount")
    private InsuranceAccountDto insuranceAccount;

    @SerializedName("securitiesAccount")
    private SecuritiesAccountDto securitiesAccount;

    /**
     * Defaults to true. Gson builds this object through the no-arg constructor, so this
     * initializer runs and a response without isVisible leaves the account visible.
     */
    @SerializedName("isVisible")
    private boolean isVisible = true;

    /**
     * Deserialized by the Gson when parsing Api Response.
     */
    @SuppressWarnings("WeakerAccess")
    public AccountDto() {
    }

    /**
     * Get Account Token for the Account.
     * @return Account Token
     */
    public String getAccountToken() {
        return accountToken;
    }

    /**
     * Set Account Token for the Account.
     * @param accountToken Account Token
     */
    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    /**
     * Get Account Id to Display for the Account.
     * @return Account Id Display
     */
    public String getAccountIdDisplay() {
        return accountIdDisplay;
    }

    /**
     * Set Account Id to Display for the Account.
     * @param accountIdDisplay Account Id to Display for the Account
     */
    public void setAccountIdDisplay(String accountIdDisplay) {
        this.accountIdDisplay = accountIdDisplay;
    }

    /**
     * Get Account Sub Type of the account.
     * @return Account Type
     */
    public String getAccountType() {
        return accountType;
    }

    /**
     * Set Account Sub Type of the account.
     * @param accountType Account Type
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Get Account Type of the account.
     * @return Account Code
     */
    public String getCode() {
        return code;
    }

    /**
     * Set Account Type of the account.
     * @param code Account Code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Get Account Category of the account.
     * @return Account Category
     */
    public String getCategory() {
        return category;
    }

    /**
     * Set Account Category of the account.
     * @param category Account Category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Get Nickname for the Account.
     * @return Account Nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Set Nickname for the Account.
     * @param nickname Account Nickname
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Get Status of the account.
     * @return Account Status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Set Status of the account.
     * @param status Account Status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Get Parent Reference of the account.
     * @return Parent Reference
     */
    public String getParentRef() {
        return parentRef;
    }

    /**
     * Set Parent Reference of the account.
     * @param parentRef Parent Reference
     */
    public void setParentRef(String parentRef) {
        this.parentRef = parentRef;
    }

    /**
     * Get Account Level Flags for the Account.
     * These flags describe meta-data (e.g. configuration) about this account.
     *
     * @return Account Level Flag
     */
    public List<AccountLevelFlagDto> getAccountLevelFlags() {
        // Returns the stored list itself, so changes made by the caller are seen by this object.
        // It may be null.
        return accountLevelFlags;
    }

    /**
     * Set Account Level Flags for the Account.
     * These flags describe meta-data (e.g. configuration) about this account.
     *
     * @param accountLevelFlags Account Level Flag
     */
    public void setAccountLevelFlags(List<AccountLevelFlagDto> accountLevelFlags) {
        // Stores the reference as given; null is accepted.
        this.accountLevelFlags = accountLevelFlags;
    }

    /**
     * To identify if this account is visible to end user in the list of accounts.
     * @return true means account visible on the list
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * To set the visibility of this account inside the list of accounts.
     * @param visible to set the visibility
     */
    public void setVisible(boolean visible) {
        // Only this object changes; nothing here filters the account list by visibility.
        isVisible = visible;
    }

    /**
     * To Know if this account is marked as Nominated.
     * @return True if Nominated else False
     */
    public boolean isNominatedAccount() {
        return isNominatedAccount;
    }

    /**
     * To mark this account as nominated.
     * @param isNominatedAccount true means this account is nominated
     */
    public void setNominatedAccount(boolean isNominatedAccount) {
        this.isNominatedAccount = isNominatedAccount;
    }

    /**
     * Ownership type of this account.
     * @return Ownership type
     */
    public String getOwnershipType() {
        return ownershipType;
    }

    /**
     * Set Ownership type of this account.
     * @param ownershipType Ownership type
     */
    public void setOwnershipType(String ownershipType) {
        this.ownershipType = ownershipType;
    }


    /**
     * Enum type for different sub-types of AccountSummary entities.
     */
    public enum AccountSummaryApiStructType {
        @SerializedName("accountApca")ACCOUNT_APCA,
        @SerializedName("cardAccount") CARD_ACCOUNT,
        @SerializedName("packageAccount") PACKAGE_ACCOUNT,
        @SerializedName("rewardAccount") REWARD_ACCOUNT,
        @SerializedName("investmentAccount") INVESTMENT_ACCOUNT,
        @SerializedName("insuranceAccount") INSURANCE_ACCOUNT,
        @SerializedName("securitiesAccount") SECURITIES_ACCOUNT,
        UNKNOWN
    }

    /**
     * Get the sub-type of response structure for the Account.
     * When no type is set, UNKNOWN is stored and returned.
     * @return the apiStructType
     */
    public AccountSummaryApiStructType getApiStructType() {
        // The getter writes UNKNOWN back into the field. After the first call, serializing this
        // object emits "UNKNOWN" instead of leaving the key out.
        if (apiStructType == null) {
            apiStructType = AccountSummaryApiStructType.UNKNOWN;
        }
        return apiStructType;
    }

    /**
     * Set the sub-type of response structure for the Account.
     * @param apiStructType the apiStructType to set
     */
    public void setApiStructType(AccountSummaryApiStructType apiStructType) {
        // Null is accepted and reads back as UNKNOWN.
        this.apiStructType = apiStructType;
    }

    // apiStructType: ACCOUNT_APCA

    /**
     * Get APCA Account if API struct type is AccountApca.
     * @return AccountAPCA
     */
    public AccountApcaDto getAccountApca() {
        // May be null even when apiStructType is ACCOUNT_APCA if the response lacks the block, so
        // check before use.
        return accountApca;
    }

    /**
     * Set APCA Account if API struct type is AccountApca.
     * @param accountApca AccountAPCA
     */
    public void setAccountApca(AccountApcaDto accountApca) {
        this.accountApca = accountApca;
    }

    // apiStructType: CARD_ACCOUNT

    /**
     * Get Card Account if API struct type is CardAccount.
     * @return CardAccount
     */
    public CardAccountDto getCardAccount() {
        // Like the other typed getters, this returns null unless the response carried its block.
        return cardAccount;
    }

    /**
     * Set Card Account if API struct type is CardAccount.
     * @param cardAccount CardAccount
     */
    public void setCardAccount(CardAccountDto cardAccount) {
        this.cardAccount = cardAccount;
    }

    // apiStructType: PACKAGE_ACCOUNT

    /**
     * Get Package Account if API struct type is PackageAccount.
     * @return PackageAccount
     */
    public PackageAccountDto getPackageAccount() {
        return packageAccount;
    }

    /**
     * Set Package Account if API struct type is PackageAccount.
     * @param packageAccount PackageAccount
     */
    public void setPackageAccount(PackageAccountDto packageAccount) {
        this.packageAccount = packageAccount;
    }

    // apiStructType: REWARD_ACCOUNT

    /**
     * Get Reward Account if API struct type is RewardAccount.
     * @return RewardAccount
     */
    public RewardAccountDto getRewardAccount() {
        return rewardAccount;
    }

    /**
     * Set Reward Account if API struct type is RewardAccount.
     * @param rewardAccount Reward Account
     */
    public void setRewardAccount(RewardAccountDto rewardAccount) {
        this.rewardAccount = rewardAccount;
    }

    // apiStructType: INVESTMENT_ACCOUNT

    /**
     * Get Investment Account if API struct type is InvestmentAccount.
     * @return InvestmentAccount
     */
    public InvestmentAccountDto getInvestmentAccount() {
        return investmentAccount;
    }

    /**
     * Set Investment Account if API struct type is InvestmentAccount.
     * @param investmentAccount Investment Account
     */
    public void setInvestmentAccount(InvestmentAccountDto investmentAccount) {
        this.investmentAccount = investmentAccount;
    }

    // apiStructType: INSURANCE_ACCOUNT

    /**
     * Get Insurance Account if API struct type is InsuranceAccount.
     * @return InsuranceAccount
     */
    public InsuranceAccountDto getInsuranceAccount() {
        return insuranceAccount;
    }

    /**
     * Set Insurance Account if API struct type is InsuranceAccount.
     * @param insuranceAccount Insurance Account
     */
    public void setInsuranceAccount(InsuranceAccountDto insuranceAccount) {
        this.insuranceAccount = insuranceAccount;
    }

    // apiStructType: SECURITIES_ACCOUNT

    /**
     * Get Securities Account if API struct type is SecuritiesAccount.
     * @return SecuritiesAccount
     */
    public SecuritiesAccountDto getSecuritiesAccount() {
        // The subAccounts list inside can itself be null or empty.
        return securitiesAccount;
    }

    /**
     * Set Securities Account if API struct type is SecuritiesAccount.
     * @param securitiesAccount Securities Account
     */
    public void setSecuritiesAccount(SecuritiesAccountDto securitiesAccount) {
        this.securitiesAccount = securitiesAccount;
    }

}
