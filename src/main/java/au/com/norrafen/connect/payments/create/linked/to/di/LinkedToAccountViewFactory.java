/*
 * Provider that yields the list view by passing a list presenter from its provider to the module's
 * provideView, which returns that presenter as the view. It holds no instance, so with the
 * component's unscoped list presenter factory every get() produces a new list presenter.
 */
package au.com.norrafen.connect.payments.create.linked.to.di;

import au.com.norrafen.connect.payments.create.linked.to.LinkedToAccountContract;
import au.com.norrafen.connect.payments.create.linked.to.impl.LinkedToAccountListPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LinkedToAccountViewFactory implements Factory<LinkedToAccountContract.LinkedToAccountListView> {
    private final LinkedToAccountModule module;

    private final Provider<LinkedToAccountListPresenter> listPresenterProvider;

    public LinkedToAccountViewFactory(LinkedToAccountModule module, Provider<LinkedToAccountListPresenter> listPresenterProvider) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert listPresenterProvider != null;
        this.listPresenterProvider = listPresenterProvider;
    }

    @Override
    public LinkedToAccountContract.LinkedToAccountListView get() {
        // A null from provideView throws NullPointerException, so callers never receive a null
        // list view.
        LinkedToAccountContract.LinkedToAccountListView listView = module.provideView(listPresenterProvider.get());
        if (listView == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return listView;
    }

    public static Factory<LinkedToAccountContract.LinkedToAccountListView> create(LinkedToAccountModule module, Provider<LinkedToAccountListPresenter> listPresenterProvider) {
        return new LinkedToAccountViewFactory(module, listPresenterProvider);
    }
}
