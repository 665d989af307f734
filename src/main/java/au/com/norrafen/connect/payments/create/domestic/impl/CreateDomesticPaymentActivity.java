/*
 * Runs the create-domestic-payment flow as one activity that stacks fragments in a single
 * container. createComponent builds a Dagger component from the application component.
 * injectComponent and createPresenter cast the object they receive to that component type, then
 * inject this activity and obtain its presenter. Fragment callbacks are forwarded to the presenter
 * as a DomesticPaymentViewState. As the flow advances, the show and open navigation methods switch
 * to the UI thread, change the fragment stack, and then refresh the home indicator and the stack
 * listeners. The flow ends by starting the payments register or the payment summary.
 */
package au.com.norrafen.connect.payments.create.domestic.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.FragmentStackActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContract.DomesticPaymentNavigator;
import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContract.DomesticPaymentViewState;
import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContract.DomesticPaymentRouter;
import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContract.DomesticPaymentView;
import au.com.norrafen.connect.payments.create.domestic.confirm.impl.ConfirmDomesticPaymentFragment;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract;
import au.com.norrafen.connect.payments.create.domestic.details.impl.EnterDomesticPaymentDetailsFragment;
import au.com.norrafen.connect.payments.create.domestic.di.DaggerDomesticPaymentComponent;
import au.com.norrafen.connect.payments.create.domestic.di.DomesticPaymentComponent;
import au.com.norrafen.connect.payments.create.domestic.di.DomesticPaymentModule;
import au.com.norrafen.connect.payments.create.domestic.model.DomesticPaymentDetails;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContract.DomesticPaymentListeners;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl.DomesticPaymentCreatePayeeFragment;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.ui.BusinessNumberPayeeFragment;
import au.com.norrafen.connect.payments.create.domestic.payee.email.EmailPayeeFragment;
import au.com.norrafen.connect.payments.create.domestic.payee.organisation.CreateOrganisationIdPayeeFragment;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.impl.CreatePhonePayeeFragment;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.impl.DomesticSelectFromFragment;
import au.com.norrafen.connect.payments.create.domestic.selectto.impl.SelectDomesticToPaymentAccountFragment;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.List;

