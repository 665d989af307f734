/*
 * A named group of contacts whose items array is marked nullable.
 */
package au.com.norrafen.banking.contacts;

import androidx.annotation.Nullable;

public class ContactGroup {
  public String name;
  @Nullable
  public Contact[] items;
}
