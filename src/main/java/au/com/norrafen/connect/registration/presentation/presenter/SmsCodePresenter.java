/*
 * Handles entry of an SMS code during registration: onCreate recovers QR data from saved state,
 * onCodeChanged records each edit and enables submit only at exactly eight characters, and
 * submitCode either shows an error or hands the QR data and code to the router.
 */
package au.com.norrafen.connect.registration.presentation.presenter;

import android.os.Bundle;

import au.com.norrafen.connect.common.presentation.base.BasePresenter;

public class SmsCodePresenter extends BasePresenter<SmsCodePresenter.SmsView, SmsCodePresenter.SmsNavigator> {

    public interface SmsView extends BasePresenter.View2 {
        void showError();

        void setSubmitEnabled(boolean isVisible);
    }

    public interface SmsNavigator extends BasePresenter.Router {
        void showResend();
        void onVerified(String qrCode, String smsToken);
    }

    private String qrData;
    private String smsCode;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // Without saved qr_data only an error is logged and qrData stays null, which submitCode
        // would then pass to onVerified.
        if (state != null && state.containsKey("qr_data")) {
            qrData = state.getString("qr_data");
        } else {
            timber.log.Timber.e("Shouldn't be able to launch this presenter without qr data");
        }

    }

    public void submitCode() {
        // The code must be set and parse as an int; for example 12345678 passes.
        if(smsCode == null || !isNumeric(smsCode)) {
            getView().showError();
        } else {
            getRouter().onVerified(qrData, smsCode);
        }
    }

    public void resendSms() {
        getRouter().showResend();
    }

    private boolean isNumeric(String str) {
        boolean result = true;
        try {
            Integer.parseInt(str);
        } catch (Exception e) {
            result = false;
            timber.log.Timber.e("Invalid SMS code entered");
        }
        return result;
    }

    public void onCodeChanged(String newCode) {
        smsCode = newCode;
        // Length alone decides, since exactly 8 already rules out empty; 7 or 9 characters disable
        // submit.
        boolean enabled = !smsCode.isEmpty() && smsCode.length() == 8;
        getView().setSubmitEnabled(enabled);
    }

}
