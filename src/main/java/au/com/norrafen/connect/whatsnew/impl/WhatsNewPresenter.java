package au.com.norrafen.connect.whatsnew.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.base.MvpContract;
import au.com.norrafen.connect.whatsnew.WhatsNewContract;

public class WhatsNewPresenter
    extends BasePresenter<WhatsNewContract.View, WhatsNewContract.Model, MvpContract.Navigator>
    implements WhatsNewContract.Presenter {

    /**
     * Starts at 0 and holds the last selected page, so a reattached view shows that page again.
     */
    private int pageIndex;

    public WhatsNewPresenter(@NonNull WhatsNewContract.Model model) {
        super(model);
    }

    @Override
    protected void onViewAttached(@NonNull WhatsNewContract.View view) {
        // Every attach rebuilds the pager at the saved page.
        view.showPosition(pageIndex);
    }

    @Override
    public void onPositionSelected(int position) {
        pageIndex = position;
    }
}
