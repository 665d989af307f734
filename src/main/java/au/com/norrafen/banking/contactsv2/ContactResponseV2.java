/*
 * A NabResponse exposing its ContactGroupV2 only through a read-only getter.
 */
package au.com.norrafen.banking.contactsv2;

import au.com.norrafen.coreSdk.api.NabResponse;

public class ContactResponseV2 extends NabResponse {
  private ContactGroupV2 contactGroup;

  public ContactGroupV2 getContactGroup() {
    return contactGroup;
  }
}
