/*
 * Immutable label with its own integer type, shown as a list item of type 17; the stored type is
 * separate from getItemType.
 */
package au.com.norrafen.connect.payments.model.items;

public class TypedLabelItem implements ListItem {

  private final int type;
  private final String label;

  public TypedLabelItem(int type, String label) {
    this.type = type;
    this.label = label;
  }

  public int getType() {
    return type;
  }

  public String getLabel() {
    return label;
  }

  @Override
  public int getItemType() {
    return 17;
  }
}
