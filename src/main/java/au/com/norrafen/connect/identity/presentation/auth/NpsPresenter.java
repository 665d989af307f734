package au.com.norrafen.connect.identity.presentation.auth;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.analytics.LoginTracker;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.initialisation.store.impl.StateStore;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;

/**
 * Decides when to show the NPS survey prompt, counts how often it is shown, and shows the
 * availability banner from configuration.
 */
public class NpsPresenter extends BasePresenter<NpsPresenter.NpsView, NpsPresenter.NpsNavigator> {

    /**
     * All five fields are set by field injection and used here without null checks.
     */
    IdentityStore npsRepository;
    ExecutorService executor;
    StateStore preferences;
    Configuration configuration;
    LoginTracker npsTracker;

    public void fetchNpsForm() {
        // The user key is read on the executor, and the router callback and tracking run on that
        // same thread. Tracking happens only when a router is present.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String userKey = npsRepository.getUserKey();

                NpsNavigator navigator = getRouter();

                if (navigator != null) {
                    if (userKey != null) {
                        navigator.showNpsForm(userKey);
                    } else {
                        navigator.showFormUnavailable();
                    }

                    npsTracker.trackLoginView();
                }
            }
        });
    }

    public void onFeedbackClosed() {
        getRouter().dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();

        /*
            Once the maximum display count has been reached, the prompt is recorded as shown and
            the counter is reset.
         */
        if (preferences.getNpsRequestDisplayCount() >= configuration.getMaxNpsRequestDisplayCount()) {
            // Reaching the maximum starts a new interval even if the form was never opened. With a
            // maximum of 3, a pause after the third shown request stamps the time and resets the
            // counter.
            recordPromptShown();
        }
    }

    /**
     * Displays the application availability banner.
     */
    @Override
    public void onStart() {
        super.onStart();

        showBanner();
    }

    public void onNpsRequested() {
        // The counter goes up whenever the interval has elapsed, even when no view is attached to
        // show the survey.
        if (isIntervalElapsed(preferences.getLastSeenNpsForm())) {
            preferences.incrementNpsRequestDisplayCount();
            NpsView view = getView();
            if (view != null) {
                view.showNpsSurvey();
            }
        }
    }

    /**
     * Called when NPS form is scheduled to show again later
     */
    public void onNpsLater() {
        // Reminder has been dismissed, reset the counter
        recordPromptShown();
    }

    /**
     * Called when NPS form is open via button
     */
    public void onNpsOpenClicked() {
        // Form has been displayed, reset the counter
        recordPromptShown();
        NpsView view = getView();
        if (view != null) {
            view.openNpsUrl(configuration.getNPSFormUrl());
        }
    }

    /**
     * Stamps the current wall-clock time in epoch milliseconds, so a change to the device clock
     * shifts the next interval check.
     */
    @VisibleForTesting
    void recordPromptShown() {
        // Record this date, this will be used to determine if another prompt should be shown in the interval
        preferences.setLastSeenNpsForm(Calendar.getInstance().getTime().getTime());
        // Reset the counter
        preferences.resetNpsRequestDisplayCount();
    }

    /**
     * @param lastSeenMillis The time in milliseconds the NPS form was last seen
     * @return true only if time elapsed since last NPS prompt is eligible
     */
    @VisibleForTesting
    boolean isIntervalElapsed(long lastSeenMillis) {
        // Zero or less means never seen, so the prompt is always eligible.
        if (lastSeenMillis <= 0) {
            return true;
        }

        long npsFormDisplayIntervalInMillis = configuration.getNPSFormDisplayIntervalInMillis();

        long currentMillis = Calendar.getInstance().getTime().getTime();
        long timeElapsedInMillis = currentMillis - lastSeenMillis;

        // The comparison is strict: with an interval of 86,400,000 ms, exactly one day after last
        // seen is not yet eligible. A clock set backwards gives a negative elapsed time and false.
        return timeElapsedInMillis > npsFormDisplayIntervalInMillis;
    }

    @VisibleForTesting
    void showBanner() {
        if (hasAvailabilityBanner()) {
            if (isBannerPreLoginAvailable()) {
                getView().showPreLoginBanner(getBannerMessage(), getBannerAlternativeUrlTitle(), getBannerAlternativeUrl());
            } else {
                getView().showPostLoginBanner(getBannerMessage(), getBannerAlternativeUrlTitle(), getBannerAlternativeUrl());
            }
        } else {
            getView().hideBanner();
        }
    }

    /**
     * Convenience method to check whether an application availability banner should be displayed.
     *
     * @return true if application is decommissioned or there is a banner message, or false otherwise
     */
    public boolean hasAvailabilityBanner() {
        // An application banner or decommission details is enough for a banner; a null
        // availability status means none.
        return configuration.getAvailabilityStatus() != null
                && (configuration.getAvailabilityStatus().getApplicationBanner() != null
                || configuration.getAvailabilityStatus().getDecommissionDetails() != null);
    }

    /**
     * @return the application availability banner message
     */
    public String getBannerMessage() {
        // The application banner takes precedence over decommission details when both exist. The
        // URL and URL title getters use the same order, so all three values come from one source.
        if (!hasAvailabilityBanner()) {
            return null;
        } else if (configuration.getAvailabilityStatus().getApplicationBanner() != null) {
            return configuration.getAvailabilityStatus().getApplicationBanner().getMessage();
        } else if (configuration.getAvailabilityStatus().getDecommissionDetails() != null) {
            return configuration.getAvailabilityStatus().getDecommissionDetails().getMessage();
        } else {
            // Unreachable while configuration returns the same values across calls, since
            // hasAvailabilityBanner has just required one of the two.
            throw new IllegalStateException();
        }
    }

    public String getBannerAlternativeUrl() {
        if (!hasAvailabilityBanner()) {
            return null;
        } else if (configuration.getAvailabilityStatus().getApplicationBanner() != null) {
            return configuration.getAvailabilityStatus().getApplicationBanner().getAlternativeUrl();
        } else if (configuration.getAvailabilityStatus().getDecommissionDetails() != null) {
            return configuration.getAvailabilityStatus().getDecommissionDetails().getAlternativeUrl();
        } else {
            throw new IllegalStateException();
        }
    }

    public String getBannerAlternativeUrlTitle() {
        if (!hasAvailabilityBanner()) {
            return null;
        } else if (configuration.getAvailabilityStatus().getApplicationBanner() != null) {
            return configuration.getAvailabilityStatus().getApplicationBanner().getAlternativeUrlTitle();
        } else if (configuration.getAvailabilityStatus().getDecommissionDetails() != null) {
            return configuration.getAvailabilityStatus().getDecommissionDetails().getAlternativeUrlTitle();
        } else {
            throw new IllegalStateException();
        }
    }

    public boolean isBannerPreLoginAvailable() {
        if (!hasAvailabilityBanner()) {
            return false;
        } else if (configuration.getAvailabilityStatus().getApplicationBanner() != null) {
            return configuration.getAvailabilityStatus().getApplicationBanner().isPreLoginAvailable();
        } else {
            // Decommission details alone always count as post-login, so showBanner uses the
            // post-login banner for them.
            return false;
        }
    }

    public interface NpsView extends BasePresenter.View2 {
        void showNpsSurvey();

        void openNpsUrl(String url);

        void hideBanner();

        void showPreLoginBanner(String message, String title, String url);
        void showPostLoginBanner(String message, String title, String url);
    }

    public interface NpsNavigator extends BasePresenter.Router {
        void showNpsForm(String userKey);

        void showFormUnavailable();

        void dismiss();
    }
}
