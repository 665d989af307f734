/*
 * Interactor for the fees screen that adds no behaviour and hands the executor service and error
 * publisher straight to BaseModel.
 */
package au.com.norrafen.connect.payments.create.domestic.fees.impl;

import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.payments.create.domestic.fees.FeesFeature;

import java.util.concurrent.ExecutorService;

public class FeesInteractorImpl extends BaseModel implements FeesFeature.FeesInteractor{

    public FeesInteractorImpl(ExecutorService executorService, ErrorEventPublisher errorEventPublisher) {
        super(executorService, errorEventPublisher);
    }
}
