/*
 * Fills a QrPresenter's dependencies: the base presenter's members first through a delegated
 * injector, then the soft token interactor, executor and feature toggles, each taken from its
 * provider at injection time. The four collaborators are fixed at construction, and create is the
 * static way to build one. Each injectMembers call asks every provider again, so whether
 * presenters share instances depends on the providers.
 */
package au.com.norrafen.connect.registration.presentation.presenter;

import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class QrPresenter_MembersInjector implements MembersInjector<QrPresenter> {
    private final Provider<SoftTokenInteractor> tokenInteractorProvider;
    private final Provider<ExecutorService> executorProvider;
    private final Provider<FeatureToggles> featureTogglesProvider;
    private final MembersInjector<BasePresenter<QrPresenter.QrView, QrPresenter.QrNavigator>> membersInjector;


    public QrPresenter_MembersInjector(MembersInjector<BasePresenter<QrPresenter.QrView, QrPresenter.QrNavigator>> membersInjector,
            Provider<SoftTokenInteractor> tokenInteractorProvider, Provider<ExecutorService> executorProvider, Provider<FeatureToggles> featureTogglesProvider) {
        // These asserts only fire with assertions enabled; in a normal run a null argument is
        // stored and fails later on use.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert tokenInteractorProvider != null;
        this.tokenInteractorProvider = tokenInteractorProvider;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert featureTogglesProvider != null;
        this.featureTogglesProvider = featureTogglesProvider;
    }


    @Override public void injectMembers(QrPresenter instance) {
        // A null target fails fast before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members are injected before the subclass fields, and all four steps finish before
        // injectMembers returns.
        membersInjector.injectMembers(instance);
        // The fields are package-private, which lets this class, in the same package, assign them
        // directly.
        instance.tokenInteractor = tokenInteractorProvider.get();
        instance.executor = executorProvider.get();
        instance.featureToggles = featureTogglesProvider.get();
    }


    public static MembersInjector<QrPresenter> create(MembersInjector<BasePresenter<QrPresenter.QrView, QrPresenter.QrNavigator>> membersInjector,
            Provider<SoftTokenInteractor> tokenInteractorProvider, Provider<ExecutorService> executorProvider, Provider<FeatureToggles> featureTogglesProvider) {
        return new QrPresenter_MembersInjector(membersInjector, tokenInteractorProvider, executorProvider, featureTogglesProvider);
    }
}
