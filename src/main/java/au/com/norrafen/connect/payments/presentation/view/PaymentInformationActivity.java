/*
 * Shows payment information as a RecyclerView list and implements both the view and the router
 * interfaces of PaymentInformationPresenter. injectDependencies builds a component from the
 * application component and a module that holds this activity twice, once per role. The presenter
 * then calls back through showItems and the other view methods to update the adapter or show
 * messages. The list is looked up and set up in onPostCreate, and a scroll listener asks the
 * presenter for more when the user scrolls to the last row.
 */
package au.com.norrafen.connect.payments.presentation.view;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.injection.PaymentInformationComponent;
import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationPresenter;
import au.com.norrafen.connect.payments.presentation.view.adapter.PaymentInformationAdapter;
import au.com.norrafen.connect.payments.providers.ActivityPresenterDependencies;
import au.com.norrafen.mobile.android.nabconnect.R;


import java.util.List;

/**
 * Shows a payment's full information (parties, transactions, settlement legs, beneficiary bank,
 * refinance) as the rows PaymentInformationPresenter builds from the extras payment_information,
 * payment_details and payment_transactions. Reaching the end of the list asks for the next page of
 * transactions.
 */
public class PaymentInformationActivity extends BaseSessionActivity<PaymentInformationPresenter>
        implements PaymentInformationPresenter.PaymentInformationView,
        PaymentInformationPresenter.PaymentInformationRouter {

    /** Looked up in onPostCreate: this screen has no generated view binding. */
    RecyclerView mPaymentInformationListView;

    AndroidResources errorMessenger;

    AccessibilityAnnouncer accessibilityHelper;

    /**
     * Created with the activity and kept for its lifetime. Item changes only appear after one of
     * the notify calls below.
     */
    private final PaymentInformationAdapter adapter = new PaymentInformationAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enables the up arrow, and onOptionsItemSelected turns a tap on it into finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void injectDependencies() {
        // Builds a fresh component on each call, and ActivityPresenterDependencies gets this
        // activity as both the view and the router.
        PaymentInformationComponent.builder()
                .setConnectApplicationComponent(ConnectApplication.appComponent)
                .setPaymentInformationModule(new ActivityPresenterDependencies(this, this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_information;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mPaymentInformationListView = findViewById(R.id.list_payment_information);
        // Set up only when no adapter is attached yet, so the layout manager and the listener are
        // never added twice to the same list.
        if (mPaymentInformationListView.getAdapter() == null) {
            mPaymentInformationListView.setLayoutManager(new LinearLayoutManager(this));
            mPaymentInformationListView.setAdapter(adapter);
            mPaymentInformationListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // dy > 0 limits the check to downward scrolls, and canScrollVertically(1)
                // returning false means the list can't move further down. Every scroll event that
                // passes the test calls maybeAddLoadingIndicator again, so that method must cope
                // with repeat calls.
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // At the end of the list the presenter loads the next page, if there is one.
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && getPresenter() != null) {
                        getPresenter().maybeAddLoadingIndicator();
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // finish closes the screen, but the event still goes to super, whose return value is
            // passed back.
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void showItems(List<ListItem> displayables) {
        // The adapter takes the presenter's new list, and then the whole list is redrawn.
        adapter.setItems(displayables);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTransactionsAdded(int newItems) {
        // A page arrives on the transactions presenter's executor thread; the list is told on the main thread.
        runOnUiThread(adapter::notifyDataSetChanged);
    }

    /**
     * Country details, transaction loading state and refreshItems all just redraw the whole list
     * from the adapter's current items.
     */
    @Override
    public void showCountryDetails() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingIndicator() {
        // Uses the same loading message string that the loader passes to showLoadingMessage.
        showLoading(R.string.payment_information_loading_message);
    }

    @Override
    public void hideLoadingIndicator() {
        // hideLoadingIndicator and hideLoading both close the base class's loading dialog.
        hideLoadingDialog();
    }

    @Override
    public void showTransactionsLoading() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTransactionsLoaded() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTransactionsError() {
        // Shown through the base class's showMessage; the list itself is left as it was.
        showMessage(getString(R.string.payment_information_transactions_error));
    }

    @Override
    public void showCountriesUnavailable() {
        showMessage(getString(R.string.payment_information_countries_unavailable));
    }

    @Override
    public void refreshItems() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
