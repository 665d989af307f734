/*
 * Supplies QrScanPresenter instances to Dagger. Each get() constructs a new presenter and injects
 * its executor, soft token interactor and permission checker before returning it.
 */
package au.com.norrafen.connect.identity.presentation.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings("JavadocReference")
public final class QrScanPresenterFactory implements Factory<QrScanPresenter> {
  private final MembersInjector<QrScanPresenter> membersInjector;

  public QrScanPresenterFactory(MembersInjector<QrScanPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public QrScanPresenter get() {
    QrScanPresenter presenter = new QrScanPresenter();
    // onCreate calls permissionChecker straight away, so injection must complete before the
    // presenter's lifecycle starts.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<QrScanPresenter> create(MembersInjector<QrScanPresenter> membersInjector) {
    return new QrScanPresenterFactory(membersInjector);
  }
}
