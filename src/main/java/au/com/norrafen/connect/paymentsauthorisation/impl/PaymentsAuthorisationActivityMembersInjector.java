/*
 * Injects dependencies into PaymentsAuthorisationActivity in the Dagger MembersInjector style. It
 * first runs the injector for the IdleTimeoutActivity superclass so inherited fields are set, then
 * assigns the activity's accessibilityManager from its provider. Instances come from create, and
 * the provider is called again on every injection rather than once.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract;
import au.com.norrafen.connect.paymentsauthorisation.di.PaymentsAuthorisationComponent;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PaymentsAuthorisationActivityMembersInjector implements MembersInjector<PaymentsAuthorisationActivity> {

    private final MembersInjector<au.com.norrafen.connect.common.base.IdleTimeoutActivity<
            au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract.PaymentsAuthorisationScreen,
            au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract.PaymentsAuthorisationPresenter,
            au.com.norrafen.connect.paymentsauthorisation.di.PaymentsAuthorisationComponent>> membersInjector;

    private final Provider<AccessibilityManager> accessibilityManagerProvider;

    public PaymentsAuthorisationActivityMembersInjector(MembersInjector<au.com.norrafen.connect.common.base.IdleTimeoutActivity<au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract.PaymentsAuthorisationScreen,
            au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract.PaymentsAuthorisationPresenter, au.com.norrafen.connect.paymentsauthorisation.di.PaymentsAuthorisationComponent>> membersInjector, Provider<AccessibilityManager> accessibilityManagerProvider) {
        // These asserts check only when the JVM runs with assertions enabled; otherwise nothing
        // here rejects a null argument.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert accessibilityManagerProvider != null;
        this.accessibilityManagerProvider = accessibilityManagerProvider;
    }

    @Override
    public void injectMembers(PaymentsAuthorisationActivity instance) {
        // Simply delegates, so calling injectActivity directly has the same effect.
        injectActivity(instance);
    }

    public static MembersInjector<PaymentsAuthorisationActivity> create(
            MembersInjector<IdleTimeoutActivity<PaymentsAuthorisationContract.PaymentsAuthorisationScreen,
                    PaymentsAuthorisationContract.PaymentsAuthorisationPresenter, PaymentsAuthorisationComponent>> membersInjector,
            Provider<AccessibilityManager> accessibilityManagerProvider) {
        return new PaymentsAuthorisationActivityMembersInjector(membersInjector, accessibilityManagerProvider);
    }

    /**
     * A null activity is rejected with NullPointerException before any field is touched.
     */
    public void injectActivity(PaymentsAuthorisationActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Superclass members are injected first, so the base activity is fully set up before
            // the subclass field is assigned.
            this.membersInjector.injectMembers(instance);
            instance.accessibilityManager = this.accessibilityManagerProvider.get();
        }
    }
}
