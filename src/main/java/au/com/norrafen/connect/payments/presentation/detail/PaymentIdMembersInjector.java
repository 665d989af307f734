/*
 * Supplies member injection for PaymentIdPresenter. injectMembers hands off to injectPresenter,
 * which rejects null, runs the base ConfiguredPresenter injector and then sets settingsTracker.
 * create builds an instance from the base injector and the tracker provider, and
 * PaymentIdPresenterFactory applies it to each new presenter.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import dagger.MembersInjector;
import au.com.norrafen.connect.analytics.SettingsTracker;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import javax.inject.Provider;

/**
 * Fills PaymentIdPresenter's settingsTracker after the ConfiguredPresenter members. onCreate relies
 * on it being set.
 */
public final class PaymentIdMembersInjector implements
		MembersInjector<PaymentIdPresenter> {

	private final MembersInjector<ConfiguredPresenter<PaymentIdPresenter.PaymentIdView, ConfiguredPresenter.Router>> injector;
	private final Provider<SettingsTracker> settingsTrackerProvider;

	public PaymentIdMembersInjector(
			MembersInjector<ConfiguredPresenter<PaymentIdPresenter.PaymentIdView, ConfiguredPresenter.Router>> injector,
			Provider<SettingsTracker> settingsTrackerProvider) {
		// These checks run only with assertions enabled; with them off, a null argument is kept
		// and fails at the first injection.
		assert injector != null;
		this.injector = injector;
		assert settingsTrackerProvider != null;
		this.settingsTrackerProvider = settingsTrackerProvider;
	}

	@Override
	public void injectMembers(PaymentIdPresenter instance) {
		injectPresenter(instance);
	}

    public void injectPresenter(PaymentIdPresenter instance) {
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// Base members are injected before settingsTracker, the same base-first order that
		// PaymentDetailsMembersInjector uses.
		injector.injectMembers(instance);
		instance.settingsTracker = settingsTrackerProvider.get();
	}

	public static MembersInjector<PaymentIdPresenter> create(
        MembersInjector<ConfiguredPresenter<PaymentIdPresenter.PaymentIdView, ConfiguredPresenter.Router>> injector,
        Provider<SettingsTracker> settingsTrackerProvider) {
        return new PaymentIdMembersInjector(injector, settingsTrackerProvider);
	}
}
