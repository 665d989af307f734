/*
 * Hosts a stack of fragments in one container and keeps a parallel list of entries, each with a
 * weak link to the fragment and its title and subtitle. A push replaces the container content,
 * adds a back stack entry named after the fragment's tag, and records the entry. A pop undoes both
 * and restores the toolbar text from the new top entry. Back and the toolbar home button both go
 * through showLoading. The home icon follows the FragmentManager back stack count, so it is
 * refreshed after each push or pop.
 */
package au.com.norrafen.connect.common;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AnimRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.util.KeyboardUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class FragmentStackActivity<PresenterT extends MvpContracts.Presenter, ModelT extends MvpContracts.Model2, ComponentT>
  extends IdleTimeoutActivity<PresenterT, ModelT, ComponentT>
{
  private List<BackStackEntry> backStack = new ArrayList<>();
  /**
   * Holds the current subtitle, not the activity title; getAccessibilityTitle appends it.
   */
  @Nullable
  private String title;
  
  public FragmentStackActivity() {}
  
  @IdRes
  protected abstract int getContainerId();
  
  @Override
  protected void onPostSetContent(@Nullable Bundle savedInstanceState)
  {
    super.onPostSetContent(savedInstanceState);
    updateHomeIndicator();
  }
  
  @Override
  public void onBackPressed()
  {
    showLoading();
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == android.R.id.home)
    {
      showLoading();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
  
  /**
   * Pops one level when there are two or more back stack entries, and finishes the activity
   * otherwise. For example, a count of 2 pops to 1 and the close icon appears.
   */
  protected void showLoading()
  {
    if (getSupportFragmentManager().getBackStackEntryCount() > 1)
    {
      popToRoot();
      updateHomeIndicator();
    }
    else
    {
      finish();
    }
  }
  
  /**
   * Pops every FragmentManager entry (a null name with the inclusive flag 1) and empties the local
   * list. The pop notification runs first because it walks that list.
   */
  protected void clearBackStack()
  {
    KeyboardUtils.hideKeyboard(this);
    notifyFragmentsOfPop();
    getSupportFragmentManager().popBackStackImmediate(null, 1);
    backStack.clear();
  }
  
  @AnimRes
  protected int getEnterAnimation()
  {
    return R.anim.enter_anim_right_to_left;
  }
  
  @AnimRes
  protected int getExitAnimation()
  {
    return R.anim.exit_anim_right_to_left;
  }
  
  @AnimRes
  protected int getExitAnimationLeft()
  {
    return R.anim.enter_anim_left_to_right;
  }
  
  @AnimRes
  protected int getEnterAnimationLeft()
  {
    return R.anim.exit_anim_left_to_right;
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    View container = findViewById(getContainerId());
    if ((container instanceof ViewGroup))
    {
      // The posted task holds the container only weakly, so it does not keep the view alive and
      // does nothing if the view is gone by then.
      WeakReference<ViewGroup> viewWeakReference = new WeakReference<>((ViewGroup)container);
      // clear views left behind by unfinished fragment transitions
      container.post(new ParamRunnable<WeakReference<ViewGroup>>(viewWeakReference)
      {
        @Override
        public void run()
        {
          ViewGroup container = getParam().get();
          if (container != null) {
            container.clearDisappearingChildren();
          }
        }
      });
    }
  }
  
  protected void popToRoot()
  {
    popBackStackTo(null);
  }
  
  /**
   * An empty or null name pops only the top entry; a name pops back to that entry and leaves it on
   * the stack. Either way the local list drops its last element, and the title and subtitle of its
   * new last element are restored.
   */
  protected void popBackStackTo(String fragmentName)
  {
    KeyboardUtils.hideKeyboard(this);
    if (TextUtils.isEmpty(fragmentName)) {
      getSupportFragmentManager().popBackStackImmediate();
    } else {
      getSupportFragmentManager().popBackStackImmediate(fragmentName, 0);
    }
    
    if (backStack.size() > 0)
    {
      backStack.remove(backStack.size() - 1);
      
      if (backStack.size() > 0)
      {
        BackStackEntry entry = backStack.get(backStack.size() - 1);
        
        if (entry.title != null)
        {
          setTitle(entry.title);
        }
        
        title = entry.subtitle;
        updateToolbarDescription();
        
        notifyStackChanged();
      }
    }
    
    hideToolbarButtons();
  }
  
  protected void pushFragment(@NonNull String fragmentName, @NonNull Fragment fragment, @Nullable String subtitle)
  {
    pushFragmentWithTitle(fragmentName, fragment, subtitle, getTitle() == null ? null : getTitle().toString());
  }
  
  protected void pushFragmentWithTitleRes(@NonNull String fragmentName, @NonNull Fragment fragment, @Nullable String subtitle, @StringRes int titleRes)
  {
    pushFragmentWithTitle(fragmentName, fragment, subtitle, getString(titleRes));
  }
  
  /**
   * Any fragment already under the same tag is removed in the same transaction. The tag doubles as
   * the back stack entry name, so getCurrentFragment finds the pushed fragment.
   */
  protected void pushFragmentWithTitle(@NonNull String fragmentName, @NonNull Fragment fragment, @Nullable String subtitle, @Nullable String title)
  {
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    Fragment existingFragment = supportFragmentManager.findFragmentByTag(fragmentName);
    
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    if (existingFragment != null)
    {
      transaction.remove(existingFragment);
    }
    
    KeyboardUtils.hideKeyboard(this);
    
    if (!FragmentActionHelper.isAnimationDisabled())
    {
      // The arguments are enter, exit, pop-enter and pop-exit in that order, so
      // getExitAnimationLeft supplies the pop-enter animation and getEnterAnimationLeft the
      // pop-exit one.
      transaction.setCustomAnimations(
        getEnterAnimation(), 
        getExitAnimation(), 
        getExitAnimationLeft(), 
        getEnterAnimationLeft());
    }
    
    transaction
      .replace(getContainerId(), fragment, fragmentName)
      .addToBackStack(fragmentName)
      .commit();
    
    BackStackEntry entry = new BackStackEntry();
    entry.fragment = new WeakReference<>(fragment);
    entry.title = title;
    entry.subtitle = subtitle;
    backStack.add(entry);
    
    // Runs the commit now so the back stack count read by updateHomeIndicator already includes the
    // new entry.
    supportFragmentManager.executePendingTransactions();
    
    if (title != null)
    {
      setTitle(title);
    }
    
    this.title = subtitle;
    
    updateToolbarDescription();
    hideToolbarButtons();
    updateHomeIndicator();
  }
  
  /**
   * Matches only fragments pushed with the class's canonical name as their tag.
   */
  protected boolean isFragmentShown(@NonNull Class<? extends Fragment> fragmentClass)
  {
    return getSupportFragmentManager().findFragmentByTag(fragmentClass.getCanonicalName()) != null;
  }
  
  /**
   * Finds the fragment whose tag equals the name of the top back stack entry; returns null when
   * the stack is empty.
   */
  protected Fragment getCurrentFragment()
  {
    FragmentManager fm = getSupportFragmentManager();
    int position = fm.getBackStackEntryCount();
    if (position > 0)
    {
      position--;
      FragmentManager.BackStackEntry backEntry = fm.getBackStackEntryAt(position);
      String str = backEntry.getName();
      return fm.findFragmentByTag(str);
    }
    return null;
  }
  
  protected void updateHomeIndicator()
  {
    ActionBar actionBar = getSupportActionBar();

    if (actionBar != null)
    {
      int descRes = R.string.home_close;
      int iconRes = R.drawable.ic_home_close_white;
      
      // More than one entry shows the back icon; otherwise the close icon shows, because going
      // home then finishes the activity.
      if (getSupportFragmentManager().getBackStackEntryCount() > 1)
      {
        descRes = R.string.home_back;
        iconRes = R.drawable.ic_home_back_white;
      }
      
      actionBar.setHomeActionContentDescription(descRes);
      actionBar.setHomeAsUpIndicator(iconRes);
    }
  }
  
  @Override
  protected String getAccessibilityTitle()
  {
    // For example, title Payments with subtitle Review gives Payments, Review; a blank or null
    // subtitle leaves the title alone.
    String text = getTitle().toString();
    String subtext = title != null ? title : "";
    
    if (!TextUtils.isBlank(subtext)) {
      text = text + ", " + subtext;
    }
    return text;
  }
  
  /**
   * The fragment is held weakly so the list does not by itself keep fragments in memory.
   */
  private class BackStackEntry
  {
    public WeakReference<Fragment> fragment;
    public String title;
    public String subtitle;
  }
  
  /**
   * Calls disableAnimations on every BaseMvpFragment in the list that has not yet been collected.
   */
  private void notifyFragmentsOfPop()
  {
    for (BackStackEntry entry : backStack)
    {
      Fragment fragment = entry.fragment.get();
      if ((fragment instanceof BaseMvpFragment))
      {
        ((BaseMvpFragment)fragment).disableAnimations();
      }
    }
  }
  
  /**
   * Delegates to FragmentActionHelper, which reports the new top fragment to this activity only if
   * the activity implements that interface and the stack is not empty.
   */
  protected void notifyStackChanged()
  {
    FragmentActionHelper.onStackChanged(this);
  }
}
