/*
 * Holds the ConfiguredPresenter View2 and Router given at construction, exposed as getSettings and
 * getManager for SecuritySettingsFactory and SecurityManagerFactory; nothing here checks them for
 * null.
 */
package au.com.norrafen.connect.common.injection;

import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;

public class PresentationProviders {

    private final ConfiguredPresenter.View2 settings;
    private final ConfiguredPresenter.Router manager;

    public PresentationProviders(ConfiguredPresenter.View2 provider1, ConfiguredPresenter.Router provider2) {
        settings = provider1;
        manager = provider2;
    }

    public ConfiguredPresenter.View2 getSettings() {return settings;}

    public ConfiguredPresenter.Router getManager() {return manager;}
}
