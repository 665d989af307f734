/*
 * Exposes three named feature toggles and one call that updates them from a map of feature name to
 * flag.
 */
package au.com.norrafen.connect.common.configuration;

import java.util.Map;

public interface FeatureToggles {

  FeatureToggle.AppDynamics getAppDynamics();

  FeatureToggle.DafLogin getDafLogin();

  FeatureToggle.ResetUser getResetUser();

  void initFeatureToggles(Map<String, Boolean> response);
}
