/*
 * Gson model for the business customer executive, using the same JSON keys and field shapes as
 * BankerDetails but its own nested contact type, so the two cannot be passed for each other.
 */
package au.com.norrafen.identitysdk.features.mybanker.model;

import com.google.gson.annotations.SerializedName;

public class BusinessCustomerExecutiveDetails {

  @SerializedName("firstName")
  public String mFirstName;

  @SerializedName("middleName")
  public String mMiddleName;

  @SerializedName("lastName")
  public String mLastName;

  @SerializedName("roleTitle")
  public String mRoleTitle;

  /**
   * A primitive boolean, so a missing isPositionFilled key yields false.
   */
  @SerializedName("isPositionFilled")
  public boolean mIsPositionFilled;

  /**
   * The JSON key is contact even though the Java field is named mExecutiveContactDetails.
   */
  @SerializedName("contact")
  public BusinessCustomerExecutiveContactDetails mExecutiveContactDetails;

  public static class BusinessCustomerExecutiveContactDetails {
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
