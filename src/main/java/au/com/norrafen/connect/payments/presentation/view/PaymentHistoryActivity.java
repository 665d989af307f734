/*
 * Shows a payment's history as a vertical list. The injected presenter gets this activity as both
 * router and view and delivers the data through showPaymentHistoryDetails. That call builds the
 * list adapter on first use and replaces the adapter's items on every call. The home arrow closes
 * the screen, and hideLoading hands off to the base activity's loading dialog.
 */
package au.com.norrafen.connect.payments.presentation.view;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.payments.injection.PaymentHistoryComponent;
import au.com.norrafen.connect.payments.providers.PresenterDependencies;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;
import au.com.norrafen.connect.payments.presentation.detail.PaymentIdPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;


public class PaymentHistoryActivity extends BaseSessionActivity<PaymentIdPresenter>
        implements ConfiguredPresenter.Router, PaymentIdPresenter.PaymentIdView {

    /** Looked up in getOrCreateAdapter: this screen has no generated view binding. */
    RecyclerView mPaymentHistoryListView;

    PaymentIdPresenter paymentIdPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void injectDependencies() {

        PaymentHistoryComponent.builder()
                .setConnectApplicationComponent(ConnectApplication.appComponent)
                .setPaymentHistoryModule(new PresenterDependencies(this, this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_history;
    }

    /**
     * The list view is looked up again on each call, but the adapter is created only once, so any
     * isConnectSafe value passed after the first call has no effect.
     */
    private PaymentHistoryListAdapter getOrCreateAdapter(boolean isConnectSafe) {
        mPaymentHistoryListView = findViewById(R.id.list_payment_history);
        PaymentHistoryListAdapter adapter = (PaymentHistoryListAdapter) mPaymentHistoryListView.getAdapter();
        if (adapter == null) {
            adapter = new PaymentHistoryListAdapter(this, isConnectSafe);
            // The layout manager is set only together with the new adapter, so it is also set just
            // once.
            mPaymentHistoryListView.setLayoutManager(new LinearLayoutManager(this));
            mPaymentHistoryListView.setAdapter(adapter);
        }
        return adapter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Finishes on the home arrow but still passes the item to the superclass, whose result is
        // returned.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void showPaymentHistoryDetails(PaymentHistoryModel paymentHistoryModel, boolean isConnectSafe) {
        PaymentHistoryListAdapter adapter = getOrCreateAdapter(isConnectSafe);
        // Replaces the items each time new history arrives, rather than appending to them.
        adapter.setItems(paymentHistoryModel.items);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
