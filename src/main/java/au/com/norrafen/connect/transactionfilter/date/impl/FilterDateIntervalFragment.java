/*
 * Shows and edits a date range for the transaction filter. Two rows show the start and end dates,
 * a label counts the days, and a reset link restores the range. The Dagger component from
 * createComponent supplies the presenter and injects this fragment. createModel's updater gives
 * the model the DateFilterType stored under the argument key. Tapping a row goes through the
 * presenter, which calls back onFilterAdded or onFilterRemoved to open the shared calendar popup
 * for one end of the range. A picked date goes back to the presenter, which calls onFilterApplied
 * to redraw the rows.
 */
package au.com.norrafen.connect.transactionfilter.date.impl;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.ui.CalendarPopupWidget;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.transactionfilter.TransactionFilterFragment;
import au.com.norrafen.connect.transactionfilter.date.DateFilterContract;
import au.com.norrafen.connect.transactionfilter.date.component.FilterDateComponent;
import au.com.norrafen.connect.transactionfilter.date.component.FilterDateComponentImpl;
import au.com.norrafen.connect.transactionfilter.date.component.FilterDateModule;
import au.com.norrafen.connect.transactionfilter.filters.view.TransactionFilterItemLayout;
import au.com.norrafen.connect.transactionfilter.type.DateFilterType;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.CalendarWidget;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Date;

