/*
 * One-method component contract: whatever implements it decides which dependencies the passed
 * IntroductionActivity receives.
 */
package au.com.norrafen.connect.registration.injection;

import au.com.norrafen.connect.registration.presentation.view.IntroductionActivity;

/**
 * Fills the injected members of a IntroductionActivity.
 */
public interface IntroductionComponent {

  void inject(IntroductionActivity activity);
}
