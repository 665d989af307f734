package au.com.norrafen.connect.payments.create.common.selectrecurrence.di;

import au.com.norrafen.connect.payments.create.common.selectrecurrence.SelectRecurrenceContract;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.impl.RecurrenceModelImpl;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.impl.RecurrencePresenterImpl;

/**
 * Module used by dagger to wire together the mvp classes for the select recurrence page.
 */
public class SelectRecurrenceModule {

    /**
     * Creates a new presenter for every request; nothing here keeps an instance.
     */
    public SelectRecurrenceContract.Presenter providePresenter(SelectRecurrenceContract.Model2 model) {
        return new RecurrencePresenterImpl(model);

    }

    /**
     * Exposes the interactor itself as the model, so model and interactor are one object.
     */
    SelectRecurrenceContract.Model2 bindModel(RecurrenceModelImpl repository) {
        return repository;
    }

}
