/*
 * A NabResponse exposing its ContactGroup only through a read-only getter.
 */
package au.com.norrafen.banking.contacts;

import au.com.norrafen.coreSdk.api.NabResponse;

public class ContactResponse extends NabResponse {
  private ContactGroup contactGroup;

  public ContactGroup getContactGroup() {
    return contactGroup;
  }
}
