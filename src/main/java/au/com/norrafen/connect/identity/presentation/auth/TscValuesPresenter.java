/*
 * Tracks a list of TSC values and enables submit only when every value is exactly eight characters
 * long. setValues stores the list and updates the view's submit button. onSubmitClicked passes
 * that same list to the navigator.
 */
package au.com.norrafen.connect.identity.presentation.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.presentation.base.BasePresenter;

import java.util.ArrayList;

public class TscValuesPresenter extends BasePresenter<TscValuesPresenter.TscValuesView, TscValuesPresenter.TscValuesNavigator> {

    /**
     * Null until setValues is first called. onSubmitClicked forwards this reference as it is.
     */
    private ArrayList<String> values;

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
    }

    /**
     * Checks only the length of each string, not its characters. For example, "1234567" fails,
     * while an empty list passes.
     */
    private boolean allValuesEightDigits() {
        for (String value : values) {
            if (value.length() != 8) {
                return false;
            }
        }
        return true;
    }

    public void onSubmitClicked() {
        getRouter().submitValues(values);
    }

    public void setValues(ArrayList<String> values) {
        this.values = values;

        // The button state is recalculated on every call, so replacing the list can turn submit
        // off again.
        if (allValuesEightDigits()) {
            getView().setSubmitEnabled(true);
        } else {
            getView().setSubmitEnabled(false);
        }
    }

    public interface TscValuesView extends BasePresenter.View2 {
        void setSubmitEnabled(boolean enabled);
    }

    public interface TscValuesNavigator extends BasePresenter.Router {
        void submitValues(ArrayList<String> values);
    }
}
