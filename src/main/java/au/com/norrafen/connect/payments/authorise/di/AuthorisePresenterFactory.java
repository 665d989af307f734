/*
 * Builds an authorise presenter on each get() by pulling dependencies from the two providers and
 * passing them to the module's provider method.
 */
package au.com.norrafen.connect.payments.authorise.di;

import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.payments.authorise.AuthoriseContract;
import au.com.norrafen.connect.payments.authorise.impl.AuthorisePaymentsPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthorisePresenterFactory implements Factory<AuthoriseContract.AuthorisePresenter> {
  private final AuthorisePresenterModule module;
  private final Provider<AuthorisePaymentsPresenter> interactorProvider;
  private final Provider<SessionManager> sessionProvider;
  
  public AuthorisePresenterFactory(AuthorisePresenterModule module, Provider<AuthorisePaymentsPresenter> interactorProvider, Provider<SessionManager> sessionProvider) {
    // Assertions are only checked when the JVM enables them; otherwise a null argument is stored
    // and fails later, inside get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AuthoriseContract.AuthorisePresenter get() {  
    AuthoriseContract.AuthorisePresenter presenter = module.providePresenter(interactorProvider.get(), sessionProvider.get());
    // Enforces the module method's non-null contract where the value is used, so a null presenter
    // never reaches the caller.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Static entry point used by the component; it simply calls the constructor.
   */
  public static Factory<AuthoriseContract.AuthorisePresenter> create(AuthorisePresenterModule module, Provider<AuthorisePaymentsPresenter> interactorProvider, Provider<SessionManager> sessionProvider) {  
    return new AuthorisePresenterFactory(module, interactorProvider, sessionProvider);
  }
}
