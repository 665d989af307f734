/*
 * Lets the user filter transactions by a minimum and maximum amount. It builds its DI component
 * from the application component and takes the presenter from it. It also supplies a ModelUpdater
 * that looks up the AmountFilterType under the "key_filter_type" argument and stores it in the
 * view model. Each edit in either amount field goes to the presenter, which calls back
 * onFilterSelected to swap between the reset link and the default-range text. Before the views are
 * unbound and before the filter is applied, clearFrom asks the presenter to reorder a reversed
 * range.
 */
package au.com.norrafen.connect.transactionfilter.amount.impl;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.transactionfilter.TransactionFilterFragment;
import au.com.norrafen.connect.transactionfilter.amount.AmountFilter;
import au.com.norrafen.connect.transactionfilter.amount.AmountFilter.AmountFilterPresenter;
import au.com.norrafen.connect.transactionfilter.amount.AmountFilter.AmountFilterView;
import au.com.norrafen.connect.transactionfilter.amount.di.AmountFilterInjector;
import au.com.norrafen.connect.transactionfilter.amount.di.AmountFilterModule;
import au.com.norrafen.connect.transactionfilter.amount.di.DaggerAmountFilterComponent;
import au.com.norrafen.connect.transactionfilter.amount.view.AmountFormInputEditText;
import au.com.norrafen.connect.transactionfilter.type.AmountFilterType;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.math.BigDecimal;

/**
 * Filters transactions between specified amounts.
 */
