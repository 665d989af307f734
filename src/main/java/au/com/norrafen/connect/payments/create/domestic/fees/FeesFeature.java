/*
 * Declares the fees screen's roles as empty subtypes of the shared MVP contracts, and binds the
 * presenter to this screen's view, interactor and listener types.
 */
package au.com.norrafen.connect.payments.create.domestic.fees;

import au.com.norrafen.connect.common.base.MvpContracts;

public interface FeesFeature extends MvpContracts {

    interface FeesView extends View2 {
    }

    interface FeesViewComponent extends ModelListener {

    }

    interface FeesListener extends Navigator {

    }

    interface FeesPresenter extends Presenter<FeesView, FeesInteractor, FeesListener> {

    }

    interface FeesInteractor extends Model2 {

    }
}
