/*
 * Declares the roles of the phone payee screen, each extending a matching PayeeContract role. The
 * model holds the selected CountryListLoader.Country, and the country view shows the list and a
 * chosen CountryItem. The sub view reports a picked Country, and PhonePayeePresenter binds the
 * country view, model and sub view as its three type arguments.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.data.CountryListLoader;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.model.CountryItem;

public interface PhonePayeeContract extends PayeeContract {

    interface PhonePayeeView extends PayeeContract.PayeeModel {
        void setSelection(CountryListLoader.Country item);

        CountryListLoader.Country getSelection();
    }

    interface PhonePayeeBaseView extends PayeeContract.PayeePresenter {
    }

    interface PhonePayeeCountryView extends PayeeContract.PayeeView {
        void showCountryList();

        void showSelectedAccount(@NonNull CountryItem account);
    }

    interface PhonePayeeSubView extends PayeeContract.PayeeNavigation {

        void onItemSelected(@NonNull CountryListLoader.Country account);
    }

    interface PhonePayeePresenter extends PayeeContract.PayeeScreenPresenter<PhonePayeeCountryView, PhonePayeeView, PhonePayeeSubView> {

        void setState(@NonNull CountryListLoader.Country account);

        void onBackPressed();

        enum PhonePayeeDialog {
            NONE,
            COUNTRY_SELECT;
        }
    }
}
