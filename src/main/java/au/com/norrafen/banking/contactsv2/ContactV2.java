/*
 * Public-field record of one version-two contact, with the same fields as Contact. Subtitle,
 * description, updatedAt and reference are marked nullable.
 */
package au.com.norrafen.banking.contactsv2;

import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateTimeUtcString;

public class ContactV2 {
  public String code;
  public String title;
  @Nullable
  public String subtitle;
  public String type;
  @Nullable
  public String description;
  public boolean active;
  @Nullable
  public ApiDateTimeUtcString updatedAt;
  @Nullable
  public String reference;
}
