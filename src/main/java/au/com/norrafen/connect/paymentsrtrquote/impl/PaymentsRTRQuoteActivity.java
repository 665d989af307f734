/*
 * Shows rate quote options for one payment group on an idle-timeout MVP screen whose base class
 * builds the Dagger component, injects fields and creates the presenter. The intent extras (quote
 * list, polling data, group index) reach the view through the model updater. Presenter callbacks
 * are posted to the main thread before they touch the adapter or toolbar. Adapter taps are
 * forwarded to the presenter. applyQuote restarts this screen for the next group, and setPayments
 * moves on to the authorisation summary. Back and a loaded summary both show dialogs that lead
 * back to the payment register.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;
import androidx.recyclerview.widget.SimpleItemAnimator;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.paymentsauthsummary.impl.PaymentsAuthorisationSummaryActivity;
import au.com.norrafen.connect.paymentsrtrquote.RtrQuoteContract;
import au.com.norrafen.connect.paymentsrtrquote.di.DaggerPaymentsRTRQuoteComponent;
import au.com.norrafen.connect.paymentsrtrquote.di.PaymentsRTRQuoteComponent;
import au.com.norrafen.connect.paymentsrtrquote.di.PaymentsRTRQuoteModule;
import au.com.norrafen.connect.paymentsrtrquote.impl.ui.PaymentRtrQuoteAdapter;
import au.com.norrafen.connect.paymentsrtrquote.impl.ui.PaymentRtrQuoteBaseViewHolder;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisePollingData;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class PaymentsRTRQuoteActivity extends IdleTimeoutActivity<RtrQuoteContract.RtrQuotePresenter,
        RtrQuoteContract.RtrQuoteView, PaymentsRTRQuoteComponent> implements RtrQuoteContract.RtrQuoteController,
        PaymentRtrQuoteBaseViewHolder.QuoteActionListener {
    @BindView(R.id.payments_rtr_quote)
    NabAccessibilityRecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Spoken toolbar title set by setCounts; while empty, getAccessibilityTitle falls back to the
     * base title.
     */
    String subtitle = "";

    /**
     * Package-visible so the members injector can set it.
     */
    AccessibilityAnnouncer accessibilityHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payments_rtr_quote;
    }

    @NonNull
    @Override
    protected PaymentsRTRQuoteComponent createComponent() {
        PaymentsRTRQuoteModule paymentsRTRQuoteModule = new PaymentsRTRQuoteModule();
        return DaggerPaymentsRTRQuoteComponent.builder()
                .setConnectApplicationComponent(ConnectApplication.appComponent)
                .setModule(paymentsRTRQuoteModule)
                .build();
    }

    @NonNull
    @Override
    protected RtrQuoteContract.RtrQuotePresenter createPresenter(@NonNull PaymentsRTRQuoteComponent component) {
        // The presenter is taken from the component's getNavigator accessor rather than built
        // here.
        return component.getNavigator();
    }

    @Override
    protected void injectComponent(@NonNull PaymentsRTRQuoteComponent component) {
        component.inject(this);
    }

    @Override
    protected void onPostSetContent(@Nullable Bundle savedInstanceState) {
        super.onPostSetContent(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mRecyclerView.setAdapter(getOrCreateAdapter());
        mRecyclerView.setAccessibilityDelegateCompat(new RecyclerViewAccessibilityDelegate(mRecyclerView));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Only with touch exploration on, the title is spoken after 500 ms, using the subtitle if
        // setCounts has set one by then.
        if (accessibilityHelper.isTouchExplorationActive()) {
            mToolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    accessibilityHelper.announceTextNow(mToolbar, getAccessibilityTitle());
                }
            }, 500);
        }
    }

    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<RtrQuoteContract.RtrQuoteView> createModelUpdater() {
        return new MvpContracts.ModelUpdater<RtrQuoteContract.RtrQuoteView>() {

            @Override
            public void updateModel(RtrQuoteContract.RtrQuoteView view) {
                // Reads the same three keys that applyQuote writes; getExtras must not be null, so
                // the screen has to be started with them.
                view.setQuote(getIntent().getExtras().getParcelableArrayList("RTR_QUOTE_LIST"),
                        (AuthorisePollingData) getIntent().getExtras().getSerializable("POLLING_DATA"),
                        getIntent().getExtras().getInt("RTR_QUOTE_GROUP"));
            }
        };
    }

    private PaymentRtrQuoteAdapter getOrCreateAdapter() {
        // Reuses the adapter already attached to the list, so every caller after onPostSetContent
        // shares one adapter.
        PaymentRtrQuoteAdapter adapter = mRecyclerView.getAdapter() == null ?
                new PaymentRtrQuoteAdapter(this) :
                (PaymentRtrQuoteAdapter) mRecyclerView.getAdapter();

        return adapter;
    }

    @Override
    public void setRateOptions(final List<RtrQuoteViewState> rateOptions) {
        // runOnUiThread runs at once on the main thread and posts from any other, so the adapter
        // is only touched there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getOrCreateAdapter().setItems(rateOptions);
            }
        });
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getOrCreateAdapter().refreshSummary();
            }
        });
    }

    @Override
    public void setCountdownSeconds(final int seconds) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calls the base class's string overload of showLoading; the seconds count picks
                // the plural form, e.g. 1 gives the singular.
                showLoading(getBaseContext().getResources().getQuantityString(R.plurals.rtr_quote_loading_skip, seconds));
            }
        });
    }

    @Override
    public void selectOption(final int option) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading(getBaseContext().getResources().getQuantityString(R.plurals.rtr_quote_loading_accept, option));
            }
        });
    }

    @Override
    public void onAccept() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only dismisses loading; onPause also calls this.
                dismissLoading();
            }
        });

    }

    @Override
    public void onSkip() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getOrCreateAdapter().refresh();
            }
        });
    }

    @Override
    public void setCounts(final int index, final int total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A single rate uses the plain title for both display and speech; otherwise index
                // and total fill the title, e.g. 2 and 3.
                if (total == 1) {
                    setToolbarTitle(getString(R.string.rtr_title_accept_rate),
                            getString(R.string.rtr_title_accept_rate));
                } else {
                    setToolbarTitle(getString(R.string.rtr_title_accept_rate_number, index, total),
                            getString(R.string.rtr_title_accept_rate_number_accessibility, index, total));
                }
            }
        });
    }

    @Override
    public void applyQuote(final ArrayList<PaymentDetails> paymentDetailsList, final AuthorisePollingData pollingData, final int rtrQuoteGroup) {
        // Starts a new instance of this screen for the next group, using the keys
        // createModelUpdater reads. finish removes the current one, so back does not return to the
        // old quote.
        startActivity(new Intent(this, PaymentsRTRQuoteActivity.class)
                .putParcelableArrayListExtra("RTR_QUOTE_LIST", paymentDetailsList)
                .putExtra("POLLING_DATA", pollingData)
                .putExtra("RTR_QUOTE_GROUP", rtrQuoteGroup));

        finish();
    }

    @Override
    public void setPayments(ArrayList<PaymentDetails> paymentDetailsList) {
        startActivity(new Intent(this, PaymentsAuthorisationSummaryActivity.class)
                .putParcelableArrayListExtra("SUMMARY_LIST", paymentDetailsList));

        // Finishing here leaves the summary screen in place of the quote screen.
        finish();
    }

    @Override
    public void onExpire() {
        // Speaks only when the announcer was injected and accessibility is on.
        if (accessibilityHelper != null && accessibilityHelper.isAccessibilityEnabled()) {
            accessibilityHelper.announceResWithArgs(getCurrentFocus(), R.string.rtr_quote_rate_expired);
        }
    }

    @Override
    public void onBackPressed() {
        // Back no longer finishes the screen. A cancelable dialog asks first; the negative button
        // just closes it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog mAlert = new CustomAlertDialogBuilder(PaymentsRTRQuoteActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY013_title)
                        .setContent(R.string.PAY013)
                        .setPositiveButton(R.string.PAY013_pos_button)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(PaymentsRTRQuoteActivity.this, PaymentsRegisterActivity.class);
                                // CLEAR_TOP with SINGLE_TOP closes screens above an existing
                                // register screen and hands it this intent instead of creating a
                                // new one; the reload extra goes with it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("PAYMENT_REGISTER_RELOAD", true);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(R.string.PAY013_neg_button)
                        .setCancelable(true)
                        .create();
                showAlert(mAlert);
            }
        });
    }

    @Override
    public void onSummaryLoaded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog mAlert = new CustomAlertDialogBuilder(PaymentsRTRQuoteActivity.this)
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY005_title)
                        .setContent(R.string.PAY005)
                        .setPositiveButton(R.string.PAY005_pos_button)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(PaymentsRTRQuoteActivity.this, PaymentsRegisterActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("PAYMENT_REGISTER_RELOAD", true);
                                startActivity(intent);
                            }
                        })
                        .setCancelable(false)
                        .create();
                showAlert(mAlert);
            }
        });
    }

    @Override
    public void onError() {
        if (accessibilityHelper != null && accessibilityHelper.isAccessibilityEnabled()) {
            accessibilityHelper.announceResWithArgs(getCurrentFocus(), R.string.rtr_quote_rate_remaining);
        }
    }

    @Override
    public void setQuoteRate(RtrQuoteSummaryState summaryState) {
        // A null summary state is skipped, as is the case with no announcer or accessibility off.
        if (accessibilityHelper != null && accessibilityHelper.isAccessibilityEnabled() && summaryState != null) {
            accessibilityHelper.announceTextNow(this.getCurrentFocus(), getString(R.string.rtr_quote_exchange_rate_text_accessibility, summaryState.getRate()));
        }
    }

    private void setToolbarTitle(String title, String subtitle){
        getSupportActionBar().setTitle(title);
        this.subtitle = subtitle;
        // Redraws the toolbar and runs the base setupToolbar again after the title changes.
        mToolbar.invalidate();
        setupToolbar();
    }

    @Override
    protected String getAccessibilityTitle() {
        if (TextUtils.isNotEmpty(subtitle)) {
            return subtitle;
        }
        return super.getAccessibilityTitle();
    }

    @Override
    public void onNewRateRequested() {
        RtrQuoteContract.RtrQuotePresenter presenter = getPresenter();
        // getPresenter can return null, and the tap is then ignored.
        if (presenter != null) {
            presenter.acceptRate();
        }
    }

    @Override
    public void onAcceptRateRequested() {
        RtrQuoteContract.RtrQuotePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.skipRate();
        }
    }

    @Override
    public void onSkipAuthRequested() {
        RtrQuoteContract.RtrQuotePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.refreshQuote();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any loading state when the screen is left, through the same main-thread post
        // as onAccept.
        onAccept();
    }
}
