/*
 * Gson-mapped person's names: first, last, prefix title and preferred, each a String set and read
 * without trimming or validation.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A person.
 */
public class Person implements Serializable
{
    /**
     * SerializedName values match the field names, so JSON keys stay fixed if these fields are
     * renamed.
     */
    @SerializedName("firstName")
    private String firstName; // First name
    @SerializedName("lastName")
    private String lastName; // Last name
    @SerializedName("prefixTitle")
    private String prefixTitle; // Prefix title
    @SerializedName("preferredName")
    private String preferredName; // Preferred name

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName( String firstName )
    {
        this.firstName = firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName( String lastName )
    {
        this.lastName = lastName;
    }

    public String getPrefixTitle()
    {
        return prefixTitle;
    }

    public void setPrefixTitle( String prefixTitle )
    {
        this.prefixTitle = prefixTitle;
    }

    /**
     * Null when the JSON omits it; no fallback to firstName happens here.
     */
    public String getPreferredName()
    {
        return preferredName;
    }

    /**
     * Stores the value as given, including an empty string.
     */
    public void setPreferredName( String preferredName )
    {
        this.preferredName = preferredName;
    }
}
