/*
 * Coordinates the country choice on the phone payee screen between its views and the phone alias
 * model. A tap on the country selector arrives as onBackPressed, which records COUNTRY_SELECT as
 * pending and asks the navigation view to open the picker for the current selection. When a view
 * binds again, onBindView shows the model's selection and replays the pending action once.
 * setState applies a newly picked country to the model and refreshes the bound view. refresh and
 * save only show the same message on the bound view.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.impl;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.data.CountryListLoader.Country;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.common.AliasPayeeViewPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeeCountryView;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeeBaseView;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeeView;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeePresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeePresenter.PhonePayeeDialog;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeeSubView;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.model.CountryItem;
import au.com.norrafen.mobile.android.nabconnect.R;

public class PhonePayeePresenterImpl
        extends AliasPayeeViewPresenter<PhonePayeeCountryView, PhonePayeeView, PhonePayeeSubView>
        implements PhonePayeeBaseView, PhonePayeePresenter {

    // Action to replay once a view is bound again
    private PhonePayeeDialog pendingAction = PhonePayeeDialog.NONE;

    public PhonePayeePresenterImpl(final PhonePayeeView model,
                                   final CreateDomesticPaymentPresenter payAnyone) {
        super(model, payAnyone);
    }

    @Override
    protected void onBindView(@NonNull PhonePayeeCountryView view) {
        super.onBindView(view);
        // The label is rebuilt from the model on every bind, so a view bound again after the
        // picker closes shows the current country.
        view.showSelectedAccount(new CountryItem(getModel().getSelection()));
        // pendingAction is cleared once it runs, so it does not run again on later binds.
        performAction(pendingAction, view);
        pendingAction = PhonePayeeDialog.NONE;
    }

    @Override
    public void refresh() {
        final PhonePayeeCountryView view = getView();
        if (view != null) {
            view.showMessage(R.string.CT0112, R.string.CT0112);
        }
    }

    @Override
    public void save() {
        final PhonePayeeCountryView view = getView();
        if (view != null) {
            view.showMessage(R.string.CT0112, R.string.CT0112);
        }
    }

    @Override
    public void onBackPressed() {
        // Recorded before navigating, so the next onBindView after the picker closes calls
        // showCountryList.
        pendingAction = PhonePayeeDialog.COUNTRY_SELECT;
        final PhonePayeeSubView subview = getNavigation();
        if (subview != null) {
            subview.onItemSelected(getModel().getSelection());
        }
    }

    @Override
    public void setState(final @NonNull Country country) {
        // Picking the country that is already selected changes nothing, so the typed name is kept.
        // For example, choosing Country.DEFAULT again while it is still selected returns here.
        if (country.equals(getModel().getSelection())) {
            return;
        }

        // A different country clears the name on the model before the selection changes.
        getModel().setName("");

        getModel().setSelection(country);

        final PhonePayeeCountryView view = getView();
        // With no view bound, only the model changes; the next onBindView then shows the new
        // country.
        if (view != null) {
            view.showSelectedAccount(new CountryItem(country));
            view.showCountryList();
        }
    }

    @VisibleForTesting
    void performAction(final PhonePayeeDialog action,
                       final PhonePayeeCountryView view) {
        // The view is used only when the action is not NONE, so for COUNTRY_SELECT it must be
        // non-null.
        if (action == PhonePayeeDialog.NONE) {
            return;
        }

        switch (action) {
            case COUNTRY_SELECT:
                view.showCountryList();
                break;
            default:
                break;
        }
    }
}
