/*
 * Dagger members injector for BaseMvpFragment that runs the Fragment-level injector first and then
 * fills the fragment's own dependency fields. The three type parameters only carry through to the
 * fragment type; none of the code here uses them.
 */
package au.com.norrafen.connect.common.base;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;

import au.com.norrafen.connect.analytics.tracking.OmnitureConfigurator;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;

import javax.inject.Provider;

import java.util.concurrent.Executor;

/**
 * Fills the four Lazy fields of BaseMvpFragment, after the Fragment injector has run. Each
 * provider is passed through DoubleCheckLazy.create before assignment, as the fields are typed Lazy.
 */
public final class BaseMvpFragmentMembersInjector<PresenterT extends MvpContracts.Presenter, ModelT extends MvpContracts.Model2, ComponentT>  implements MembersInjector<BaseMvpFragment<PresenterT, ModelT, ComponentT>> {
  private final MembersInjector<Fragment> parentInjector;
  private final Provider<ObjectRegistryContract> registryProvider;
  private final Provider<AccessibilityAnnouncer> announcerProvider;
  private final Provider<OmnitureConfigurator> omnitureProvider;
  private final Provider<Executor> executorProvider;

  public BaseMvpFragmentMembersInjector(MembersInjector<Fragment> parentInjector, Provider<ObjectRegistryContract> registryProvider, Provider<AccessibilityAnnouncer> announcerProvider, Provider<OmnitureConfigurator> omnitureProvider, Provider<Executor> executorProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // as given.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert registryProvider != null;
    this.registryProvider = registryProvider;
    assert announcerProvider != null;
    this.announcerProvider = announcerProvider;
    assert omnitureProvider != null;
    this.omnitureProvider = omnitureProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
  }

  @Override public void injectMembers(BaseMvpFragment<PresenterT, ModelT, ComponentT> instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent runs first, so Fragment-level members are in place before the fields below are
    // assigned.
    parentInjector.injectMembers(instance);
    // Each injection creates new Lazy wrappers, so each fragment instance caches its own first
    // result from the provider.
    instance.presenterStore = dagger.internal.DoubleCheckLazy.create(registryProvider);
    instance.accessibilityAnnouncer = dagger.internal.DoubleCheckLazy.create(announcerProvider);
    instance.connector = dagger.internal.DoubleCheckLazy.create(omnitureProvider);
    instance.backgroundExecutor = dagger.internal.DoubleCheckLazy.create(executorProvider);
  }

  /**
   * Static entry point used in place of the constructor; type arguments are inferred at the call
   * site.
   */
  public static <PresenterT extends MvpContracts.Presenter, ModelT extends MvpContracts.Model2, ComponentT> MembersInjector<BaseMvpFragment<PresenterT, ModelT, ComponentT>> create(MembersInjector<Fragment> parentInjector, Provider<ObjectRegistryContract> registryProvider, Provider<AccessibilityAnnouncer> announcerProvider, Provider<OmnitureConfigurator> omnitureProvider, Provider<Executor> executorProvider) { 
    return new BaseMvpFragmentMembersInjector<PresenterT, ModelT, ComponentT>(parentInjector, registryProvider, announcerProvider, omnitureProvider, executorProvider);
  }
}
