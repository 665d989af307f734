/*
 * Injects the dependencies of a QrScanPresenter. It first delegates to the BasePresenter injector
 * and then assigns the executor, the soft token interactor and the permission checker from their
 * providers. The presenter's onCreate and onScanClicked use the permission checker. verifyQrCode
 * uses the executor to run the interactor's QR verification off the calling thread.
 */
package au.com.norrafen.connect.identity.presentation.auth;

import dagger.MembersInjector;
import au.com.norrafen.connect.common.PermissionChecker;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

@SuppressWarnings("JavadocReference")
public final class QrScanPresenterMembersInjector implements MembersInjector<QrScanPresenter> {
  /**
   * Fills the fields declared on BasePresenter for this presenter's view and navigator types.
   */
  private final MembersInjector<BasePresenter<QrScanPresenter.QrScanView, QrScanPresenter.QrScanNavigator>> supertypeInjector;
  /**
   * Supplies the executor on which verifyQrCode runs the token check in the background.
   */
  private final Provider<ExecutorService> executorProvider;
  private final Provider<SoftTokenInteractor> softTokenInteractorProvider;
  private final Provider<PermissionChecker> permissionCheckerProvider;

  /**
   * Each dependency is checked with assert, so a null provider is caught here only when JVM
   * assertions are enabled.
   */
  public QrScanPresenterMembersInjector(MembersInjector<BasePresenter<QrScanPresenter.QrScanView, QrScanPresenter.QrScanNavigator>> supertypeInjector, Provider<ExecutorService> executorProvider, Provider<SoftTokenInteractor> softTokenInteractorProvider, Provider<PermissionChecker> permissionCheckerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert softTokenInteractorProvider != null;
    this.softTokenInteractorProvider = softTokenInteractorProvider;
    assert permissionCheckerProvider != null;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public void injectMembers(QrScanPresenter instance) {
    // A null target fails fast with a NullPointerException, so no dependency is ever assigned to a
    // missing presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The base class is injected first, and then the three package-private fields are assigned
      // directly. All four are set before the factory returns the presenter.
      supertypeInjector.injectMembers(instance);
      instance.executor = executorProvider.get();
      instance.softTokenInteractor = softTokenInteractorProvider.get();
      // Called each time a presenter is injected. The presenter uses the returned value when it is
      // created and again each time scan is clicked.
      instance.permissionChecker = permissionCheckerProvider.get();
    }
  }

  /**
   * Static entry point that wraps the given injectors and providers in a new instance.
   */
  public static MembersInjector<QrScanPresenter> create(MembersInjector<BasePresenter<QrScanPresenter.QrScanView, QrScanPresenter.QrScanNavigator>> supertypeInjector, Provider<ExecutorService> executorProvider, Provider<SoftTokenInteractor> softTokenInteractorProvider, Provider<PermissionChecker> permissionCheckerProvider) {
    return new QrScanPresenterMembersInjector(supertypeInjector, executorProvider, softTokenInteractorProvider, permissionCheckerProvider);
  }

}
