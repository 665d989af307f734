/*
 * Declares the roles for payee-creation screens as nested interfaces: a view that shows loading,
 * errors, dialogs and form sections, a model holding the source account, beneficiary, reference
 * and validity, a presenter that listens to the model, a navigator that goes back or hands a
 * selection on with priority options, and a generic screen presenter with lifecycle and retry
 * hooks. The screen presenter's type parameters are bounded by the base view, model and
 * navigation, so a narrower contract can plug in its own subtypes. The model also extends the
 * progress listener, so it is the object that receives progress callbacks.
 */
package au.com.norrafen.connect.payments.create.domestic.payee;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import au.com.norrafen.account.model.CachedPayee;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;

public interface PayeeBaseContract extends MvpContracts {

    interface PayeeProgressListener {
        void onProgress(boolean inProgress);

        void onProgressDone();
    }

    interface PayeeBaseView extends View2 {
        void showLoadingIndicator();

        void hideLoadingIndicator();

        void showAccountSelector();

        void showMessageRes(@StringRes int message);

        void setSubmitEnabled(boolean enabled);

        void showErrors(String[] errors);

        void showDialog(@StringRes int title, @StringRes int message);

        void showToast(String s);

        void showNotFound();

        void showSaved();

        void showEmpty();

        void showForm();

        void hideForm();

        void showBusinessForm();

        void hideBusinessForm();
    }

    interface PayeeBaseModel extends Model2, PayeeProgressListener {
        void setAccount(@NonNull DomesticPaymentAccount fromAccount);

        void setBeneficiary(@NonNull DomesticPaymentBeneficiary beneficiary);

        void setReference(String s);

        void setSaveEnabled(boolean enabled);

        @NonNull
        DomesticPaymentAccount getAccount();

        @NonNull
        DomesticPaymentBeneficiary getBeneficiary();

        @NonNull
        CachedPayee getBankConfig();

        DomesticBeneficiarySelection getSelectedTo();

        String getReference();

        boolean isSaved();

        String[] getErrors();

        boolean isBusiness();

        boolean isValid();

        void clearSelection();

        void resetModel();
    }

    interface PayeeBasePresenter extends ModelListener {
        void setBaseState(@NonNull PayeeBaseState state);

        void onBusinessToggle();

        void onRefresh();

        void onBack();
    }

    interface PayeeBaseNavigation extends Navigator {
        void navigateBack();

        void navigateToSelection(DomesticBeneficiarySelection selection, PriorityOptions priorityOptions);
    }

    interface PayeeBaseScreenPresenter<ViewT extends PayeeBaseView, ModelT extends PayeeBaseModel, NavigationT extends PayeeBaseNavigation> extends Presenter<ViewT, ModelT, NavigationT> {
        void onError(String s);

        void onCreate();

        void onResume();

        void onPause();

        void onDestroy();

        void onRetry();
    }

    /**
     * Presenter-side state set through setBaseState; it is a separate type from
     * PayeeContract.PayeeState, and the two have different values.
     */
    enum PayeeBaseState {IDLE, BUSY, BENEFICIARY_CREATED, BUSINESS_ERRORS,ERROR}
}