public class FilterDateIntervalFragment
        extends TransactionFilterFragment<DateFilterContract.Presenter, DateFilterContract.View2, FilterDateComponent>
        implements DateFilterContract.Observer, DateFilterContract.Router {

    @BindView(R.id.from_date_item)
    TransactionFilterItemLayout fromDateTransactionFilterItemLayout;
    @BindView(R.id.to_date_item)
    TransactionFilterItemLayout toDateTransactionFilterItemLayout;
    @BindView(R.id.filter_layout)
    ViewGroup parentLayout;
    @BindView(R.id.btn_filter_reset)
    TextView resetBtn;
    @BindView(R.id.txt_filter_default_range)
    NabTextView defaultRangeTextView;
    @BindView(R.id.txt_filter_selected_range)
    NabTextView selectedRangeTextView;

    /**
     * One popup serves both ends of the range. It is built in onViewCreated and its listener is
     * replaced each time it opens, so it is null until the view exists.
     */
    private CalendarPopupWidget calendarPopup;

    @Override
    protected int getTitleRes() {
        return R.string.title_transaction_filters_date;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_transaction_filter_date;
    }

    @NonNull
    @Override
    protected FilterDateComponent createComponent() {
        return FilterDateComponentImpl.builder()
                .appComponent(ConnectApplication.appComponent)
                .module(new FilterDateModule())
                .build();
    }

    @NonNull
    @Override
    protected DateFilterContract.Presenter createPresenter(@NonNull FilterDateComponent component) {
        return component.presenter();
    }

    @Override
    protected void injectComponent(@NonNull FilterDateComponent component) {
        component.inject(this);
    }

    // Hands the filter named by the fragment arguments to the model.
    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<DateFilterContract.View2> createModel() {
        return new MvpContracts.ModelUpdater<DateFilterContract.View2>() {
            @Override
            public void updateModel(final DateFilterContract.View2 view) {
                bindFilter(view);
            }

            public void bindFilter(final DateFilterContract.View2 view) {
                DateFilterType filter = null;
                Bundle bundle = getArguments();

                if (bundle != null) {
                    // The argument names a key in the presenter store. Whatever is stored there is
                    // cast to DateFilterType, so any other type under that key fails with
                    // ClassCastException.
                    String key = bundle.getString("key_filter_type");
                    if (key != null) {
                        filter =
                                (DateFilterType) getPresenterStore().retrieve(key);
                    }
                }

                // Reached when there are no arguments, no key, or nothing stored under the key.
                // The model's date setters use the filter without a null check, so this fails
                // early instead.
                if (filter == null) {
                    throw new IllegalStateException("filterType cannot be null");
                }

                view.setFilter(filter);
            }
        };
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        fromDateTransactionFilterItemLayout.setup();
        fromDateTransactionFilterItemLayout.setDetailsVisibility(View.GONE);

        toDateTransactionFilterItemLayout.setup();
        toDateTransactionFilterItemLayout.setDetailsVisibility(View.GONE);

        fromDateTransactionFilterItemLayout.setTitle(R.string.txt_date_minimum);
        toDateTransactionFilterItemLayout.setTitle(R.string.txt_date_maximum);

        // The reset label is a format string that takes the txt_filter_reset text as its argument.
        // The result is parsed as HTML so markup in the resources is shown styled.
        String templateText = getContext().getString(R.string.reset_all_filters,
                getContext().getString(R.string.txt_filter_reset));

        resetBtn.setText(Html.fromHtml(templateText));

        calendarPopup = new CalendarPopupWidget();
        calendarPopup.setMode(CalendarWidget.SelectionMode.DATE_RANGE);
        calendarPopup.setMaxDaysInPast(560);
        calendarPopup.setAllowToday(true);
        calendarPopup.setInitialPageToToday(false);
        calendarPopup.setStartEndDatesLegendOrientation(true);
        // The start and end labels reuse the row titles, wrapped in <u> so they render underlined.
        calendarPopup.setStartDateLabel(
                Html.fromHtml("<u>" + getResources().getString(R.string.txt_date_minimum) + "</u>"));
        calendarPopup.setEndDateLabel(
                Html.fromHtml("<u>" + getResources().getString(R.string.txt_date_maximum) + "</u>"));

    }

    @Override
    public void onFilterApplied(@NonNull final DateFilterType filter) {
        // Called on first bind and after every date change or reset, so the rows, the day count
        // and the reset visibility follow the model's filter.
        fromDateTransactionFilterItemLayout.setValue(DateUtils.formatDateOrToday(filter.getStartDate()));
        toDateTransactionFilterItemLayout.setValue(DateUtils.formatDateOrToday(filter.getEndDate()));
        // days serves both as the plural selector and as the format argument. A count of 1 picks
        // the singular form and prints 1.
        int days = DateUtils.daysBetween(filter.getStartDate(), filter.getEndDate());

        selectedRangeTextView.setText(
                getResources().getQuantityString(R.plurals.transaction_filter_mapping_date_days_selected, days, days));

        boolean isDefault = filter.isUnchanged();

        // Exactly one of the reset link and the default-range text is visible. An unchanged filter
        // shows the text, and a changed one shows the link.
        resetBtn.setVisibility(isDefault ? View.GONE : View.VISIBLE);
        defaultRangeTextView.setVisibility(isDefault ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFilterAdded(@NonNull final DateFilterType filter) {
        // The start-date listener is installed just before opening. A picked date closes the popup
        // and goes to onStartDateSet, which writes it into the filter and calls onFilterApplied.
        // Accessibility focus then moves to the start row.
        calendarPopup.setListener(new CalendarWidget.OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull final Date date) {
                hideCalendar();
                DateFilterContract.Presenter presenter = getPresenter();
                // The presenter can be gone if the view was detached while the popup was open, and
                // the picked date is then dropped.
                if (presenter != null) {
                    presenter.onStartDateSet(date);
                }
                getAccessibilityAnnouncer().focusViewNow(fromDateTransactionFilterItemLayout);
            }
        });
        showCalendar(filter, true);
    }

    @Override
    public void onFilterRemoved(@NonNull final DateFilterType filter) {
        // Same flow as onFilterAdded, but the date goes to onEndDateSet and focus returns to the
        // end row.
        calendarPopup.setListener(new CalendarWidget.OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull final Date date) {
                hideCalendar();
                DateFilterContract.Presenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.onEndDateSet(date);
                }
                getAccessibilityAnnouncer().focusViewNow(toDateTransactionFilterItemLayout);
            }
        });
        showCalendar(filter, false);
    }

    @OnClick(R.id.btn_filter_reset)
    public void onResetClick() {
        // loadFilter resets the filter and calls onFilterApplied, which hides this link. Focus
        // therefore moves to the default-range text that replaces it.
        getPresenter().loadFilter();
        AccessibilityUtils.focusView(defaultRangeTextView);
    }

    @OnClick(R.id.from_date_item)
    public void onFromDateClick() {
        // clearFilter leaves the filter unchanged and only calls back onFilterAdded, which opens
        // the popup for the start date.
        getPresenter().clearFilter();
    }

    @OnClick(R.id.to_date_item)
    public void onToDateClick() {
        // onDone calls back onFilterRemoved, which opens the popup for the end date.
        getPresenter().onDone();
    }

    // isFromDate picks whether the popup edits the start or the end of the range.
    private void showCalendar(@NonNull DateFilterType filter, boolean isFromDate) {
        // The popup always receives both current ends of the range. isFromDate sets the title and
        // which end is highlighted. It also decides whether dates after the current end may be
        // picked, which is allowed only when editing the end.
        calendarPopup.setTitleResId(isFromDate ?
                R.string.txt_date_minimum : R.string.txt_date_maximum);
        calendarPopup.setShowDateRangesStartDate(isFromDate);
        calendarPopup.setDate(filter.getStartDate());
        calendarPopup.setEndDate(filter.getEndDate());
        calendarPopup.setAllowDatesAfterEndDate(!isFromDate);
        calendarPopup.setAllowDatesInFuture(filter.isFutureAllowed());
        calendarPopup.setAllowDatesInPast(filter.isPastAllowed());
        calendarPopup.configure(getContext(), parentLayout);
        calendarPopup.show(getContext());
    }

    private void hideCalendar() {
        // Clearing the listener after dismissal keeps one selection's callback from staying on the
        // popup. The next open installs a new one.
        calendarPopup.dismiss();
        calendarPopup.setListener(null);
    }
}
