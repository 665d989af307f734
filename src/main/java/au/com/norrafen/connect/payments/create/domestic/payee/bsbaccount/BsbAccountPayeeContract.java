/*
 * Declares the contract for the BSB-and-account payee screen: a presenter that receives the view's
 * input events, a view it drives with field values, errors, progress and the bank name, an empty
 * router, a model that holds the BSB, account number and name and submits the beneficiary, and a
 * listener that receives validity flags and state. Each interface extends a counterpart from
 * PayeeBaseContract, so shared payee code can work with these types through the base types.
 * BsbAccountState gives the listener's renderState one of four states.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.payments.create.domestic.payee.PayeeBaseContract;
import au.com.norrafen.banking.model.CachedBankInfo;

public interface BsbAccountPayeeContract extends PayeeBaseContract {

  /**
   * The type parameters tie the base screen presenter to this screen's view, model and router, so
   * base methods work with the BSB-specific interfaces.
   */
  interface BsbAccountPresenter extends
      PayeeBaseScreenPresenter<BsbAccountView, BsbAccountModel, BsbAccountRouter> {

    void onBsbChanged(@NonNull String bsb);

    void onBsbComplete(String input);

    void onBsbFocusLost();

    boolean consumeSuppressFlag();

    void onAccountNameChanged(String accountName);

    void onAccountNumberChanged(String accountNumber);

    void onAccountNumberFocusLost();

    void autoFillAccountName();
  }

  interface BsbAccountView extends PayeeBaseView {

    void setAccountName(String fullName);

    void setBsb(String formattedBsb);

    void showBsbError(@StringRes int errorString, boolean bad);

    void clearBsbInput();

    void setAccountNumber(String formattedAccount);

    void showAccountNumberError(@StringRes int errorString);

    void addBsbFocusListener();

    void removeBsbFocusListener();

    void clearBsbError();

    void clearAccountNumberError();

    void hideProgress();

    void showProgress();

    void hideBankName();

    void showBankName(String bankName);

    void showAccountNameError(@StringRes int title, @StringRes int message);

    void clearAccountNameError();

    void showBsbRequiredError(boolean b);

    void showBsbInvalidError(boolean b);

  }

  /**
   * Adds nothing to PayeeBaseNavigation; it gives the presenter's router type parameter a type of
   * its own for this screen.
   */
  interface BsbAccountRouter extends PayeeBaseNavigation {

  }

  interface BsbAccountModel extends PayeeBaseModel {

    String getAccountName();

    String getBsb();

    String getAccountNumber();

    void setBsb2(String bsb);

    void setAccountNumber2(String accountNumber);

    void setAccountName(String fullName);

    void submitBeneficiary(String accountName);

    void cancelLookup();

    /**
     * Takes the number plus a flag telling whether the input has just been left, and returns the
     * result of the check.
     */
    boolean validateAccountNumber(String accountNumber, boolean justLeftInput);

    @Nullable
    CachedBankInfo getCreatedBeneficiary();
  }

  interface BsbAccountPayeeViewListener extends PayeeBasePresenter {

    void setBsbValid(boolean valid);

    void clearErrors();

    void setAccountNumberValid(boolean valid);

    void setAccountNameValid(boolean valid);

    void showLoading(boolean isLoading);

    void renderState(@NonNull BsbAccountState state);

    void showBsbError();

    void showBsbLookupError();

    void showDuplicateError();

    void showAccountNameError();

    void showAccountNumberError();

    void showAccountNumberInvalid();

    void showSaveError();
  }

  /**
   * The four states passed to renderState on the view listener.
   */
  enum BsbAccountState {
    IDLE,
    BUSY,
    SUCCESS,
    ERROR
  }
}
