package au.com.norrafen.connect.payments.create.common.selectrecurrence.di;

import au.com.norrafen.connect.payments.create.common.selectrecurrence.SelectRecurrenceContract;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.impl.SelectPaymentRecurrenceActivity;

/**
 * Component that provides the dependencies of the select payment recurrence activity.
 */
public interface SelectRecurrenceComponent {
    /**
     * Each call builds a new presenter and model.
     */
    SelectRecurrenceContract.Presenter presenter();

    /**
     * Injects only the activity's base-class fields, not the presenter.
     */
    void injectMembers(SelectPaymentRecurrenceActivity activity);
}
