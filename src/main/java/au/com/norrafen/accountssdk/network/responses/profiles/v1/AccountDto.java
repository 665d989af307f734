/*
 * Maps one account record to and from JSON through Gson's @SerializedName annotations. Each
 * private field is bound to a fixed JSON key, so a Java field can be renamed freely, but editing
 * an annotation string changes which key is read and written. The getters and setters are plain
 * pass-throughs with no validation. When a key is absent, the String and List fields stay null and
 * the boolean fields stay false.
 */
package au.com.norrafen.accountssdk.network.responses.profiles.v1;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountDto {

    /**
     * The annotation value, not the field name, is the JSON key, and the leading m is not part of
     * it.
     */
    @SerializedName("accountToken")
    private String mAccountToken;

    @SerializedName("accountIdDisplay")
    private String mAccountIdDisplay;

    @SerializedName("category")
    private String mCategory;

    @SerializedName("type")
    private String mType;

    @SerializedName("goldType")
    private String mGoldType;

    @SerializedName("currency")
    private String mCurrency;

    @SerializedName("nickname")
    private String mNickname;

    /**
     * The JSON key "isVisible" is bound to mVisible. Because it is a primitive, a missing key
     * reads as false and can't be told apart from an explicit false.
     */
    @SerializedName("isVisible")
    private boolean mVisible;

    @SerializedName("isNominatedAccount")
    private boolean mNominatedAccount;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("parentRef")
    private String mParentRef;

    /**
     * A list of free-form attribute strings with no fixed set of values enforced here.
     */
    @SerializedName("accountAttributes")
    private List<String> mAccountAttributes;

    public String getAccountToken() {
        return mAccountToken;
    }

    public void setAccountToken(String accountToken) {
        mAccountToken = accountToken;
    }

    public String getAccountIdDisplay() {
        return mAccountIdDisplay;
    }

    public void setAccountIdDisplay(String accountIdDisplay) {
        mAccountIdDisplay = accountIdDisplay;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getGoldType() {
        return mGoldType;
    }

    public void setGoldType(String goldType) {
        mGoldType = goldType;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean isNominatedAccount() {
        return mNominatedAccount;
    }

    public void setNominatedAccount(boolean nominatedAccount) {
        mNominatedAccount = nominatedAccount;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getParentRef() {
        return mParentRef;
    }

    public void setParentRef(String parentRef) {
        mParentRef = parentRef;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object.
     */
    public List<String> getAccountAttributes() {
        return mAccountAttributes;
    }

    public void setAccountAttributes(List<String> accountAttributes) {
        mAccountAttributes = accountAttributes;
    }
}
