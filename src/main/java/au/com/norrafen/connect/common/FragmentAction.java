/*
 * Callback that is handed a Fragment so the implementer can act on it.
 */
package au.com.norrafen.connect.common;

import androidx.fragment.app.Fragment;

public abstract interface FragmentAction
{
  public abstract void onFragmentAction(Fragment fragment);
}
