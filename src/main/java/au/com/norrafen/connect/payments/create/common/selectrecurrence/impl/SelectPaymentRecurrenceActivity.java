package au.com.norrafen.connect.payments.create.common.selectrecurrence.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.SelectRecurrenceContract;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.di.DaggerSelectRecurrenceComponent;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.di.SelectRecurrenceComponent;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.di.SelectRecurrenceModule;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.CalendarWidget;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Date;

/**
 * UI Element to allow the user to select a date for a payment to be executed at.
 *
 * The {@link CalendarWidget} is used to allow the user to select the date.
 *
 */
public class SelectPaymentRecurrenceActivity extends IdleTimeoutActivity implements SelectRecurrenceContract.Listener, SelectRecurrenceContract.View2, CalendarWidget.OnDateSelectedListener {
  @BindView(R.id.create_payment_select_payment_recurrence_calendar)
  CalendarWidget mCalendarWidget;
  private String title;

  @Override
  protected void injectComponent(@NonNull Object component) {
    attachView((SelectRecurrenceComponent) component);
  }

  @NonNull
  @Override
  protected MvpContracts.Presenter createPresenter(@NonNull Object bindModel) {
    return getPresenter((SelectRecurrenceComponent) bindModel);
  }

  /**
   * createComponent, createPresenter and bindModel all cast this same object to
   * SelectRecurrenceComponent, so this method must keep returning that type.
   */
  @NonNull
  @Override
  protected Object createComponent() {
    return showLoading();
  }

  /**
   * Creates an intent used to start a new {@link SelectPaymentRecurrenceActivity} instance.
   *
   * @param context          the context to be used to start the activity from
   * @param title            the title for the activity
   * @param initialDate      the date the calendar starts on
   * @param maxDaysInFuture  the max days into the future
   *
   * @return the intent used to start a new {@link SelectPaymentRecurrenceActivity} instance
   */
  public static Intent createIntent(@NonNull Context context,
                                    @NonNull String title,
                                    @NonNull Date initialDate,
                                    int maxDaysInFuture) {
    // These keys must match the ones read in setupViews. A missing key reads back as null for the
    // title and date, and as 0 for the day limit.
    Bundle bundle = new Bundle();
    bundle.putSerializable("key_title", title);
    bundle.putSerializable("key_selected_date", initialDate);
    bundle.putInt("key_max_days_in_future", maxDaysInFuture);
    Intent intent = new Intent(context, SelectPaymentRecurrenceActivity.class);
    intent.putExtras(bundle);
    return intent;
  }

  /**
   * Creates an intent used to start a new {@link SelectPaymentRecurrenceActivity} instance.
   *
   * @param context     the context to be used to start the activity from
   * @param title       the title for the activity
   * @param initialDate the date the calendar starts on
   *
   * @return the intent used to start a new {@link SelectPaymentRecurrenceActivity} instance with 90 days in
   * maxDaysInFuture
   */
  public static Intent createIntent(@NonNull Context context,
                                    @NonNull String title,
                                    @NonNull Date initialDate) {
    // Limits the calendar to 90 days ahead.
    return createIntent(context, title, initialDate, 90);
  }

  /**
   * Creates an intent used to start a new {@link SelectPaymentRecurrenceActivity} instance.
   *
   * @param context     the context to be used to start the activity from
   * @param title       the title for the activity
   * @param initialDate the date the calendar starts on
   *
   * @return the intent used to start a new {@link SelectPaymentRecurrenceActivity} instance with 90 days in
   * maxDaysInFuture and the fixed date at the current time of the clock.
   */
  public static Intent createIntent(@NonNull Context context,
                                    @NonNull String title,
                                    @NonNull Clock initialDate) {
    // The clock is read once, here. The intent carries the Date of that moment, not the clock.
    return createIntent(context, title, initialDate.now());
  }

  @NonNull
  protected SelectRecurrenceComponent showLoading() {
    return DaggerSelectRecurrenceComponent
        .builder()
        .applicationComponent(ConnectApplication.appComponent)
        .module(new SelectRecurrenceModule())
        .build();
  }

