/*
 * Dagger factory whose get builds a new BasePresenter and runs the members injector on it, so each
 * call yields a separate presenter.
 */
package au.com.norrafen.connect.common.presentation.base;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BasePresenterFactory<VS extends BasePresenter.View2, RS extends BasePresenter.Router> implements Factory<BasePresenter<VS, RS>> {
  private final MembersInjector<BasePresenter<VS, RS>> membersInjector;

  public BasePresenterFactory(MembersInjector<BasePresenter<VS, RS>> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BasePresenter<VS, RS> get() {
    BasePresenter<VS, RS> instance = new BasePresenter<VS, RS>();
    // Injection finishes before the instance is returned, so callers receive it with services
    // assigned and view and router attached.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static <VS extends BasePresenter.View2, RS extends BasePresenter.Router> Factory<BasePresenter<VS, RS>> create(MembersInjector<BasePresenter<VS, RS>> membersInjector) { 
    return new BasePresenterFactory<VS, RS>(membersInjector);
  }
}
