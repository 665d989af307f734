/*
 * Holds four string values (omnia, omniaAll, xd, xdAll) that can only be read through getters. No
 * constructor or method here assigns them, so within this class they stay null.
 */
package au.com.norrafen.connect.analytics.tracking;

/**
 * The signed-in customer's analytics profile values that each Omniture event carries. Values that are
 * not known stay null, and the event builder leaves them out.
 */
public class ProfileData {
  private String omnia;
  private String omniaAll;
  private String xd;
  private String xdAll;

  public String getOmnia() {
    return omnia;
  }

  public String getOmniaAll() {
    return omniaAll;
  }

  public String getXd() {
    return xd;
  }

  public String getXdAll() {
    return xdAll;
  }
}
