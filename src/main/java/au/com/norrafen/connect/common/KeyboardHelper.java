/*
 * Shows or hides the soft keyboard for a view through an InputMethodManager, which injection must
 * set before use; a null view is ignored.
 */
package au.com.norrafen.connect.common;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

public class KeyboardHelper
{
  InputMethodManager inputMethodManager;
  
  public KeyboardHelper() {}
  
  public void showKeyboard(@Nullable View view)
  {
    if (view != null)
    {
      // Focus is taken first so the keyboard opens for this view.
      view.setFocusableInTouchMode(true);
      view.requestFocus();
      inputMethodManager.toggleSoftInput(2, 2);
    }
  }
  
  public void hideKeyboard(@Nullable View view)
  {
    if (view != null)
    {
      view.clearFocus();
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
