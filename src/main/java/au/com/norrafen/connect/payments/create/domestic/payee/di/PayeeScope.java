/*
 * Groups the payee screen's roles as empty sub-interfaces of PayeeContract types, with PayeeResult
 * binding PayeeScreenPresenter to PayeeDetails as view, PayeeModel as model and PayeeInfo as
 * navigation.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.di;

import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract;

/**
 * This interface defines the contract types for the payee screen.
 */
public interface PayeeScope extends PayeeContract {

    interface PayeeResult extends PayeeScreenPresenter<PayeeDetails, PayeeModel, PayeeInfo> {
    }

    interface PayeeSummary extends PayeePresenter {
    }

    interface PayeeModel extends PayeeContract.PayeeModel {
    }

    interface PayeeDetails extends PayeeView {
    }

    interface PayeeInfo extends PayeeNavigation {
    }
}
