/*
 * Supplies the what's-new presenter by wrapping the given interactor in a new WhatsNewPresenter on
 * each call.
 */
package au.com.norrafen.connect.whatsnew.di;

import au.com.norrafen.connect.whatsnew.WhatsNewContract;
import au.com.norrafen.connect.whatsnew.impl.WhatsNewInteractor;
import au.com.norrafen.connect.whatsnew.impl.WhatsNewPresenter;

public class WhatsNewModule {

    WhatsNewContract.Presenter providePresenter(WhatsNewInteractor interactor) {
        return new WhatsNewPresenter(interactor);
    }
}
