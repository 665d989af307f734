/*
 * MembersInjector for NabConnectHeartbeatReceiver: it rejects a null target, runs the
 * BroadcastReceiver injector first and then sets sessionManager from its provider. Apart from the
 * target type and the session call its receiver makes, it matches the Esg heartbeat injector, and
 * create is a static form of the constructor.
 */
package au.com.norrafen.connect.receiver;

import android.content.BroadcastReceiver;

import au.com.norrafen.connect.common.SessionManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NabConnectHeartbeatReceiverMembersInjector implements
    MembersInjector<NabConnectHeartbeatReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<SessionManager> sessionManagerProvider;

  public NabConnectHeartbeatReceiverMembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored and fails
    // on first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(NabConnectHeartbeatReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get runs on every injection, so whether receivers share a session manager is up to the
    // provider.
    instance.sessionManager = sessionManagerProvider.get();
  }

  public static MembersInjector<NabConnectHeartbeatReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider) {
    return new NabConnectHeartbeatReceiverMembersInjector(supertypeInjector, sessionManagerProvider);
  }
}
