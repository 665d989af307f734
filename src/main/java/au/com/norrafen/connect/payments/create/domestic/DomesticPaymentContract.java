/*
 * Defines the MVP roles of the domestic payment flow as interfaces nested in MvpContracts. The
 * model stores the from account, the beneficiary slots and the payment details, and the presenter
 * interface lists the user events the screens report. The navigator opens the sub-screens and also
 * extends their routers, so one implementation serves them all. The listener and view interfaces
 * only combine or mark existing types, and PaymentLoadState offers the two states IDLE and BUSY.
 */
package au.com.norrafen.connect.payments.create.domestic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract;
import au.com.norrafen.connect.payments.create.domestic.model.DomesticPaymentDetails;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.BsbAccountPayeeContract;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.SelectFromContract;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.SelectDomesticToContract;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;

import java.util.List;

/**
 * MVP for domestic payments
 *
 */
public interface DomesticPaymentContract extends MvpContracts {

  /**
   * The model represents the state of the domestic payment
   *
   */
  interface DomesticPaymentModel extends Model2 {

    /**
     * Set the the selected account
     *
     * @param fromAccount The selected account
     */
    void setFromAccount(@NonNull DomesticFromAccountSelection fromAccount);

    /**
     * Set the the selected account
     *
     * @param fromAccount The selected account
     */
    void setFromAccountWithLimit(@NonNull DomesticFromAccountSelection fromAccount, PriorityOptions priorityOptions);

    /**
     * Return the selected account
     *
     * @return The selected account
     */
    DomesticFromAccountSelection getFromAccount();

    /**
     * No nullness annotation here, unlike setFromAccount, so the contract does not say whether a
     * null beneficiary is accepted.
     */
    void setToAccount(DomesticBeneficiarySelection detailsSelectionType);

    /**
     * Takes the priority options together with the beneficiary; neither argument is annotated,
     * whereas onToAccountSelected marks both as non-null.
     */
    void setToAccountWithLimit(DomesticBeneficiarySelection detailsSelectionType, PriorityOptions priorityOptions);

    DomesticBeneficiarySelection getToAccount();

    /**
     * This setter and getPayeeAccount are declared apart from setToAccount and getToAccount, and
     * the contract does not tie any setter to a getter.
     */
    void setTargetAccount(DomesticBeneficiarySelection detailsSelectionType);

    DomesticBeneficiarySelection getPayeeAccount();

    /**
     * Sets the payment details
     *
     * @param details the payment details
     */
    void setPaymentDetails(@NonNull DomesticPaymentDetails details);

    /**
     * Gets the payment details
     */
    @NonNull
    DomesticPaymentDetails getPaymentDetails();
  }

  /**
   * Presenter for the flow, parameterised by the router, model and navigator types declared below;
   * each method is a user event reported by one of the screens.
   */
  interface DomesticPaymentViewState extends Presenter<DomesticPaymentRouter, DomesticPaymentModel, DomesticPaymentNavigator> {

    void onReviewRequested();

    void onToAccountsRequested();

    void onAccountsRequested();

    void onPayeeRequested();

    void onPaymentDetailsChanged(@NonNull DomesticPaymentDetails details);

    void onFromAccountSelected(@NonNull DomesticFromAccountSelection fromAccount);

    /**
     * Overload that also carries priority options, which this declaration does not mark as
     * required.
     */
    void onFromAccountSelected(@NonNull DomesticFromAccountSelection dba, PriorityOptions priorityOptions);

    void onToBeneficiaryChanged(@NonNull DomesticBeneficiarySelection dba);

    /**
     * Both the beneficiary and its priority options are required here, as they are in
     * onToPayeeSelected.
     */
    void onToAccountSelected(@NonNull DomesticBeneficiarySelection dba, @NonNull PriorityOptions priorityOptions);

    void onToPayeeSelected(@NonNull DomesticBeneficiarySelection dba, @NonNull PriorityOptions priorityOptions);

    void onFromOptionsRequested();

    void onPriorityRequested();

    void onFromSelectionRequested();

    void onRecurringRequested();

    void onToSelectionRequested();
  }

  /**
   * Declares nothing beyond View2.
   */
  interface DomesticPaymentRouter extends View2 {}

  /**
   * Because it extends the sub-screen routers, any implementation must also supply all of their
   * navigation methods, not only the ones listed here.
   */
  interface DomesticPaymentNavigator extends Navigator,
      SelectFromContract.ScreenView,
      ConfirmDomesticPayment.ConfirmDisplayView,
      DomesticPaymentDetailsContract.PaymentRouter,
      BsbAccountPayeeContract.BsbAccountRouter,
      SelectDomesticToContract.Router{

    void showPayeeScreen();

    void showAccountPicker(@NonNull DomesticFromAccountSelection selection);

    void showAccount(@NonNull DomesticFromAccountSelection selection, @NonNull DomesticBeneficiarySelection payee);

    /**
     * Only descriptionLookup may be null; the selection, payee, details and selection type are all
     * required.
     */
    void showEnterDetailsWithSelection(@NonNull DomesticFromAccountSelection selection,
                        @NonNull DomesticBeneficiarySelection payee,
                        @NonNull DomesticPaymentDetails paymentDetails,
                        @Nullable List<String> descriptionLookup,
                        @NonNull DomesticPaymentDetailsContract.DetailsUi.SelectionType selectionType);

    /**
     * @param fromAccount the account to change to
     */
    void showEnterDetailsFromAccount(@NonNull DomesticFromAccountSelection fromAccount);

    /**
     * @param fromAccount the account to change to
     * @param toAccount the account to change to
     */
    void showAccountPickerWithBeneficiary(@NonNull DomesticFromAccountSelection fromAccount, @Nullable DomesticBeneficiarySelection toAccount);

    /**
     * Payee creation needs the from account; the variant below also passes a required target
     * beneficiary.
     */
    void showCreatePayee(@NonNull DomesticFromAccountSelection selection);

    void showCreatePayeeWithBeneficiary(@NonNull DomesticFromAccountSelection selection, @NonNull DomesticBeneficiarySelection target);

    /**
     * Each payee-kind screen here is opened with only the from account.
     */
    void showEmailPayee(@NonNull DomesticFromAccountSelection selection);

    void showOrganisationPayee(@NonNull DomesticFromAccountSelection selection);

    void showBusinessNumberPayee(@NonNull DomesticFromAccountSelection selection);

    void showPhonePayee(@NonNull DomesticFromAccountSelection selection);
  }

  /**
   * Joins the details listener and the to-selection listener into one type and adds nothing of its
   * own.
   */
  interface DomesticPaymentListeners extends DomesticPaymentDetailsContract.DetailsListener, SelectDomesticToContract.SelectionListener {

  }


  /**
   * Marker over ModelListener with no methods of its own.
   */
  interface DomesticPaymentView extends ModelListener {
  }

  /**
   * A two-value load flag; this contract does not say which calls switch it between IDLE and BUSY.
   */
  enum PaymentLoadState {
    IDLE,
    BUSY
  }
}
