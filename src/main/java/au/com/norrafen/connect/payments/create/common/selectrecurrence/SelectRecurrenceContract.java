/*
 * Declares the view, listener, model and presenter interfaces of the recurrence screen, each
 * extending the matching MvpContracts base. Presenter takes View2, Model2 and Listener as its type
 * arguments; Navigator, which only extends ModelListener, is not among them.
 */
package au.com.norrafen.connect.payments.create.common.selectrecurrence;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.Clock;

import java.util.Date;

/**
 * This contract is used to wire up a model, view, presenter for the select recurrence view
 */
public interface SelectRecurrenceContract extends MvpContracts {
    interface View2 extends MvpContracts.View2 {
        void showRecurrence(@NonNull Date recurrence, int repeatOn);
    }

    interface Listener extends MvpContracts.Navigator {
        void onPaymentAccountSelected(@NonNull Clock paymentAccount);
    }

    interface Model2 extends MvpContracts.Model2 {
        boolean isRecurring();

        Date getDate();

        void setDate(@NonNull Date date);

        int getRepeatCount();

        Clock getSelectedAccount();
    }

    interface Presenter extends MvpContracts.Presenter<View2, Model2, Listener> {
        void onClearSelection();

        void onDateSelected(@NonNull Date date);
    }

    interface Navigator extends MvpContracts.ModelListener {
    }
}
