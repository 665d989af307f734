/*
 * Dagger members injector for BasePresenter that assigns the four service fields directly and
 * attaches the view and router through the package-private attach methods. It must sit in the same
 * package to reach those methods. Every value is read from its provider once for each injected
 * instance.
 */
package au.com.norrafen.connect.common.presentation.base;

import dagger.MembersInjector;

import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;

import javax.inject.Provider;

public final class BasePresenterMembersInjector<VS extends BasePresenter.View2, RS extends BasePresenter.Router> implements MembersInjector<BasePresenter<VS, RS>> {
  private final Provider<InitialisationManager> initialisationManagerProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<Configuration> configurationProvider;
  private final Provider<ErrorEventPublisher> eventPublisherProvider;
  /**
   * The presenter holds the results of these two providers only weakly, so something else must
   * keep the view and router reachable.
   */
  private final Provider<VS> viewProvider;
  private final Provider<RS> routerProvider;

  public BasePresenterMembersInjector(Provider<InitialisationManager> initialisationManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<Configuration> configurationProvider, Provider<ErrorEventPublisher> eventPublisherProvider, Provider<VS> viewProvider, Provider<RS> routerProvider) {
    // These checks run only when JVM assertions are enabled; otherwise null providers are stored
    // and fail later in injectMembers.
    assert initialisationManagerProvider != null;
    this.initialisationManagerProvider = initialisationManagerProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert eventPublisherProvider != null;
    this.eventPublisherProvider = eventPublisherProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  @Override public void injectMembers(BasePresenter<VS, RS> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The services are assigned before the view and router, and each provider's get is called once
    // per injection.
    instance.initialisationManager = initialisationManagerProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.configuration = configurationProvider.get();
    instance.eventPublisher = eventPublisherProvider.get();
    // attachView wraps the view in a WeakReference; if nothing else holds that object, getView may
    // soon return null.
    instance.attachView(viewProvider.get());
    instance.attachRouter(routerProvider.get());
  }

  public static <VS extends BasePresenter.View2, RS extends BasePresenter.Router> MembersInjector<BasePresenter<VS, RS>> create(Provider<InitialisationManager> initialisationManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<Configuration> configurationProvider, Provider<ErrorEventPublisher> eventPublisherProvider, Provider<VS> viewProvider, Provider<RS> routerProvider) { 
    return new BasePresenterMembersInjector<VS, RS>(initialisationManagerProvider, sessionManagerProvider, configurationProvider, eventPublisherProvider, viewProvider, routerProvider);
  }
}
