package au.com.norrafen.connect.common;

import android.animation.ValueAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Callback with a single method that receives a fragment reported as ready.
 */
public abstract interface FragmentActionHelper
{
  public abstract void onFragmentReady(Fragment fragment);

  /**
   * True when the system has animations turned off (animator duration scale 0), so fragment
   * transitions are pushed without custom animations.
   */
  static boolean isAnimationDisabled()
  {
    return !ValueAnimator.areAnimatorsEnabled();
  }

  /**
   * After a pop the fragment now on top of the back stack (its entry name is its tag) is reported
   * ready again to a host that listens.
   */
  static void onStackChanged(FragmentActivity activity)
  {
    FragmentManager fm = activity.getSupportFragmentManager();
    int count = fm.getBackStackEntryCount();
    if (activity instanceof FragmentActionHelper && count > 0) {
      Fragment top = fm.findFragmentByTag(fm.getBackStackEntryAt(count - 1).getName());
      if (top != null) {
        ((FragmentActionHelper) activity).onFragmentReady(top);
      }
    }
  }
}
