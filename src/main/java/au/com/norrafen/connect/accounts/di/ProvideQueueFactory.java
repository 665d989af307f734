/*
 * Dagger factory for the balance-request queue. Each get() returns a new, empty LinkedList from
 * AccountsModule.provideQueue, so injection points never share a queue through this factory.
 */
package au.com.norrafen.connect.accounts.di;

import au.com.norrafen.connect.accounts.impl.AccountBalanceLoader;

import dagger.internal.Factory;

import java.util.Queue;

public final class ProvideQueueFactory implements Factory<Queue<AccountBalanceLoader.BalanceRequest>> {
  private final AccountsModule module;

  public ProvideQueueFactory(AccountsModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Queue<AccountBalanceLoader.BalanceRequest> get() {
    Queue<AccountBalanceLoader.BalanceRequest> queue = module.provideQueue();
    // A null queue is rejected with Dagger's standard message.
    if (queue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return queue;
  }

  public static Factory<Queue<AccountBalanceLoader.BalanceRequest>> create(
      AccountsModule module) {
    return new ProvideQueueFactory(module);
  }
}
