/*
 * Supplies the screen's list view and presenter. provideView returns the
 * LinkedToAccountListPresenter itself as the list view, and providePresenter wraps that view in a
 * new LinkedToAccountPresenterImpl on each call.
 */
package au.com.norrafen.connect.payments.create.linked.to.di;

import au.com.norrafen.connect.payments.create.linked.to.LinkedToAccountContract;
import au.com.norrafen.connect.payments.create.linked.to.impl.LinkedToAccountListPresenter;
import au.com.norrafen.connect.payments.create.linked.to.impl.LinkedToAccountPresenterImpl;

public class LinkedToAccountModule {

    public LinkedToAccountContract.LinkedToAccountPresenter providePresenter(LinkedToAccountContract.LinkedToAccountListView presenter) {
        return new LinkedToAccountPresenterImpl(presenter);
    }

    LinkedToAccountContract.LinkedToAccountListView provideView(LinkedToAccountListPresenter listPresenter) {
        return listPresenter;
    }

}
