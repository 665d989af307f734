/*
 * Contract for list entries: each reports an integer item type.
 */
package au.com.norrafen.connect.payments.model.items;

public interface ListItem {

  int getItemType();

}
