/*
 * Holds the last selected page index, starting at 0, and hands it to each view it binds, so the
 * pager returns to the same page.
 */
package au.com.norrafen.connect.whatsnew.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.whatsnew.WhatsNewContract;

public class WhatsNewPresenter
    extends BasePresenter<WhatsNewContract.View2, WhatsNewContract.Model2, MvpContracts.Navigator>
    implements WhatsNewContract.Presenter {

    private int pageIndex;

    public WhatsNewPresenter(@NonNull WhatsNewContract.Model2 model) {
        super(model);
    }

    @Override
    protected void onBindView(@NonNull WhatsNewContract.View2 view) {
        view.showPosition(pageIndex);
    }

    @Override
    public void onPositionSelected(int position) {
        // This only records the index; the view moves to it only when the presenter next binds.
        pageIndex = position;
    }
}
