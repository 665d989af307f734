/*
 * Connects the recurrence view to its model. When a view binds, the stored date and repeat count
 * are pushed to it, and each calendar pick is written straight into the model. The apply action
 * either hands the model's clock to the navigation listener or closes the screen when no date was
 * picked.
 */
package au.com.norrafen.connect.payments.create.common.selectrecurrence.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.SelectRecurrenceContract;

import java.util.Date;

public class RecurrencePresenterImpl extends BasePresenter<SelectRecurrenceContract.View2, SelectRecurrenceContract.Model2, SelectRecurrenceContract.Listener> implements SelectRecurrenceContract.Navigator, SelectRecurrenceContract.Presenter {

  public RecurrencePresenterImpl(SelectRecurrenceContract.Model2 model) {
    super(model);
    // Registers with the model during construction, so the presenter is attached before any view
    // is bound.
    model.addListener(RecurrencePresenterImpl.this);
  }

  @Override
  protected void onBindView(@NonNull SelectRecurrenceContract.View2 view) {
    SelectRecurrenceContract.Model2 model = getModel();
    view.showRecurrence(model.getDate(), model.getRepeatCount());
  }

  @Override
  public void onDateSelected(@NonNull Date date) {
    getModel().setDate(date);
  }

  @Override
  public void onClearSelection() {
    SelectRecurrenceContract.Listener listener = getNavigation();
    // With no navigation attached, the apply action is dropped without any effect.
    if (listener != null) {
      if (getModel().isRecurring()) {
        listener.onPaymentAccountSelected(getModel().getSelectedAccount());
      }
      else {
        listener.close();
      }
    }
  }
}
