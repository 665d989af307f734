package au.com.norrafen.connect.common.base;

import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.MvpContracts.Model2;
import au.com.norrafen.connect.common.base.MvpContracts.Presenter;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;

import java.util.concurrent.Executor;

/**
 * Injects the fields declared on MvpActivity, after those of BaseActivity.
 */
public final class MvpActivity_MembersInjector<PresenterT extends Presenter, ModelT extends Model2, ComponentT> implements a.b_2<MvpActivity<PresenterT, ModelT, ComponentT>> {
  private final a.b_2<BaseActivity> baseActivityInjector;
  private final javax.a.a_2<ObjectRegistryContract> presenterFactoryProvider;
  private final javax.a.a_2<Executor> executorProvider;
  private final javax.a.a_2<AccessibilityAnnouncer> dialogHelperProvider;

  /**
   * These asserts run only when Java assertions are enabled.
   */
  public MvpActivity_MembersInjector(a.b_2<BaseActivity> baseActivityInjector, javax.a.a_2<ObjectRegistryContract> presenterFactoryProvider, javax.a.a_2<Executor> executorProvider, javax.a.a_2<AccessibilityAnnouncer> dialogHelperProvider) {  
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
    // A null instance throws before any field is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseActivity's members go first, so its fields are set before MvpActivity's own.
    baseActivityInjector.injectMembers(instance);
    instance.presenterFactory = a.a.a_2.a(presenterFactoryProvider);
    instance.executorProvider = a.a.a_2.a(executorProvider);
    // dialogHelper is fetched from its provider once, here. presenterFactory and executorProvider
    // instead keep what a.a.a_2.a returns for their providers.
    instance.dialogHelper = dialogHelperProvider.get();
  }

  public static <PresenterT extends Presenter, ModelT extends Model2, ComponentT>a.b_2<MvpActivity<PresenterT, ModelT, ComponentT>> create(a.b_2<BaseActivity> baseActivityInjector, javax.a.a_2<ObjectRegistryContract> presenterFactoryProvider, javax.a.a_2<Executor> executorProvider, javax.a.a_2<AccessibilityAnnouncer> dialogHelperProvider) {  
    return new MvpActivity_MembersInjector<PresenterT, ModelT, ComponentT>(baseActivityInjector, presenterFactoryProvider, executorProvider, dialogHelperProvider);
  }
}
