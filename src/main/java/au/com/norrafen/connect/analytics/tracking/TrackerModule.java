/*
 * Builds each tracker the factories hand out. Every tracker method takes the same four
 * collaborators and wraps them in a new concrete tracker, while provideSession returns a new
 * ProfileData. The pairing of interface and concrete class is set only here, and the names do not
 * always line up; for example, ServicesTracker is met by PaymentSummaryAuthoriseTracker. No method
 * caches a result, so how long any instance lives is decided by whatever calls these methods.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import au.com.norrafen.connect.analytics.AccountSummaryTracker;
import au.com.norrafen.connect.analytics.BillPaymentTracker;
import au.com.norrafen.connect.analytics.LoginTracker;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.analytics.PaymentListTracker;
import au.com.norrafen.connect.analytics.PaymentRegisterTracker;
import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.analytics.ProfileTracker;
import au.com.norrafen.connect.analytics.ServicesTracker;
import au.com.norrafen.connect.analytics.SettingsTracker;
import au.com.norrafen.connect.analytics.StatementTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;

/**
 * Holds no fields, so one instance can back every factory. The class is not final, so a subclass
 * could override a provide method to return null, the case each factory turns into a
 * NullPointerException.
 */
public class TrackerModule {

    /**
     * Builds a ProfileData with its no-argument constructor on every call. Sharing one instance
     * across trackers depends on the caller reusing the result.
     */
    public ProfileData provideSession() {
        return new ProfileData();
    }

    /**
     * LoginTracker calls go to a LoginTrackerImpl. Here and in every provide method below, the
     * four arguments are passed on unchanged and in the same order.
     */
    public LoginTracker provideLoginTracker(Context context,
                                            IdentityStore identityStore,
                                            SessionManager sessionManager,
                                            ProfileData session) {
        return new LoginTrackerImpl(context, identityStore, sessionManager, session);
    }

    /**
     * PayAnyoneTracker calls go to a PayAnyonePageTracker built from the same four collaborators;
     * PayAnyoneTrackerFactory reaches this method on each get().
     */
    public PayAnyoneTracker providePayAnyoneTracker(Context context,
                                                    IdentityStore identityStore,
                                                    SessionManager sessionManager,
                                                    ProfileData session) {
        return new PayAnyonePageTracker(context, identityStore, sessionManager, session);
    }

    /**
     * AccountSummaryTracker calls go to AccountSummaryTrackerImpl; AccountSummaryTrackerFactory
     * reaches this method on each get().
     */
    public AccountSummaryTracker provideAccountSummaryTracker(Context context,
                                                              IdentityStore identityStore,
                                                              SessionManager sessionManager,
                                                              ProfileData session) {
        return new AccountSummaryTrackerImpl(context, identityStore, sessionManager, session);
    }

    /**
     * Returns a PaymentTransferTrackerImpl. The method is named provideTransferTracker rather than
     * after the interface, so callers must use this exact name.
     */
    public PaymentTransferTracker provideTransferTracker(Context context,
                                                          IdentityStore identityStore,
                                                          SessionManager sessionManager,
                                                          ProfileData session) {
        return new PaymentTransferTrackerImpl(context, identityStore, sessionManager, session);
    }

    /**
     * PaymentRegisterTracker calls go to PaymentRegisterTrackerImpl.
     */
    public PaymentRegisterTracker providePaymentRegisterTracker(Context context,
                                                                IdentityStore identityStore,
                                                                SessionManager sessionManager,
                                                                ProfileData session) {
        return new PaymentRegisterTrackerImpl(context, identityStore, sessionManager, session);
    }

    /**
     * ServicesTracker calls go to a PaymentSummaryAuthoriseTracker; ProfileTrackerFactory is the
     * factory that calls this method.
     */
    public ServicesTracker provideServicesTracker(Context context,
                                                  IdentityStore identityStore,
                                                  SessionManager sessionManager,
                                                  ProfileData session) {

        return new PaymentSummaryAuthoriseTracker(context, identityStore, sessionManager, session);
    }

    /**
     * ProfileTracker calls go to a PaymentDetailsTracker; ServicesTrackerFactory is the factory
     * that calls this method.
     */
    public ProfileTracker provideProfileTracker(Context context,
                                                IdentityStore identityStore,
                                                SessionManager sessionManager,
                                                ProfileData session) {

        return new PaymentDetailsTracker(context, identityStore, sessionManager, session);
    }

    /**
     * SettingsTracker calls go to a PaymentHistoryTracker; SettingsTrackerFactory reaches this
     * method.
     */
    public SettingsTracker provideSettingsTracker(Context context,
                                                  IdentityStore identityStore,
                                                  SessionManager sessionManager,
                                                  ProfileData session) {

        return new PaymentHistoryTracker(context, identityStore, sessionManager, session);
    }

    /**
     * BillPaymentTracker calls go to an RtrAcceptTracker; BillPaymentTrackerFactory reaches this
     * method.
     */
    public BillPaymentTracker provideBillPaymentTracker(Context context,
                                                        IdentityStore identityStore,
                                                        SessionManager sessionManager,
                                                        ProfileData session) {
        return new RtrAcceptTracker(context, identityStore, sessionManager, session);
    }

    /**
     * PaymentListTracker calls go to a PaymentSummaryTracker; PaymentListTrackerFactory reaches
     * this method.
     */
    public PaymentListTracker providePaymentListTracker(Context context,
                                                        IdentityStore identityStore,
                                                        SessionManager sessionManager,
                                                        ProfileData session) {
        return new PaymentSummaryTracker(context, identityStore, sessionManager, session);
    }

    /**
     * StatementTracker calls go to a PaymentAuthoriseTracker; StatementTrackerFactory reaches this
     * method.
     */
    public StatementTracker provideStatementTracker(Context context,
                                                    IdentityStore identityStore,
                                                    SessionManager sessionManager,
                                                    ProfileData session) {
        return new PaymentAuthoriseTracker(context, identityStore, sessionManager, session);
    }
}
