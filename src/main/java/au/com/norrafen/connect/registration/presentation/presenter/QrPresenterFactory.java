/*
 * Builds a fresh QrPresenter on every get and has the members injector fill its fields before
 * returning it, so callers receive an injected presenter; no instance is cached.
 */
package au.com.norrafen.connect.registration.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class QrPresenterFactory implements Factory<QrPresenter> {
    private final MembersInjector<QrPresenter> membersInjector;


    public QrPresenterFactory(MembersInjector<QrPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }


    @Override public QrPresenter get() {
        return provideQrPresenter();
    }


    public QrPresenter provideQrPresenter() {
        QrPresenter instance = new QrPresenter();
        // Injection happens between construction and return, so the fields are set before anyone
        // else holds the instance.
        membersInjector.injectMembers(instance);
        return instance;
    }


    public static Factory<QrPresenter> create(MembersInjector<QrPresenter> membersInjector) {
        return new QrPresenterFactory(membersInjector);
    }
}
