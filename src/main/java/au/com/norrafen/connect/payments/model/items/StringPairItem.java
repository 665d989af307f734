/*
 * Immutable key and value pair shown as a list item of type 1; both strings are set once and may
 * be null.
 */
package au.com.norrafen.connect.payments.model.items;

public class StringPairItem implements ListItem {

  private final String key;
  private final String value;

  public StringPairItem(String key, String value) {
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return key;
  }

  public String getValue() {
    return value;
  }

  @Override
  public int getItemType() {
    return 1;
  }
}
