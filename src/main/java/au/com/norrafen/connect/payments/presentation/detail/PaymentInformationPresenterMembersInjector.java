/*
 * Sets the dependency fields of a PaymentInformationPresenter from Dagger providers. injectMembers
 * runs the ConfiguredPresenter injector first, then reads one value from each of four providers,
 * calling get() on each every time it runs. trackerProvider fills the field named
 * analyticsTracker, which onCreate uses on every restore. Whether presenters share a
 * PaymentTransactionsPresenter depends on that provider's scope.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import au.com.norrafen.connect.analytics.ProfileTracker;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationPresenter.PaymentInformationRouter;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationPresenter.PaymentInformationView;
import au.com.norrafen.otnsdk.OtnService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentInformationPresenterMembersInjector implements MembersInjector<PaymentInformationPresenter> {
    /**
     * Injects the fields declared in the ConfiguredPresenter base class.
     */
    private final MembersInjector<ConfiguredPresenter<PaymentInformationView, PaymentInformationRouter>> superMembersInjector;
    private final Provider<PaymentTransactionsPresenter> transactionHelperProvider;
    private final Provider<ResourceProvider> resourcesProvider;
    private final Provider<ProfileTracker> trackerProvider;
    private final Provider<OtnService> countryRepositoryProvider;

    public PaymentInformationPresenterMembersInjector(MembersInjector<ConfiguredPresenter<PaymentInformationView, PaymentInformationRouter>> superMembersInjector, Provider<PaymentTransactionsPresenter> transactionHelperProvider, Provider<ResourceProvider> resourcesProvider, Provider<ProfileTracker> trackerProvider, Provider<OtnService> countryRepositoryProvider) {
        // Assertions run only when enabled; otherwise a null provider fails later at get().
        assert superMembersInjector != null;
        this.superMembersInjector = superMembersInjector;
        assert transactionHelperProvider != null;
        this.transactionHelperProvider = transactionHelperProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert countryRepositoryProvider != null;
        this.countryRepositoryProvider = countryRepositoryProvider;
    }

    @Override
    public void injectMembers(PaymentInformationPresenter instance) {
        // Checked regardless of assertion settings, before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class fields are set before the presenter's own fields.
        superMembersInjector.injectMembers(instance);
        // The presenter registers itself as this helper's view in buildItems, so this is the
        // helper whose pages reach showPage.
        instance.transactionHelper = transactionHelperProvider.get();
        instance.resources = resourcesProvider.get();
        instance.analyticsTracker = trackerProvider.get();
        // The country repository is queried only for non-FCA international payments.
        instance.countryRepository = countryRepositoryProvider.get();
    }

    public static MembersInjector<PaymentInformationPresenter> create(MembersInjector<ConfiguredPresenter<PaymentInformationView, PaymentInformationRouter>> superMembersInjector, Provider<PaymentTransactionsPresenter> transactionHelperProvider, Provider<ResourceProvider> resourcesProvider, Provider<ProfileTracker> trackerProvider, Provider<OtnService> countryRepositoryProvider) {
        return new PaymentInformationPresenterMembersInjector(superMembersInjector, transactionHelperProvider, resourcesProvider, trackerProvider, countryRepositoryProvider);
    }

    /**
     * Alias for injectMembers, with the same null check.
     */
    public void injectPresenter(PaymentInformationPresenter presenter) {
        injectMembers(presenter);
    }
}
