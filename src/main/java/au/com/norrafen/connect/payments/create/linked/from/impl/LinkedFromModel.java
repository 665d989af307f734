/*
 * Loads and formats the linked-transfer source accounts for the selection list and also serves as
 * the ListView the presenter talks to. It overrides the base model's fetch and build steps: it
 * fetches linked accounts, refreshes balances, wraps each account in a LinkedFromAccountPresenter
 * and writes balance text onto the wrapped items. It also remembers the account passed to
 * showAccount, which decides whether onEmptyAccounts sends an analytics view event.
 */
package au.com.norrafen.connect.payments.create.linked.from.impl;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.BaseSelectFromModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModelList;
import au.com.norrafen.connect.payments.create.linked.from.LinkedFromContract;
import au.com.norrafen.connect.payments.create.linked.from.model.LinkedFromAccountPresenter;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AccountBalance;
import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.mobile.android.nabconnect.R;

public class LinkedFromModel extends BaseSelectFromModel<LinkedPaymentAccount, LinkedFromAccountPresenter>
        implements LinkedFromContract.ListView {
    /**
     * Analytics tracker, used only by onEmptyAccounts.
     */
    private final PaymentTransferTracker eventsBus;
    @Nullable
    private LinkedFromAccountPresenter selectedAccount;

    public LinkedFromModel(ExecutorService executorService, ErrorEventPublisher errorEventPublisher,
                           PaymentsService paymentsService, ResourceProvider servicesContainer,
                           GlobalConfigRepository globalConfigRepository, Context context, PaymentTransferTracker eventsBus) {
        super(executorService, errorEventPublisher, paymentsService, servicesContainer, globalConfigRepository, context);
        this.eventsBus = eventsBus;
    }

    @Override
    public void onEmptyAccounts() {
        // When a previously selected account was restored, the view event is skipped; showAccount
        // must run before onEmptyAccounts for the skip to take effect.
        if (selectedAccount == null) {
            eventsBus.trackLinkedTransferView();
        }
    }

    @Override
    public NabError<List<LinkedPaymentAccount>> fetchAccounts() {
        return paymentsService.getLinkedPaymentFromAccounts(null);
    }

    @Override
    public NabError<Map<String, AccountBalance>> fetchBalances() {
        paymentsService.invalidateAccountBalances(); // reset old cached value
        return paymentsService.getAccountBalances(PaymentInformation.PaymentType.LINKED_ACCOUNT_TRANSFER);
    }

    @Override
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public void sortAccounts(List<LinkedPaymentAccount> unsortedAccounts) {
        // Only widens visibility for tests; the sorting itself is the base class's.
        super.sortAccounts(unsortedAccounts);
    }

    @Override
    public PaymentAccountViewModelList<LinkedFromAccountPresenter>
    createAccountList(List<LinkedPaymentAccount> accounts) {
        // The result keeps the input order and an empty input gives an empty list; each item is
        // bound through accountSource before it is added.
        final List<LinkedFromAccountPresenter> linkedFromAccountPresenters = new ArrayList<>();
        for (LinkedPaymentAccount account : accounts) {
            final LinkedFromAccountPresenter wrappedAccount
                    = new LinkedFromAccountPresenter(account);
            accountSource.bindLinkedFromAccount(wrappedAccount);
            linkedFromAccountPresenters.add(wrappedAccount);
        }
        return new PaymentAccountViewModelList<>(linkedFromAccountPresenters);
    }

    @Override
    public PaymentAccountViewModelList<LinkedFromAccountPresenter>
    applyBalances(final Map<String, AccountBalance> resultBalances) {
        BigDecimal balance;
        // accountList is the list built earlier; if it is null nothing is updated and null is
        // returned.
        if (accountList != null) {
            for (int i = 0; i < accountList.count(); i++) {
                LinkedFromAccountPresenter accountInList = accountList.getItem(i);
                if (accountInList != null) {
                    AccountBalance resultBalance = null;
                    // A null map gives every account the fallback text below, as does an account
                    // whose accountId has no entry.
                    if (resultBalances != null) {
                        resultBalance =
                                resultBalances.get(
                                        accountInList.getAccount().accountId);
                    }
                    if (resultBalance != null && resultBalance.balance != null) {
                        // For example, a balance of -12.50 is shown as a formatted 0 while 250.00
                        // is shown as is; text and description both use the same clamped value.
                        if (resultBalance.balance.signum() == -1) {
                            // available balance is negative, show $0
                            balance = BigDecimal.ZERO;
                        } else {
                            balance = resultBalance.balance;
                        }
                        // The visible text and the description come from different formatters,
                        // CurrencyFormatter.formatPlainAmount and formatAmount, applied to the
                        // same amount.
                        accountInList.setBalanceText((CharSequence) CurrencyFormatter.formatPlainAmount(balance));
                        accountInList.setBalanceDescription(formatAmount(balance));
                    } else {
                        // A missing entry or null balance sets both text and description to the
                        // PAY015 string resource.
                        accountInList.setBalanceText((CharSequence) resources.getString(R.string.PAY015));
                        accountInList.setBalanceDescription(resources.getString(R.string.PAY015));
                    }
                }
            }
        }
        // Items are updated in place, so the returned list is the same accountList instance.
        return accountList;
    }

    @Override
    public void showAccount(@Nullable LinkedFromAccountPresenter linkedFromAccountPresenter) {
        selectedAccount = linkedFromAccountPresenter;
    }
}
