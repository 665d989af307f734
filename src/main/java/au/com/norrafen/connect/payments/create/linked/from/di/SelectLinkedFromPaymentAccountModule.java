/*
 * Supplies the linked-from bindings: the presenter is a LinkedFromPresenterImpl around the view,
 * and the view is the model itself, since LinkedFromModel implements ListView.
 */
package au.com.norrafen.connect.payments.create.linked.from.di;

import au.com.norrafen.connect.payments.create.linked.from.LinkedFromContract;
import au.com.norrafen.connect.payments.create.linked.from.impl.LinkedFromModel;
import au.com.norrafen.connect.payments.create.linked.from.impl.LinkedFromPresenterImpl;

public class SelectLinkedFromPaymentAccountModule {

    public LinkedFromContract.LinkedFromPresenter providePresenter(LinkedFromContract.ListView view) {
        return new LinkedFromPresenterImpl(view);
    }

    LinkedFromContract.ListView provideView(LinkedFromModel model) {
        return model;
    }
}
