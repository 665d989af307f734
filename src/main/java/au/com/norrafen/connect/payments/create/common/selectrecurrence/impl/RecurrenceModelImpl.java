/*
 * Holds the date picked on the recurrence screen and turns it into a Clock. A picked date of today
 * gives a live system clock, and any other date gives a clock fixed at that date. The presenter
 * writes the date through setDate, then reads isRecurring and getSelectedAccount.
 * getSelectedAccount may only be called once a date has been set.
 */
package au.com.norrafen.connect.payments.create.common.selectrecurrence.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.SelectRecurrenceContract;

import java.util.Date;
import java.util.concurrent.ExecutorService;

public class RecurrenceModelImpl extends BaseModel implements SelectRecurrenceContract.Model2 {
  @Nullable private Date selectedDate;
  private int maxDaysInFuture;

  public RecurrenceModelImpl(ExecutorService executorService, ErrorEventPublisher asyncHelper) {
    super(executorService, asyncHelper);
  }

  @Override
  public Date getDate() {
    return selectedDate;
  }

  @Override
  public void setDate(@NonNull Date date) {
    this.selectedDate = date;
  }

  @Override
  public int getRepeatCount() {
    return maxDaysInFuture;
  }

  @Override
  public boolean isRecurring() {
    // True as soon as setDate has run once, because nothing in this class sets the date back to
    // null.
    return selectedDate != null;
  }

  @Override
  public Clock getSelectedAccount() {
    // With no selected date there is nothing to build a clock from, so this fails at once instead
    // of carrying on without a date.
    if(!isRecurring()){
      throw new NullPointerException("Selected date has not been updated");
    }
    if(isSelectedDateToday()){
      return new Clock.SystemClock();
    }
    else{
      return new Clock.FixedClock(getDate());
    }
  }

  /**
   * The null check lets this be called before any date is set; it then returns false instead of
   * handing null to DateUtils.
   */
  private boolean isSelectedDateToday() {
    return selectedDate != null && DateUtils.isToday(selectedDate);
  }
}
