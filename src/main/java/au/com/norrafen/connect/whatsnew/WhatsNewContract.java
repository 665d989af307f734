/*
 * MVP contract for the what's-new screen: the view can be told to show a position, and the
 * presenter learns which position was selected.
 */
package au.com.norrafen.connect.whatsnew;

import au.com.norrafen.connect.common.base.MvpContracts;

public interface WhatsNewContract extends MvpContracts {

    interface Model2 extends MvpContracts.Model2 {
    }

    interface View2 extends MvpContracts.View2 {
        void showPosition(int position);
    }

    interface Presenter extends MvpContracts.Presenter<WhatsNewContract.View2, WhatsNewContract.Model2, Navigator> {

        void onPositionSelected(int position);
    }

}
