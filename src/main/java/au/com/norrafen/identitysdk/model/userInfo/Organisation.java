/*
 * Gson-mapped organisation record with a legal name, a person-style last name and prefix title,
 * and an abn, all held as Strings.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An Organisation, used in {@link OrganisationBriefInfo}.
 */
public class Organisation implements Serializable {
    /**
     * Each SerializedName matches its field name, so JSON keys survive a Java rename only while
     * these strings stay as they are.
     */
    @SerializedName("legalName")
    private String legalName;
    @SerializedName("lastName")
    private String lastName; // Last name
    @SerializedName("prefixTitle")
    private String prefixTitle; // Prefix title
    @SerializedName("abn")
    private String abn;

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPrefixTitle() {
        return prefixTitle;
    }

    public void setPrefixTitle(String prefixTitle) {
        this.prefixTitle = prefixTitle;
    }

    /**
     * Returns abn as the raw JSON text, with no format check.
     */
    public String getAbn() {
        return abn;
    }

    public void setAbn(String abn) {
        this.abn = abn;
    }

}
