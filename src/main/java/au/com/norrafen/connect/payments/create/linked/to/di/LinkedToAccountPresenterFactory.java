/*
 * Provider that yields a LinkedToAccountPresenter by passing a list view from its provider to the
 * module's providePresenter. It caches nothing, so each get() asks for a new list view and builds
 * a new presenter.
 */
package au.com.norrafen.connect.payments.create.linked.to.di;

import au.com.norrafen.connect.payments.create.linked.to.LinkedToAccountContract;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LinkedToAccountPresenterFactory implements Factory<LinkedToAccountContract.LinkedToAccountPresenter> {
    private final LinkedToAccountModule module;

    private final Provider<LinkedToAccountContract.LinkedToAccountListView> listViewProvider;

    public LinkedToAccountPresenterFactory(LinkedToAccountModule module, Provider<LinkedToAccountContract.LinkedToAccountListView> listViewProvider) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert listViewProvider != null;
        this.listViewProvider = listViewProvider;
    }

    @Override
    public LinkedToAccountContract.LinkedToAccountPresenter get() {
        // The list view is fetched first. A null result from the module is rejected with
        // NullPointerException instead of being returned.
        LinkedToAccountContract.LinkedToAccountPresenter presenter = module.providePresenter(listViewProvider.get());
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<LinkedToAccountContract.LinkedToAccountPresenter> create(LinkedToAccountModule module, Provider<LinkedToAccountContract.LinkedToAccountListView> listViewProvider) {
        return new LinkedToAccountPresenterFactory(module, listViewProvider);
    }
}
