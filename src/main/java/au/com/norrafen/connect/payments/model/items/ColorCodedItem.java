/*
 * List item of type 15 holding a fixed code and group, with a selection value and colour resource
 * that can change later.
 */
package au.com.norrafen.connect.payments.model.items;

import androidx.annotation.ColorRes;

/**
 * Serves as a container for entries which can be color-coded
 */
public class ColorCodedItem implements ListItem {

  /**
   * Code and group are set once in the constructor.
   */
  private final int code;
  private final int group;
  /**
   * Both selected and colorRes start at -1 until their setters are called.
   */
  private int selected = -1;
  private @ColorRes int colorRes = -1;

  public ColorCodedItem(int code, int group) {
    this.code = code;
    this.group = group;
  }

  public int getCode() {
    return code;
  }

  public int getGroup() {
    return group;
  }

  public int getSelected() {
    return selected;
  }

  public void setSelected(int selected) {
    this.selected = selected;
  }

  @ColorRes
  public int getColorRes() {
    return colorRes;
  }

  public void setColorRes(@ColorRes int colorRes) {
    this.colorRes = colorRes;
  }

  @Override
  public int getItemType() {
    return 15;
  }
}
