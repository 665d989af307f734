/*
 * Holds the state of the domestic 'from' account screen and loads its data. That state is the
 * chosen from-account, the to-account, a separately stored previously selected from-account, and a
 * flag recording whether balances have been applied. The base model drives loading through
 * fetchAccounts, createAccountList and fetchBalances. applyBalances then writes balance text into
 * the already built list and sets the flag, which the flow presenter checks before submitting a
 * payment.
 */
package au.com.norrafen.connect.payments.create.domestic.selectfrom.impl;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.BaseSelectFromModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModelList;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.SelectFromContract;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AccountBalance;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class DomesticSelectFromPresenter
        extends BaseSelectFromModel<DomesticPaymentAccount, DomesticFromAccountSelection>
        implements SelectFromContract.Presenter {
    /**
     * Set by the flow presenter just before it submits, and read back to navigate after success or
     * a BSB failure.
     */
    private DomesticFromAccountSelection fromAccount;
    private DomesticBeneficiarySelection toAccount;

    /**
     * False until applyBalances finishes and again after each loadConfig; while false, a tap
     * navigates to the payment screen instead of submitting.
     */
    private boolean balancesLoaded = false;
    /**
     * Filled from the fragment arguments through setSelectedFromAccount, and kept apart from
     * fromAccount.
     */
    private DomesticFromAccountSelection selectedFromAccount;
    private PaymentTransferTracker paymentTransferTracker;

    public DomesticSelectFromPresenter(ExecutorService executor,
            ErrorEventPublisher errorEventPublisher,
            PaymentsService paymentsService,
            ResourceProvider resources,
            GlobalConfigRepository globalConfigRepository,
            PaymentTransferTracker paymentTransferTracker,
            Context context) {
        super(executor, errorEventPublisher, paymentsService, resources, globalConfigRepository, context);
        this.paymentTransferTracker = paymentTransferTracker;
    }

    @Override
    public DomesticFromAccountSelection getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(DomesticFromAccountSelection selection) {
        fromAccount = selection;
    }

    @Override
    public DomesticBeneficiarySelection getToAccount() {
        return toAccount;
    }

    @Override
    public void setToAccount(DomesticBeneficiarySelection toAccount) {
        this.toAccount = toAccount;
    }

    @Override
    public void setSelectedFromAccount(DomesticFromAccountSelection selectedFromAccount) {
        this.selectedFromAccount = selectedFromAccount;
    }

    @Override
    public boolean isBalancesLoaded() {
        return balancesLoaded;
    }

    @Override
    @VisibleForTesting
    protected void loadConfig() {
        super.loadConfig();

        // Clears the balances flag after the base config load, so balances from an earlier load
        // don't allow a submission.
        createLoadTask();
    }

    @VisibleForTesting
    void createLoadTask() {
        balancesLoaded = false;
    }

    @Override
    public void refresh() {
        // Only records the domestic transfer view with the tracker; no accounts or balances are
        // fetched again.
        paymentTransferTracker.trackDomesticTransferView();
    }

    @Override
    public NabError<List<DomesticPaymentAccount>> fetchAccounts() {
        return paymentsService.getDomesticPaymentAccounts();
    }

    @Override
    public NabError<Map<String, AccountBalance>> fetchBalances() {
        // Invalidates the service's balances before requesting those for the DOMESTIC payment
        // type; keep this order.
        paymentsService.invalidateAccountBalances();
        return paymentsService.getAccountBalances(PaymentInformation.PaymentType.DOMESTIC);
    }

    /**
     * Only delegates to the base sort; the override widens visibility for tests, and outside tests
     * it counts as protected.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    @Override
    public void sortAccounts(List<DomesticPaymentAccount> accounts) {
        super.sortAccounts(accounts);
    }

    @Override
    public PaymentAccountViewModelList<DomesticFromAccountSelection> createAccountList(
            List<DomesticPaymentAccount> accounts) {
        List<DomesticFromAccountSelection> accountViewModels = new ArrayList<>();
        // Keeps the order of the input list, so any sorting must already be done; an empty list
        // gives an empty view-model list.
        for (DomesticPaymentAccount account : accounts) {
            DomesticFromAccountSelection viewModel = new DomesticFromAccountSelection(account);
            // accountSource is inherited from the base model and binds the domestic display data
            // onto each new view model.
            accountSource.bindDomesticFromAccount(viewModel);
            accountViewModels.add(viewModel);
        }

        return new PaymentAccountViewModelList<>(accountViewModels);
    }

    @Override
    public PaymentAccountViewModelList<DomesticFromAccountSelection> applyBalances(Map<String, AccountBalance> balances) {
        // With no account list nothing is updated, yet the flag is still set and null is returned.
        if (accountList != null) {
            for (int i = 0; i < accountList.count(); i++) {
                DomesticFromAccountSelection selection = accountList.getItem(i);
                if (selection != null) {
                    AccountBalance accountBalance = null;
                    if (balances != null) {
                        // Balances are keyed by account id; a null map, a missing id or a null
                        // balance all show the PAY015 text in place of an amount.
                        accountBalance = balances.get(selection.getAccount().accountId);
                    }

                    if (accountBalance == null || accountBalance.balance == null) {
                        selection.setBalanceText(resources.getString(R.string.PAY015));
                        selection.setBalanceDescription(resources.getString(R.string.PAY015));
                    } else {
                        String plainBalance = CurrencyFormatter.formatPlainAmount(accountBalance.balance);
                        CharSequence formattedBalance = plainBalance;

                        // handle negative amounts
                        if (plainBalance.contains("-")) {
                            formattedBalance = CurrencyFormatter.styleAmount(context, plainBalance);
                        }

                        selection.setBalanceText(formattedBalance);
                        // The description uses the base model's formatAmount on the raw balance
                        // rather than the display text.
                        selection.setBalanceDescription(formatAmount(accountBalance.balance));
                    }
                }
            }
        }

        // Set after the loop, so balances count as loaded only once every item has been processed.
        balancesLoaded = true;
        return accountList;
    }
}
