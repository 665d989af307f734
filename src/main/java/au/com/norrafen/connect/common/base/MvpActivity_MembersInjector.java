/*
 * Dependency-injection members injector that fills MvpActivity's injected fields after the
 * BaseActivity fields are set.
 */
package au.com.norrafen.connect.common.base;

import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.MvpContracts.Model2;
import au.com.norrafen.connect.common.base.MvpContracts.Presenter;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;

import java.util.concurrent.Executor;

public final class MvpActivity_MembersInjector<PresenterT extends Presenter, ModelT extends Model2, ComponentT> implements dagger.MembersInjector<MvpActivity<PresenterT, ModelT, ComponentT>> {
  private final dagger.MembersInjector<BaseActivity> baseActivityInjector;
  private final javax.inject.Provider<ObjectRegistryContract> presenterFactoryProvider;
  private final javax.inject.Provider<Executor> executorProvider;
  private final javax.inject.Provider<AccessibilityAnnouncer> dialogHelperProvider;

  public MvpActivity_MembersInjector(dagger.MembersInjector<BaseActivity> baseActivityInjector, javax.inject.Provider<ObjectRegistryContract> presenterFactoryProvider, javax.inject.Provider<Executor> executorProvider, javax.inject.Provider<AccessibilityAnnouncer> dialogHelperProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert baseActivityInjector != null;
    this.baseActivityInjector = baseActivityInjector;
    assert presenterFactoryProvider != null;
    this.presenterFactoryProvider = presenterFactoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  @Override
  public void injectMembers(MvpActivity<PresenterT, ModelT, ComponentT> instance) {  
    // Rejects null before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are injected first, then this class's own fields.
    baseActivityInjector.injectMembers(instance);
    // Each DoubleCheckLazy asks its provider for a value on the first get() and returns that
    // cached value afterwards, so nothing is fetched here.
    instance.presenterFactory = dagger.internal.DoubleCheckLazy.create(presenterFactoryProvider);
    instance.executorProvider = dagger.internal.DoubleCheckLazy.create(executorProvider);
    // dialogHelper is fetched from its provider once, here. presenterFactory and executorProvider
    // instead keep what DoubleCheckLazy.create returns for their providers.
    instance.dialogHelper = dialogHelperProvider.get();
  }

  /**
   * Static entry point that just calls the constructor. The type parameters are inferred by the
   * caller.
   */
  public static <PresenterT extends Presenter, ModelT extends Model2, ComponentT>dagger.MembersInjector<MvpActivity<PresenterT, ModelT, ComponentT>> create(dagger.MembersInjector<BaseActivity> baseActivityInjector, javax.inject.Provider<ObjectRegistryContract> presenterFactoryProvider, javax.inject.Provider<Executor> executorProvider, javax.inject.Provider<AccessibilityAnnouncer> dialogHelperProvider) {  
    return new MvpActivity_MembersInjector<PresenterT, ModelT, ComponentT>(baseActivityInjector, presenterFactoryProvider, executorProvider, dialogHelperProvider);
  }
}
