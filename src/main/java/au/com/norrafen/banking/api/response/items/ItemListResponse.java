/*
 * A NabResponse whose data field wraps an ItemList of items.
 */
package au.com.norrafen.banking.api.response.items;

import au.com.norrafen.coreSdk.api.NabResponse;

public class ItemListResponse extends NabResponse {
  public ItemList data;
}
