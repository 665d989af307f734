package au.com.norrafen.connect.payments.bottomnav;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.sdk.payments.domain.PaymentActionCount;

/**
 * Contract types for the bottom navigation screen: its tabs, the action count status values, and
 * the model, presenter and view roles.
 */
public interface BottomNavContract extends MvpContracts {

    enum BottomNavTab {
        TAB_ACCOUNT,
        TAB_PAYMENT,
        TAB_CREATE_PAYMENT,
        TAB_MORE
    }

    enum ActionCountStatus {
        IDLE,
        BUSY,
        SUCCESS,
        ERROR,
        ERROR_AUTH_PERMISSION
    }

    /**
     * getActionCount is nullable, so callers must handle a missing count.
     */
    interface BottomNavModel extends Model2 {
        @Nullable
        PaymentActionCount getActionCount();

        void setActionCount(PaymentActionCount actionCount);
    }

    interface BottomNavPresenter extends Presenter<PaymentBadgeView, BottomNavModel, BottomNavTabsView> {
        void updateActionCount(PaymentActionCount actionCount);

        int getBadgeCount();
    }

    interface BottomNavTabsView extends Navigator {
    }

    interface PaymentBadgeView extends View2 {
        void navigateToDefault();
        void navigateTo(String destination);
    }

    interface PaymentActionCountListener extends ModelListener {
    }
}
