/*
 * Gson-mapped pair of Strings, id and idType; UserBriefInfo holds one each for phone, mobile and
 * email.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Phone or email details.
 */
public class ContactInfo implements Serializable {
    @SerializedName("id")
    private String id;

    /**
     * idType stays free text, so callers compare it as a raw String.
     */
    @SerializedName("idType")
    private String idType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

}
