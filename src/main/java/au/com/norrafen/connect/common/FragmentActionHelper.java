package au.com.norrafen.connect.common;

import androidx.fragment.app.Fragment;

/**
 * Callback with a single method that receives a fragment reported as ready.
 */
public abstract interface FragmentActionHelper
{
  public abstract void onFragmentReady(Fragment fragment);
}