public class CreateDomesticPaymentActivity extends FragmentStackActivity
        implements DomesticPaymentNavigator, DomesticPaymentRouter, DomesticPaymentView, DomesticPaymentListeners,
        au.com.norrafen.connect.payments.create.domestic.navigation.DomesticPaymentNavigator {


    @Override
    protected void injectComponent(@NonNull Object appComponent) {
        // Any object other than a DomesticPaymentComponent makes this cast throw
        // ClassCastException, so the base class must hand back what createComponent built.
        this.inject((DomesticPaymentComponent) appComponent);
    }

    @Override
    protected @NonNull
    MvpContracts.Presenter createPresenter(@NonNull final Object component) {
        // presenterOf is protected and non-final, so a subclass can supply a different presenter
        // without changing this cast.
        return this.presenterOf((DomesticPaymentComponent) component);
    }

    @Override
    protected @NonNull
    Object createComponent() {
        return this.buildComponent();
    }

    @NonNull
    protected DomesticPaymentComponent buildComponent() {
        // Reads the static ConnectApplication.appComponent when called, so the application must
        // have set it before this activity builds its component. Each call builds a new component
        // with a new module.
        return DaggerDomesticPaymentComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .domesticPaymentModule(new DomesticPaymentModule())
                .build();
    }

    @NonNull
    protected DomesticPaymentViewState presenterOf(@NonNull final DomesticPaymentComponent component) {
        return component.getPresenter();
    }

    /**
     * Field injection into this activity, reached through injectComponent with the component built
     * above.
     */
    protected void inject(@NonNull final DomesticPaymentComponent component) {
        component.inject(this);
    }

    @Override
    protected void onPostSetContent(@Nullable final Bundle savedInstanceState) {
        super.onPostSetContent(savedInstanceState);

        // getSupportActionBar returns null when the theme provides no action bar, so the up and
        // title settings are skipped rather than failing.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain the view whose id getContainerId returns.
        return R.layout.activity_view_create_domestic_payment;
    }

    @Override
    protected int getContainerId() {
        // Id of the view, inside the layout from getLayoutId, that hosts the stacked fragments.
        return R.id.create_domestic_container_fragment;
    }


    /**
     * From here the fragment callbacks forward to the presenter. Each cast assumes createPresenter
     * returned a DomesticPaymentViewState, and these calls assume the presenter already exists.
     */
    @Override
    public void onFromAccountSelected(@NonNull final DomesticFromAccountSelection fromAccount) {
        ((DomesticPaymentViewState) this.getPresenter()).onFromAccountSelected(fromAccount);
    }

    /**
     * Same presenter request as openAccountPicker and openAccountSelection.
     */
    @Override
    public void openSelectAccount() {
        ((DomesticPaymentViewState) this.getPresenter()).onToSelectionRequested();
    }

    /**
     * The callback names here and in the following methods differ from the presenter requests they
     * trigger. The presenter request, not the callback name, decides which step follows.
     */
    @Override
    public void openFees() {
        ((DomesticPaymentViewState) this.getPresenter()).onAccountsRequested();
    }

    @Override
    public void openLimits() {
        ((DomesticPaymentViewState) this.getPresenter()).onReviewRequested();
    }

    @Override
    public void openConfirm() {
        throw new UnsupportedOperationException("Operation is supported by the activity");
    }

    //navigation callback: back to the payments register, asking it to reload
    public void openPaymentsRegister() {
        // CLEAR_TOP with SINGLE_TOP brings back an existing register instance lower in the task
        // and finishes the activities above it, this one included. It hands that instance the
        // intent instead of creating a new one. The boolean extra carries the reload request.
        final Intent paymentsRegisterIntent = new Intent(this, PaymentsRegisterActivity.class);
        paymentsRegisterIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        paymentsRegisterIntent.putExtra("PAYMENT_REGISTER_RELOAD", true);
        this.startActivity(paymentsRegisterIntent);
    }

    //navigation callback: opens the payment summary and closes this screen
    @Override
    public void showPaymentDetails(PaymentDetails paymentDetails) {
        // The summary intent is built with the same presenter factory the fragments receive, plus
        // the finished payment's details.
        startActivity(PaymentSummaryActivity.createIntent(this, getPresenterFactory(), paymentDetails));
        // Finishing removes this flow from the task, so back from the summary does not return to
        // the payment screens.
        finish();
    }

    /**
     * Unlike the showAccount overload that takes a from-selection, this one leaves the fragment
     * stack alone. It only reports the to-selection and its priority options to the presenter.
     */
    @Override
    public void showAccount(@NonNull final DomesticBeneficiarySelection toAccount,
                                    @NonNull final PriorityOptions options) {
        ((DomesticPaymentViewState) this.getPresenter()).onToAccountSelected(toAccount, options);
    }

    /**
     * openNextScreen, showPayeeConfirmation, openSuccess, openError and goBack only forward; none
     * of them touches the fragment stack directly.
     */
    @Override
    public void openNextScreen() {
        ((DomesticPaymentViewState) this.getPresenter()).onPayeeRequested();
    }

    @Override
    public void showPayeeConfirmation() {
        ((DomesticPaymentViewState) this.getPresenter()).onFromOptionsRequested();
    }

    @Override
    public void openSuccess() {
        ((DomesticPaymentViewState) this.getPresenter()).onPriorityRequested();
    }

    @Override
    public void openError() {
        ((DomesticPaymentViewState) this.getPresenter()).onFromSelectionRequested();
    }

    @Override
    public void goBack() {
        ((DomesticPaymentViewState) this.getPresenter()).onRecurringRequested();
    }

    @Override
    public void openRecurrenceSelection(@NonNull final Clock clock) {
        throw new UnsupportedOperationException("Operation is supported by the activity");
    }

    /**
     * Same presenter request as onContinueClicked.
     */
    @Override
    public void navigateBack() {
        ((DomesticPaymentViewState) this.getPresenter()).onToAccountsRequested();

    }

    @Override
    public void onPaymentDetailsReady(@NonNull DomesticPaymentDetails paymentDetails) {
        final DomesticPaymentViewState presenter = (DomesticPaymentViewState) this.getPresenter();
        // A null presenter is tolerated here: the details are dropped silently instead of
        // throwing.
        if (presenter != null) {
            presenter.onPaymentDetailsChanged(paymentDetails);
        }
    }

    @Override
    public void onSelected(@NonNull DomesticBeneficiarySelection account) {
        final DomesticPaymentViewState presenter = (DomesticPaymentViewState) this.getPresenter();
        // Same null handling as onPaymentDetailsReady; the new beneficiary is lost if no presenter
        // exists yet.
        if (null != presenter) {
            presenter.onToBeneficiaryChanged(account);
        }
    }

    /**
     * Overload of onFromAccountSelected that also hands the presenter the priority options for the
     * chosen account.
     */
    @Override
    public void navigateToPayment(@NonNull DomesticFromAccountSelection account,
                              final PriorityOptions priorityOptions) {
        ((DomesticPaymentViewState) this.getPresenter()).onFromAccountSelected(account, priorityOptions);

    }

    @Override
    public void navigateToSelection(DomesticBeneficiarySelection account,
                                  PriorityOptions priorityOptions) {
        ((DomesticPaymentViewState) this.getPresenter()).onToPayeeSelected(account, priorityOptions);
    }


    //Clears the back stack and shows the from-account selection screen
    @Override
    public void showPayeeScreen() {
        // runOnUiThread runs the block at once when already on the main thread and otherwise posts
        // it there. Presenter calls made from background threads therefore still change fragments
        // on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing first makes the from-account screen the bottom entry of the stack.
                clearBackStack();
                // The canonical class name is the tag, the same key popBackStackTo uses below to
                // find a screen.
                pushFragment(DomesticSelectFromFragment.class.getCanonicalName(),
                        DomesticSelectFromFragment.newInstance(), null);
                // Every stack change in this class ends with these two calls, home indicator
                // first, then the stack listeners.
                updateHomeIndicator();
                notifyStackChanged();
            }
        });
    }

    @Override
    public void showAccount(@NonNull final DomesticFromAccountSelection selection,
                            @Nullable final DomesticBeneficiarySelection beneficiary) {
        // Pushes on top of the current stack without clearing it, because show is false.
        this.showTransfer(false, selection, beneficiary);
    }

    //Shows the from-account selection screen for the given selections, clearing the back stack first if asked
    @Override
    public void showTransfer(final boolean show,
                             @NonNull final DomesticFromAccountSelection selection,
                             @Nullable final DomesticBeneficiarySelection beneficiary) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // show only decides whether the stack is cleared. The from screen is pushed in
                // both cases, carrying the selections and the presenter factory.
                if (show) {
                    clearBackStack();
                }
                pushFragment(DomesticSelectFromFragment.class.getCanonicalName(),
                        DomesticSelectFromFragment.newInstance(getPresenterFactory(), selection, beneficiary), null);
                updateHomeIndicator();
                notifyStackChanged();
            }
        });
    }

    //Returns to the to-account screen if it is already shown, otherwise pushes it
    @Override
    public void showAccountPicker(@NonNull final DomesticFromAccountSelection selection) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // If the to-account screen is already in the stack, the stack is popped back to it
                // and that screen is refreshed; no second copy is pushed. selection is used only
                // when a new screen is created. After the pop, the current fragment is cast to
                // that screen type, and the cast throws if it is another type.
                if (isFragmentShown(SelectDomesticToPaymentAccountFragment.class)) {
                    popBackStackTo(SelectDomesticToPaymentAccountFragment.class.getCanonicalName());
                    final Fragment currentFragment = getCurrentFragment();
                    if (currentFragment != null) {
                        ((SelectDomesticToPaymentAccountFragment) currentFragment).refresh();
                    }
                } else {
                    pushFragment(SelectDomesticToPaymentAccountFragment.class.getCanonicalName(),
                            SelectDomesticToPaymentAccountFragment.newInstance(getPresenterFactory(),
                                    selection), null);
                }
                updateHomeIndicator();
                notifyStackChanged();
            }
        });
    }

    //Returns to the to-account screen if it is already shown, otherwise pushes it with the beneficiary
    @Override
    public void showAccountPickerWithBeneficiary(@NonNull final DomesticFromAccountSelection selection,
                                                 @NonNull final DomesticBeneficiarySelection beneficiary) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Same reuse logic as showAccountPicker; beneficiary, like selection, reaches only
                // a newly created screen.
                if (isFragmentShown(SelectDomesticToPaymentAccountFragment.class)) {
                    popBackStackTo(SelectDomesticToPaymentAccountFragment.class.getCanonicalName());
                    final Fragment currentFragment = getCurrentFragment();
                    // The null check skips the refresh when no fragment is current after the pop.
                    if (currentFragment != null) {
                        ((SelectDomesticToPaymentAccountFragment) currentFragment).refresh();
                    }
                } else {
                    pushFragment(SelectDomesticToPaymentAccountFragment.class.getCanonicalName(),
                            SelectDomesticToPaymentAccountFragment.newInstance(getPresenterFactory(),
                                    selection, beneficiary), null);
                }
                updateHomeIndicator();
                notifyStackChanged();
            }
        });
    }

    //Clears the back stack and shows the payment details screen
    @Override
    public void showConfirmation(@NonNull final DomesticFromAccountSelection selection,
                                 @NonNull final DomesticBeneficiarySelection beneficiary,
                                 @NonNull final DomesticPaymentDetails payeeDetails,
                                 @Nullable final List<String> personalization) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing removes the earlier selection screens, so the details screen becomes
                // the bottom entry.
                clearBackStack();
                // SelectionType is fixed to NONE here; showEnterDetailsWithSelection is the
                // variant where the caller chooses it.
                pushFragmentWithTitleRes(
                        EnterDomesticPaymentDetailsFragment.class.getCanonicalName(),
                        EnterDomesticPaymentDetailsFragment.newInstance(getPresenterFactory(), selection,
                                beneficiary, payeeDetails, personalization,
                                DomesticPaymentDetailsContract.DetailsUi.SelectionType.NONE), null, R.string.create_domestic_payment_title);
                updateHomeIndicator();
                notifyStackChanged();
            }
        });
    }

    @Override
    public void showEnterDetailsFromAccount(@NonNull final DomesticFromAccountSelection selection) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clearBackStack();
                // Built from the from-account alone and, unlike the other details screens, pushed
                // without a title resource.
                pushFragment(
                        EnterDomesticPaymentDetailsFragment.class.getCanonicalName(),
                        EnterDomesticPaymentDetailsFragment.newInstanceFromAccount(getPresenterFactory(), selection), null);
                updateHomeIndicator();
                notifyStackChanged();
            }
        });
    }

    @Override
    public void showEnterDetailsWithSelection(@NonNull final DomesticFromAccountSelection accountFrom,
                                              @NonNull final DomesticBeneficiarySelection accountTo,
                                              @NonNull final DomesticPaymentDetails paymentData,
                                              @Nullable final List<String> personalization,
                                              @NonNull final DomesticPaymentDetailsContract.DetailsUi.SelectionType priority) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same as showConfirmation, except that the caller picks the SelectionType passed
                // to the details screen.
                clearBackStack();
                pushFragmentWithTitleRes(
                        EnterDomesticPaymentDetailsFragment.class.getCanonicalName(),
                        EnterDomesticPaymentDetailsFragment.newInstance(getPresenterFactory(),
                                accountFrom, accountTo, paymentData, personalization, priority), null, R.string.create_domestic_payment_title
                );
                updateHomeIndicator();
                notifyStackChanged();
            }
        });
    }

    //Shows the payment confirmation screen
    @Override
    public void openConfirmation(@NonNull final DomesticFromAccountSelection fromAccount,
                            @NonNull final DomesticBeneficiarySelection toAccount,
                            @NonNull final DomesticPaymentDetails model) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Pushed without clearing, so the details screen stays beneath the confirmation.
                pushFragmentWithTitleRes(
                        ConfirmDomesticPaymentFragment.class.getCanonicalName(),
                        ConfirmDomesticPaymentFragment.newInstance(getPresenterFactory(),
                                fromAccount, toAccount, model), null, R.string.confirm_payment_confirm_title);
                updateHomeIndicator();
                notifyStackChanged();
            }
        });
    }


    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The qualified super call matters. A plain showLoading() here would call this
                // override again, which on the main thread runs the block at once and recurses
                // until the stack overflows. Unlike the navigation methods, this does not refresh
                // the home indicator or the stack listeners.
                CreateDomesticPaymentActivity.super.showLoading();
            }
        });
    }

    @Override
    public void showCreatePayee(@NonNull final DomesticFromAccountSelection fromAccount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Payee-creation screens get only the account inside the from-selection and are
                // pushed on top of the stack without clearing it.
                pushFragment(DomesticPaymentCreatePayeeFragment.class.getCanonicalName(),
                        DomesticPaymentCreatePayeeFragment.newInstance(
                                getPresenterFactory(),
                                fromAccount.getAccount()), null);
                updateHomeIndicator();
                notifyStackChanged();
            }
        });
    }

    @Override
    public void showCreatePayeeWithBeneficiary(@NonNull final DomesticFromAccountSelection fromAccount,
                                               @NonNull final DomesticBeneficiarySelection toAccount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Also hands over the beneficiary taken from the to-selection.
                pushFragment(DomesticPaymentCreatePayeeFragment.class.getCanonicalName(),
                        DomesticPaymentCreatePayeeFragment.newInstanceWithBeneficiary(
                                getPresenterFactory(),
                                fromAccount.getAccount(),
                                toAccount.getBeneficiary()), null);
                updateHomeIndicator();
                notifyStackChanged();
            }
        });
    }

    /**
     * The email, organisation, business-number and phone payee methods follow the same pattern as
     * showCreatePayee, each with its own fragment and tag.
     */
    @Override
    public void showEmailPayee(@NonNull final DomesticFromAccountSelection fromAccount) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pushFragment(EmailPayeeFragment.class.getCanonicalName(),
                        EmailPayeeFragment.newInstance(
                                getPresenterFactory(),
                                fromAccount.getAccount()), null);
                updateHomeIndicator();
                notifyStackChanged();
            }
        });

    }

    @Override
    public void showOrganisationPayee(@NonNull final DomesticFromAccountSelection payee) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pushFragment(CreateOrganisationIdPayeeFragment.class.getCanonicalName(),
                        CreateOrganisationIdPayeeFragment.newInstance(getPresenterFactory(),
                                payee.getAccount()), null);
                updateHomeIndicator();
                notifyStackChanged();
            }
        });
    }

    @Override
    public void showBusinessNumberPayee(@NonNull final DomesticFromAccountSelection payee) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pushFragment(BusinessNumberPayeeFragment.class.getCanonicalName(),
                        BusinessNumberPayeeFragment.newInstance(getPresenterFactory(),
                                payee.getAccount()), null);
                updateHomeIndicator();
                notifyStackChanged();
            }
        });
    }

    @Override
    public void showPhonePayee(@NonNull final DomesticFromAccountSelection payee) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pushFragment(CreatePhonePayeeFragment.class.getCanonicalName(),
                        CreatePhonePayeeFragment.newInstance(
                                getPresenterFactory(),
                                payee.getAccount()), null);
                updateHomeIndicator();
                notifyStackChanged();
            }
        });
    }


    // The select-from screen continues after its dialog: on to the payee list.
    @Override
    public void onContinueClicked() {
        ((DomesticPaymentViewState) this.getPresenter()).onToAccountsRequested();
    }

    // The payee list and the payee screens go back to choosing the payee.
    @Override
    public void openAccountPicker() {
        ((DomesticPaymentViewState) this.getPresenter()).onToSelectionRequested();
    }

    /**
     * Routes through openAccountPicker, so it ends in the same onToSelectionRequested request.
     */
    @Override
    public void openAccountSelection() {
        openAccountPicker();
    }

    // A payee screen ends the whole flow: back to the payments register.
    @Override
    public void exitFlow() {
        // Unlike showPaymentDetails, this does not call finish. The CLEAR_TOP flag in
        // openPaymentsRegister is what removes this activity when the register is below it in the
        // task.
        openPaymentsRegister();
    }
}
