/*
 * Gson model of a banker's details: name parts, role title, whether the position is filled, and a
 * nested contact block with email, phone, mobile and fax.
 */
package au.com.norrafen.identitysdk.features.mybanker.model;

import com.google.gson.annotations.SerializedName;

public class BankerDetails {

  @SerializedName("firstName")
  public String mFirstName;

  @SerializedName("middleName")
  public String mMiddleName;

  @SerializedName("lastName")
  public String mLastName;

  @SerializedName("roleTitle")
  public String mRoleTitle;

  /**
   * A primitive boolean, so an absent key reads as false rather than null.
   */
  @SerializedName("isPositionFilled")
  public boolean mIsPositionFilled;

  @SerializedName("contact")
  public BankerContactDetails mBankerContactDetails;

  /**
   * Static, so it can be created without an enclosing BankerDetails instance.
   */
  public static class BankerContactDetails {
    @SerializedName("email")
    public String mEmail;

    @SerializedName("phoneNumber")
    public String mPhoneNumber;

    @SerializedName("mobile")
    public String mMobile;

    @SerializedName("fax")
    public String mFax;
  }
}