public class FilterAmountIntervalFragment
        extends TransactionFilterFragment<AmountFilter.AmountFilterPresenter, AmountFilter.AmountFilterView, AmountFilterInjector>
        implements AmountFilter.AmountFilterRouter, AmountFilter.AmountFilterListener {

    @BindView(R.id.layout_amount_filter_min)
    AmountFormInputEditText layoutAmountMin;

    @BindView(R.id.layout_amount_filter_max)
    AmountFormInputEditText layoutAmountMax;

    @BindView(R.id.txt_amount_filter_default_range)
    NabTextView txtDefaultRange;

    @BindView(R.id.btn_amount_reset)
    TextView amountResetBtn;

    /**
     * Set by FilterAmountIntervalFragment_MembersInjector during injectComponent, and must be set
     * before onViewCreated, which calls showKeyboard on it.
     */
    KeyboardHelper keyboardManager;

    @Override
    protected void injectComponent(@NonNull AmountFilterInjector component) {
        // The injector fills this fragment's injectable fields, including keyboardManager.
        attachToModel(component);
    }

    @NonNull
    @Override
    protected AmountFilterPresenter createPresenter(@NonNull AmountFilterInjector injector) {
        return createPresenterFor(injector);
    }

    @NonNull
    @Override
    protected AmountFilterInjector createComponent() {
        return buildModel();
    }

    @NonNull
    protected AmountFilterInjector buildModel() {
        // ConnectApplication.appComponent must already be set, because the component is built on
        // top of it with a new AmountFilterModule each time.
        return DaggerAmountFilterComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .filterAmountIntervalModule(new AmountFilterModule())
                .build();
    }

    @NonNull
    protected AmountFilterPresenter createPresenterFor(@NonNull AmountFilterInjector injector) {
        return injector.getPresenter();
    }

    protected void attachToModel(@NonNull AmountFilterInjector injector) {
        injector.inject(this);
    }

    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<AmountFilterView> createModel() {
        return new MvpContracts.ModelUpdater<AmountFilterView>() {
            @Override
            public void updateModel(AmountFilterView model) {
                applyFilterType(model);
            }

            public void applyFilterType(AmountFilterView view) {
                // The filter object is not passed in the arguments; only a key is, and the object
                // itself is taken from the presenter store. A missing bundle, a missing key or a
                // null store entry all end in the IllegalStateException below. An entry of another
                // type fails on the cast.
                Bundle args = getArguments();
                AmountFilterType filterType = null;

                if (args != null) {
                    String filterKey = args.getString("key_filter_type");

                    if (filterKey != null) {
                        filterType = (AmountFilterType) getPresenterStore().retrieve(filterKey);
                    }
                }

                if (filterType == null) {
                    throw new IllegalStateException("filterType cannot be null");
                }

                view.setFilter(filterType);
            }
        };
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_transaction_filter_amount;
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        // Each amount the field reports, null included, updates the filter's minimum through the
        // presenter, which then calls onFilterSelected.
        layoutAmountMin.setAmountChangedListener(new AmountFormInputEditText.AmountChangedListener() {
            @Override
            public void onAmountChanged(@Nullable BigDecimal amount) {
                getPresenter().setFrom(amount);
            }
        });

        layoutAmountMax.setAmountChangedListener(new AmountFormInputEditText.AmountChangedListener() {
            @Override
            public void onAmountChanged(@Nullable BigDecimal amount) {
                getPresenter().setTo(amount);
            }
        });

        // The reset label is formatted from two string resources and then parsed as HTML, so
        // markup in the resource is rendered rather than shown as text.
        String resetTextString = getContext().getString(R.string.reset_all_filters, getContext().getString(R.string.txt_filter_reset));
        amountResetBtn.setText(Html.fromHtml(resetTextString));

        // Typing starts in the minimum field, with the soft keyboard opened for it.
        layoutAmountMin.getEditTextView().requestFocus();

        keyboardManager.showKeyboard(layoutAmountMin.getEditTextView());
    }

    @Override
    protected void unbindViews() {
        // The presenter can be null at this point, hence the check; clearFrom swaps a reversed
        // range, so it is stored in order when the screen closes.
        final AmountFilterPresenter filterPresenter = getPresenter();

        if (filterPresenter != null) {
            filterPresenter.clearFrom();
        }

        // Detaching the listeners stops later text changes in these fields from reaching the
        // presenter.
        layoutAmountMin.setAmountChangedListener(null);
        layoutAmountMax.setAmountChangedListener(null);

        super.unbindViews();

        // Runs after super.unbindViews and hides the keyboard using the fragment's root view.
        keyboardManager.hideKeyboard(getView());
    }

    @Override
    protected void applyFilter() {
        final AmountFilterPresenter filterPresenter = getPresenter();

        // Normalizes before super.applyFilter, so a minimum of 50 and a maximum of 10 are applied
        // as 10 to 50.
        if (filterPresenter != null) {
            filterPresenter.clearFrom();
        }

        super.applyFilter();
    }

    @Override
    @StringRes
    protected int getTitleRes() {
        return R.string.title_transaction_filters_amount;
    }

    @Override
    public void onFilterCleared(AmountFilterType filterType) {
        // A bound still at its default is shown as an empty field rather than as the default
        // number; onFilterSelected then sets the visibility of the reset link.
        boolean isMinDefault = filterType.isMinDefault();
        boolean isMaxDefault = filterType.isMaxDefault();

        layoutAmountMin.setValue(isMinDefault ? null : filterType.getMinAmount());
        layoutAmountMax.setValue(isMaxDefault ? null : filterType.getMaxAmount());

        onFilterSelected(filterType);
    }

    @Override
    public void onFilterSelected(AmountFilterType filterType) {
        // The reset link appears only once the filter differs from its default state; otherwise
        // the default-range text is shown in its place.
        boolean isUnchanged = filterType.isUnchanged();
        amountResetBtn.setVisibility(isUnchanged ? View.GONE : View.VISIBLE);
        txtDefaultRange.setVisibility(isUnchanged ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_amount_reset)
    public void onResetClick() {
        // clearTo resets the filter and calls back onFilterCleared, which empties the fields;
        // accessibility focus then moves to the default-range text.
        getPresenter().clearTo();
        AccessibilityUtils.focusView(txtDefaultRange);
    }
}
