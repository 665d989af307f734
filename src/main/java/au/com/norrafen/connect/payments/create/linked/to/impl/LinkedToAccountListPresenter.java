/*
 * Loads and lists the linked accounts a payment can go to from the current from-account, serving
 * as the list view behind the linked to-account screen. fetchAccounts asks PaymentsService for the
 * to-accounts of the from-account's id. createAccountList turns the results into
 * LinkedPaymentAccountItem view models that accountFilter binds. The executor, error publisher and
 * resource provider are passed to the base class.
 */
package au.com.norrafen.connect.payments.create.linked.to.impl;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.AbstractSelectToPaymentAccountPresenter;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.PaymentAccountViewModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.ViewModelList;
import au.com.norrafen.connect.payments.create.linked.to.LinkedToAccountContract;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;
import au.com.norrafen.coreSdk.api.NabError;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class LinkedToAccountListPresenter
        extends AbstractSelectToPaymentAccountPresenter<LinkedPaymentAccount,LinkedPaymentAccount>
        implements LinkedToAccountContract.LinkedToAccountListView {

    private final PaymentsService paymentsService;
    private final Context context;

    public LinkedToAccountListPresenter(ExecutorService executorService, ErrorEventPublisher errorEventPublisher, PaymentsService paymentsService, ResourceProvider resourceProvider, Context context) {
        super(executorService, errorEventPublisher, resourceProvider);
        this.paymentsService = paymentsService;
        // The resource provider is also kept in contextProvider.
        this.contextProvider = resourceProvider;
        this.context = context;
    }

    @Override
    public NabError<List<LinkedPaymentAccount>> fetchAccounts() {
        // Precondition: a from-account must be set, or this call throws NullPointerException. Only
        // its accountId is sent to the service.
        LinkedPaymentAccount fromAccount = getFromAccount().getAccount();
        return paymentsService.getLinkedPaymentToAccounts(fromAccount.accountId);
    }

    @Override
    public ViewModelList createAccountList(List<LinkedPaymentAccount> accounts) {
        // Keeps input order with one item per account, so an empty list gives an empty
        // ViewModelList. Each item is bound to accountFilter before it is added.
        ViewModelList<PaymentAccountViewModel> accountViewModels = new ViewModelList<>();
        for (LinkedPaymentAccount account : accounts) {
            LinkedPaymentAccountItem item = new LinkedPaymentAccountItem(account);
            accountFilter.bindLinkedItem(item);
            accountViewModels.add(item);
        }
        return accountViewModels;
    }

    @Override
    public void resetState() {

    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    @Override
    public void sortAccounts(List<LinkedPaymentAccount> accounts) {
        super.sortAccounts(accounts);
    }

    @Override
    protected boolean isLoadable() {
        return true;
    }

    @Override
    protected void onLoadStarted() {

    }

    @Override
    protected void onLoadFinished() {

    }

}
