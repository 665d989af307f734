/*
 * Stateless list item whose only content is its fixed item type 16.
 */
package au.com.norrafen.connect.payments.model.items;

public class PlaceholderItem implements ListItem {

  @Override
  public int getItemType() {
    return 16;
  }
}
