package au.com.norrafen.connect.whatsnew.di;

import au.com.norrafen.connect.whatsnew.WhatsNewContract;
import au.com.norrafen.connect.whatsnew.impl.WhatsNewActivity;

/**
 * This component is the bridge between a {@link WhatsNewActivity}
 * and a {@link WhatsNewContract.Presenter}
 */
public interface WhatsNewComponent {

    /**
     * Fills the activity's members. Only a component built with an AppComponent can exist to call
     * this.
     */
    void inject(WhatsNewActivity countryActivity);

    /**
     * This method is used to obtain a presenter for a view.
     *
     * @return A new instance of a presenter implementation.
     */
    WhatsNewContract.Presenter getPresenter();
}