  @NonNull
  protected SelectRecurrenceContract.Presenter getPresenter(@NonNull SelectRecurrenceComponent component) {
    return component.presenter();
  }

  protected void attachView(@NonNull SelectRecurrenceComponent component) {
    component.injectMembers(this);
  }

  @Override
  protected String getAccessibilityTitle() {
    return title;
  }

  @Override
  protected void onPostSetContent(@Nullable Bundle savedInstanceState) {
    super.onPostSetContent(savedInstanceState);
    // This assumes the intent was built by createIntent. Without extras, the reads below
    // dereference null.
    Bundle extras = getIntent().getExtras();
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayShowTitleEnabled(true);
      // The title is stored only when an action bar exists. Otherwise getAccessibilityTitle
      // returns null.
      actionBar.setTitle(extras.getString("key_title"));
      title = extras.getString("key_title");
      setTitle(title);
      setupToolbar();
    }

    mCalendarWidget.setMode(CalendarWidget.SelectionMode.DATE_SINGLE);
    // Reads back as 0 if the extra was never put.
    final int maxDaysInFuture = extras.getInt("key_max_days_in_future");
    mCalendarWidget.setMaxDaysInFuture(maxDaysInFuture);
    // With today allowed and past dates refused, the widget offers today up to maxDaysInFuture
    // ahead.
    mCalendarWidget.setAllowToday(true);
    mCalendarWidget.setAllowDatesInPast(false);
    mCalendarWidget.setAllowDatesInFuture(true);
    mCalendarWidget.setAllowDatesAfterEndDate(true);
    mCalendarWidget.setStartEndDatesLegendOrientation(false);
    // Date is Serializable, so it goes through putSerializable and getSerializable rather than a
    // typed getter.
    Date selectedDate = (Date) extras.getSerializable("key_selected_date");
    mCalendarWidget.setSelectedDate(selectedDate);
    // The listener is set after the initial date, so setting that date is not reported as a user
    // selection.
    mCalendarWidget.setListener(this);
    mCalendarWidget.show();
  }

  @Override
  @Nullable
  protected MvpContracts.ModelUpdater<SelectRecurrenceContract.Model2> getModelUpdater() {
    return super.getModelUpdater();
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_payment_recurrence, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar apply item and the apply button take the same path. The presenter either returns
    // the picked date or closes.
    if (item.getItemId() == R.id.toolbar_payment_recurrence_apply) {
      ((SelectRecurrenceContract.Presenter) getPresenter()).onClearSelection();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void showRecurrence(@NonNull final Date date, final int maxDaysInFuture) {
    // runOnUiThread runs at once on the UI thread and posts otherwise, so the presenter may call
    // this from any thread.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        mCalendarWidget.setMaxDaysInFuture(maxDaysInFuture);
        // render passes the model's date, which stays null until the user first picks one.
        mCalendarWidget.setSelectedDate(date);
        mCalendarWidget.invalidate();
      }
    });
  }

  @Override
  public void onPaymentAccountSelected(@NonNull final Clock clock) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The caller reads the result from "key_updated_payment_recurrence". RESULT_OK is set only
        // on this path.
        Intent data = new Intent();
        data.putExtra("key_updated_payment_recurrence",
                      getPresenterFactory().register(clock));
        // The result must be set before finish() so that it reaches the calling activity.
        setResult(Activity.RESULT_OK, data);
        finish();
      }
    });
  }

  @OnClick(R.id.create_payment_select_payment_recurrence_btn_apply)
  public void onApplyClicked() {
    ((SelectRecurrenceContract.Presenter) getPresenter()).onClearSelection();
  }

  /**
   * A calendar date has been selected.
   *
   * @param date the selected date
   */
  @Override
  public void onDateSelected(@NonNull Date date) {
    ((SelectRecurrenceContract.Presenter) getPresenter()).onDateSelected(date);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_select_payment_recurrence;
  }
}
