/*
 * get() builds a HelpPresenter through its package-private constructor and injects it before
 * returning it. The static create method wraps the constructor, and the injector is asserted
 * non-null only when assertions are enabled.
 */
package au.com.norrafen.connect.help.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Creates a HelpPresenter and injects it. Every get() returns a new instance.
 */
public final class HelpPresenterFactory implements Factory<HelpPresenter> {
  private final MembersInjector<HelpPresenter> membersInjector;

  public HelpPresenterFactory(MembersInjector<HelpPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HelpPresenter get() {
    HelpPresenter instance = new HelpPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HelpPresenter> create(MembersInjector<HelpPresenter> membersInjector) {
    return new HelpPresenterFactory(membersInjector);
  }
}
