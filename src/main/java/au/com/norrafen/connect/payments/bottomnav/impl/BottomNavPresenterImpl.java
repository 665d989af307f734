/*
 * Presenter that turns the model's payment action count into the payments badge. It registers
 * itself as a listener on the model at construction. When a badge view binds or a new count
 * arrives through updateActionCount, refresh chooses between showing the count, showing "99+" and
 * hiding the badge. getBadgeCount gives the fragment the raw count, which it uses to choose its
 * accessibility wording.
 */
package au.com.norrafen.connect.payments.bottomnav.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.payments.bottomnav.BottomNavContract;
import au.com.norrafen.connect.payments.bottomnav.BottomNavContract.BottomNavModel;
import au.com.norrafen.connect.payments.bottomnav.BottomNavContract.BottomNavPresenter;
import au.com.norrafen.connect.payments.bottomnav.BottomNavContract.BottomNavTabsView;
import au.com.norrafen.connect.payments.bottomnav.BottomNavContract.PaymentBadgeView;
import au.com.norrafen.connect.sdk.payments.domain.PaymentActionCount;

/**
 * Concrete presenter to manage Bottom Nav
 */
public class BottomNavPresenterImpl extends BasePresenter<PaymentBadgeView, BottomNavModel, BottomNavTabsView> implements BottomNavContract.PaymentActionCountListener, BottomNavPresenter {

    /**
     * Largest count shown as a number; anything above it is shown as "99+".
     */
    private final int maxCount = 99;
    private boolean isNotificationReceived = false;

    public BottomNavPresenterImpl(BottomNavModel model) {
        super(model);
        // Registers this presenter with the model in the constructor, before any view is bound.
        model.addListener(this);
    }

    @Override
    protected void onBindView(@NonNull PaymentBadgeView view) {
        // Keep the badge hidden until the model has an action count
        if (getModel().getActionCount() != null) {
            // Otherwise the badge would keep whatever it showed before the view was bound.
            refresh(view);
        } else {
            view.navigateToDefault();
        }
    }

    /**
     * Worked examples: 150 shows "99+", 99 shows "99", 7 shows "7", and 0 or a negative count
     * hides the badge, as does a missing count or one that is not available.
     */
    public void refresh(@NonNull PaymentBadgeView view) {
        if (getModel().getActionCount() != null && getModel().getActionCount().isAuthorisablePaymentsCountAvailable()) {
            if (getModel().getActionCount().authorisablePaymentsCount.intValue() > maxCount) {
                view.navigateTo(maxCount + "+");
            } else if (getModel().getActionCount().authorisablePaymentsCount.intValue() <= 0) {
                view.navigateToDefault();
            } else {
                view.navigateTo(String.valueOf(getModel().getActionCount().authorisablePaymentsCount));
            }

        } else {
            view.navigateToDefault();
        }

    }

    @Override
    public int getBadgeCount() {
        if (getModel().getActionCount() != null && getModel().getActionCount().isAuthorisablePaymentsCountAvailable()) {
            // Returns the raw count without the 99 cap, so the fragment's greater-than-zero test
            // sees, for example, 150.
            return getModel().getActionCount().authorisablePaymentsCount;
        } else {
            return 0;
        }
    }

    @Override
    public void updateActionCount(PaymentActionCount paymentActionCount) {
        // Stored before the refresh, so a view that binds later still picks up this count through
        // onBindView.
        getModel().setActionCount(paymentActionCount);

        // Fetch current view
        PaymentBadgeView view = getView();
        // With no bound view, the count is only stored.
        if (view != null) {
            refresh(view);
        }
    }
}
