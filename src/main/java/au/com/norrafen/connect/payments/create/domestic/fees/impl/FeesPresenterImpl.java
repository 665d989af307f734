/*
 * Presenter for the fees screen, built around an interactor handed to BasePresenter; it also fills
 * the view component role and does nothing when a view is bound.
 */
package au.com.norrafen.connect.payments.create.domestic.fees.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.payments.create.domestic.fees.FeesFeature;

public class FeesPresenterImpl extends BasePresenter<FeesFeature.FeesView, FeesFeature.FeesInteractor, FeesFeature.FeesListener>
        implements FeesFeature.FeesViewComponent, FeesFeature.FeesPresenter {


    public FeesPresenterImpl(FeesFeature.FeesInteractor interactor) {
        super(interactor);
    }

    @Override
    protected void onBindView(@NonNull FeesFeature.FeesView v) {

    }
}
