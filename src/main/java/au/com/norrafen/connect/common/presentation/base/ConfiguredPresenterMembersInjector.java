/*
 * Dagger members injector for ConfiguredPresenter that first runs the BasePresenter injector and
 * then sets this subclass's own session and configuration fields.
 */
package au.com.norrafen.connect.common.presentation.base;

import dagger.MembersInjector;

import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.configuration.Configuration;

import javax.inject.Provider;

public final class ConfiguredPresenterMembersInjector<VS extends ConfiguredPresenter.View2, RS extends ConfiguredPresenter.Router> implements MembersInjector<ConfiguredPresenter<VS, RS>> {
  private final MembersInjector<BasePresenter<VS, RS>> parentInjector;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<Configuration> configurationProvider;

  public ConfiguredPresenterMembersInjector(MembersInjector<BasePresenter<VS, RS>> parentInjector, Provider<SessionManager> sessionManagerProvider, Provider<Configuration> configurationProvider) {
    // These checks run only when JVM assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override public void injectMembers(ConfiguredPresenter<VS, RS> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent runs first, so the view, router and base services, including BasePresenter's
    // sessionManager and configuration, are set before the fields below.
    parentInjector.injectMembers(instance);
    instance.session = sessionManagerProvider.get();
    // This assigns ConfiguredPresenter's own configuration field, not the hidden BasePresenter
    // one, so both fields end up set from separate providers.
    instance.configuration = configurationProvider.get();
  }

  /**
   * Static entry point used in place of the constructor; type arguments are inferred at the call
   * site.
   */
  public static <VS extends ConfiguredPresenter.View2, RS extends ConfiguredPresenter.Router> MembersInjector<ConfiguredPresenter<VS, RS>> create(MembersInjector<BasePresenter<VS, RS>> parentInjector, Provider<SessionManager> sessionManagerProvider, Provider<Configuration> configurationProvider) { 
    return new ConfiguredPresenterMembersInjector<VS, RS>(parentInjector, sessionManagerProvider, configurationProvider);
  }
}
