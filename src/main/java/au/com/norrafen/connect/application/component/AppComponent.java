/*
 * Lists the objects that app code can pull from the dependency graph, plus member-injection entry
 * points for four broadcast receivers. Callers reach it through ConnectApplication.appComponent,
 * which is null until initComponent has run in the application's onCreate. How each object is
 * created, and whether one instance is shared, is decided by the modules and providers bound to
 * the graph.
 */
package au.com.norrafen.connect.application.component;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.accountssdk.AccountsService;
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
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.common.DateHolder;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.PermissionChecker;
import au.com.norrafen.connect.common.Registry;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.SigningTokenHolder;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.initialisation.InitialisationStep;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.initialisation.store.impl.StateStore;
import au.com.norrafen.connect.receiver.ClientTimeoutLogoutReceiver;
import au.com.norrafen.connect.receiver.ClientTimeoutWarningReceiver;
import au.com.norrafen.connect.receiver.EsgHeartbeatReceiver;
import au.com.norrafen.connect.receiver.NabConnectHeartbeatReceiver;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.connect.sdk.identity.sessionsigning.SessionSigningService;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.coreSdk.device.UserAgentSettings;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;
import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.otnsdk.OtnService;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.sdk.softtoken.SoftTokenRegistrationInteractor;
import au.com.norrafen.sdk.softtoken.service.SoftTokenService;
import au.com.norrafen.securitysdk.PinMangler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Object graph built in ConnectApplication.initComponent and stored in
 * ConnectApplication.appComponent. Do not add two getters returning the same type without
 * distinguishing them.
 */
public interface AppComponent {

    Context getContext();

    Configuration getConfiguration();

    FeatureToggles getFeatureToggles();

    KeyboardHelper getKeyboardHelper();

    MobileSafeManager getMobileSafeManager();

    UserAgentSettings getUserAgentSettings();

    IdentityStore getIdentityStore();

    /**
     * Tells readers whether memory was trimmed in the background and when. BaseApplication keeps
     * those values in static fields, so every instance reports the same pair.
     */
    MemoryTrimState getMemoryTrimState();

    SessionManager getSessionManager();

    SessionSigningService getSessionSigningService();

    /**
     * Two types share the simple name IdentityService: this getter returns the connect sdk type
     * imported above, and the next returns the identitysdk type, so the graph keys them
     * separately.
     */
    IdentityService getIdentityService();

    au.com.norrafen.identitysdk.IdentityService getIdentitySdkService();

    IdpAuthService getIdpAuthService();

    SoftTokenInteractor getSoftTokenInteractor();

    SoftTokenRegistrationInteractor getRegistrationInteractor();

    AccountsService getAccountsService();

    PaymentsService getPaymentsService();

    /**
     * The initialisation manager, step and state store are three separate bindings. StateStore is
     * the type InitialisationComponentProvider builds from a Context on each get.
     */
    InitialisationManager getInitialisationManager();

    SettingsTracker getSettingsTracker();

    InitialisationStep getInitialisationStep();

    StateStore getStateStore();

    /**
     * ScheduledExecutorService extends ExecutorService, which extends Executor, yet Dagger keys
     * bindings by exact type, so each of these three getters resolves its own binding.
     */
    ExecutorService getExecutorService();

    BillPaymentTracker getBillPaymentTracker();

    Executor getExecutor();

    ScheduledExecutorService getScheduledExecutor();

    SoftTokenService getSoftTokenService();

    SigningTokenHolder getSigningTokenHolder();

    PermissionCache getPermissionCache();

    PinMangler getPinMangler();

    LoginTracker getLoginTracker();

    AccountSummaryTracker getAccountSummaryTracker();

    PaymentRegisterTracker getPaymentRegisterTracker();

    ProfileTracker getProfileTracker();

    ServicesTracker getServicesTracker();

    StatementTracker getStatementTracker();

    NetworkClient getNetworkClient();

    AndroidResources getAndroidResources();

    ResourceProvider getResourceProvider();

    GlobalConfigRepository getGlobalConfigRepository();

    PermissionChecker getPermissionChecker();

    ObjectRegistryContract getObjectRegistry();

    /**
     * A framework service that Android hands out through a Context rather than a public
     * constructor.
     */
    AccessibilityManager getAccessibilityManager();

    AccessibilityAnnouncer getAccessibilityAnnouncer();

    DateHolder getDateHolder();

    PaymentListTracker getPaymentListTracker();

    Registry getRegistry();

    CrashReporter getCrashReporter();

    /**
     * Fully qualified because no import names the Otto Bus. Otto delivers a post only to
     * subscribers registered on the same Bus instance, so classes that exchange events must share
     * one.
     */
    com.squareup.otto.Bus getBus();

    PayAnyoneTracker getPayAnyoneTracker();

    PaymentTransferTracker getPaymentTransferTracker();

    OtnService getOtnSdk();

    /**
     * Fills the injectable fields of an existing receiver from the graph. Those fields stay unset
     * until this runs, so it has to be called before they are read.
     */
    void inject(ClientTimeoutLogoutReceiver target);

    void inject(ClientTimeoutWarningReceiver target);

    void inject(EsgHeartbeatReceiver target);

    void inject(NabConnectHeartbeatReceiver target);
}
