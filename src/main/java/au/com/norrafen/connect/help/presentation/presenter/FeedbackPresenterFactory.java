/*
 * get() builds the presenter through its package-private no-argument constructor and runs the
 * members injector before returning it, so callers never receive an uninjected presenter. The
 * static create method wraps the constructor.
 */
package au.com.norrafen.connect.help.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Creates a FeedbackPresenter and injects it. Every get() returns a new instance.
 */
public final class FeedbackPresenterFactory implements Factory<FeedbackPresenter> {
  private final MembersInjector<FeedbackPresenter> membersInjector;

  public FeedbackPresenterFactory(MembersInjector<FeedbackPresenter> membersInjector) {
    // This check runs only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FeedbackPresenter get() {
    FeedbackPresenter instance = new FeedbackPresenter();
    // Injection happens before the return, so resources is set by the time getFeedbackUri can be
    // called.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FeedbackPresenter> create(MembersInjector<FeedbackPresenter> membersInjector) {
    return new FeedbackPresenterFactory(membersInjector);
  }
}
