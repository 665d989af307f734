/*
 * Fills a FeedbackPresenter in two steps. The supertype injector sets whatever HelpPresenter and
 * its bases declare, then this class sets resources from its provider. FeedbackPresenterFactory
 * calls injectMembers right after constructing the presenter.
 */
package au.com.norrafen.connect.help.presentation.presenter;

import au.com.norrafen.connect.common.AndroidResources;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the HelpPresenter members first, then the resources.
 */
public final class FeedbackPresenter_MembersInjector implements MembersInjector<FeedbackPresenter> {
  private final MembersInjector<HelpPresenter> supertypeInjector;
  private final Provider<AndroidResources> resourcesProvider;

  public FeedbackPresenter_MembersInjector(
      MembersInjector<HelpPresenter> supertypeInjector, Provider<AndroidResources> resourcesProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public void injectMembers(FeedbackPresenter instance) {
    // A null instance is rejected here with its own message, before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so base-class members are in place before the subclass field is
    // set.
    supertypeInjector.injectMembers(instance);
    // resourcesProvider.get() is called once for each instance that is injected.
    instance.resources = resourcesProvider.get();
  }

  public static MembersInjector<FeedbackPresenter> create(
      MembersInjector<HelpPresenter> supertypeInjector, Provider<AndroidResources> resourcesProvider) {
    return new FeedbackPresenter_MembersInjector(supertypeInjector, resourcesProvider);
  }
}
