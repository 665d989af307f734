/*
 * A named group of version-two contacts whose items array is marked nullable.
 */
package au.com.norrafen.banking.contactsv2;

import androidx.annotation.Nullable;

public class ContactGroupV2 {
  public String name;
  @Nullable
  public ContactV2[] items;
}
