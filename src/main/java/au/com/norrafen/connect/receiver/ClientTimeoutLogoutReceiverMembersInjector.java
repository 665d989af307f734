/*
 * Implements Dagger's MembersInjector for the logout receiver. It holds providers for the bus and
 * the session manager, and each injectMembers call first runs the BroadcastReceiver injector and
 * then sets both fields from new provider get calls. create is a static shortcut to the
 * constructor.
 */
package au.com.norrafen.connect.receiver;

import android.content.BroadcastReceiver;

import au.com.norrafen.connect.common.SessionManager;
import com.squareup.otto.Bus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ClientTimeoutLogoutReceiverMembersInjector implements
    MembersInjector<ClientTimeoutLogoutReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<Bus> eventBusProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  public ClientTimeoutLogoutReceiverMembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<Bus> eventBusProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider goes
    // unnoticed until injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(ClientTimeoutLogoutReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are set first, and the receiver's own fields are written after them.
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so whether receivers share a bus or session manager
    // depends on the provider.
    instance.eventBus = eventBusProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
  }

  public static MembersInjector<ClientTimeoutLogoutReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<Bus> eventBusProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ClientTimeoutLogoutReceiverMembersInjector(supertypeInjector, eventBusProvider, sessionManagerProvider);
  }
}
