/*
 * Dagger MembersInjector for the warning receiver: it rejects a null target, runs the
 * BroadcastReceiver injector and then sets the bus from its provider, calling get on every
 * injection. The static create method builds the same object as the constructor.
 */
package au.com.norrafen.connect.receiver;

import android.content.BroadcastReceiver;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ClientTimeoutWarningReceiverMembersInjector implements
    MembersInjector<ClientTimeoutWarningReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<Bus> eventBusProvider;

  public ClientTimeoutWarningReceiverMembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<Bus> eventBusProvider) {
    // Skipped unless Java assertions are on, so a null provider passes here and fails only when
    // injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(ClientTimeoutWarningReceiver instance) {
    // A null receiver fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<ClientTimeoutWarningReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<Bus> eventBusProvider) {
    return new ClientTimeoutWarningReceiverMembersInjector(supertypeInjector, eventBusProvider);
  }
}
