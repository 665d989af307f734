/*
 * Narrows the base payee contract for screens where the user enters a name: each nested interface
 * extends its base counterpart and adds name entry, success, not-found and empty-state display,
 * save, cancel and delete actions, and start and stop hooks. The screen presenter keeps the same
 * three type parameters but bounds them by these narrower interfaces, so one implementation can
 * use both sets of methods.
 */
package au.com.norrafen.connect.payments.create.domestic.payee;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;

public interface PayeeContract extends PayeeBaseContract{

    interface PayeeView extends PayeeBaseView {
        void showName(String name);
        void showField(String value, boolean visible);
        void showSelectedAccount(DomesticBeneficiarySelection beneficiary);

        void showMessage(@StringRes int message, @StringRes int header);

        void hideLoading();

        void showLoading();

        void showEmptyState();

        void hideEmptyState();

        void showSuccess();

        void hideNotFound();

        void showBusinessErrors();

        void clearErrors();

        void showSaved2();

        void showPayeeNotSaved();
    }

    interface PayeeModel extends PayeeBaseModel {
        String getName();

        void setName(String fread);

        void reset();

        @NonNull
        PayeeState getState();
    }

    interface PayeePresenter extends PayeeBasePresenter {
        void setState(@NonNull PayeeState state);

        void refresh();

        void save();

        void submit();

        void clearForm();

        void cancel();

        void retry();
    }

    interface PayeeNavigation extends PayeeBaseNavigation {
        void navigateToAccounts();

        void goBack();
    }

    interface PayeeScreenPresenter<ViewT extends PayeeView, ModelT extends PayeeModel, NavigationT extends PayeeNavigation> extends PayeeBaseScreenPresenter<ViewT, ModelT, NavigationT> {


        void onNameEntered(String fname);
        void onSaveClicked();

        void onCancelClicked();

        void onDeleteClicked();

        void onStart();

        void onStop();
    }

    /**
     * Read through PayeeModel.getState and written through PayeePresenter.setState; unlike the
     * base state it has NOT_FOUND and SUCCESS but no BENEFICIARY_CREATED or BUSINESS_ERRORS.
     */
    enum PayeeState {IDLE, BUSY, ERROR, NOT_FOUND, SUCCESS}
}
