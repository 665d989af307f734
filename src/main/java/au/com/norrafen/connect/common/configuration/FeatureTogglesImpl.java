/*
 * Keeps three feature toggles that start off and are replaced when initFeatureToggles receives a
 * map of feature names to flags.
 */
package au.com.norrafen.connect.common.configuration;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class FeatureTogglesImpl implements FeatureToggles {

  private FeatureToggle.AppDynamics appDynamicsToggle = new FeatureToggle.AppDynamics(false);

  private FeatureToggle.DafLogin dafLoginToggle = new FeatureToggle.DafLogin(false);

  private FeatureToggle.ResetUser resetUserToggle = new FeatureToggle.ResetUser(false);

    @Override public FeatureToggle.AppDynamics getAppDynamics() {
        return appDynamicsToggle;
    }

    @Override public FeatureToggle.DafLogin getDafLogin() {
        return dafLoginToggle;
    }

    @Override public FeatureToggle.ResetUser getResetUser() {
        return resetUserToggle;
    }

    @Override public void initFeatureToggles(Map<String, Boolean> response) {
        // A null map leaves each toggle as it was. Keys that match none of the three feature names
        // are ignored, and a toggle missing from the map keeps its current value.
        if (response != null) {
            for (Map.Entry<String, Boolean> featureFlag : response.entrySet()) {
                String featureName = featureFlag.getKey();

                // Each toggle is rebuilt rather than changed. Only a value equal to true turns it
                // on, so a false or null value gives a disabled toggle.
                if (Intrinsics.areEqual(featureName, getAppDynamics().getFeatureName())) {
                    appDynamicsToggle =
                            new FeatureToggle.AppDynamics(Intrinsics.areEqual(featureFlag.getValue(), true));
                } else if (Intrinsics.areEqual(featureName, getDafLogin().getFeatureName())) {
                    dafLoginToggle = new FeatureToggle.DafLogin(Intrinsics.areEqual(featureFlag.getValue(), true));
                } else if (Intrinsics.areEqual(featureName, getResetUser().getFeatureName())) {
                    resetUserToggle = new FeatureToggle.ResetUser(Intrinsics.areEqual(featureFlag.getValue(), true));
                }
            }
        }
  }
}
