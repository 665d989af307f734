/*
 * get() builds a PresenterBase through its package-private constructor and injects it before
 * returning it. The static create method wraps the constructor, and the injector is asserted
 * non-null only when assertions are enabled.
 */
package au.com.norrafen.connect.help.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Creates a PresenterBase and injects it. Every get() returns a new instance.
 */
public final class PresenterBaseFactory implements Factory<PresenterBase> {
  private final MembersInjector<PresenterBase> membersInjector;

  public PresenterBaseFactory(MembersInjector<PresenterBase> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PresenterBase get() {
    PresenterBase instance = new PresenterBase();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterBase> create(MembersInjector<PresenterBase> membersInjector) {
    return new PresenterBaseFactory(membersInjector);
  }
}
