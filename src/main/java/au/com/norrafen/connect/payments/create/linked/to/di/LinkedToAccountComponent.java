/*
 * Contract the fragment calls: getPresenter supplies the screen presenter, and inject fills a
 * LinkedToAccountFragment's dependencies.
 */
package au.com.norrafen.connect.payments.create.linked.to.di;

import au.com.norrafen.connect.payments.create.linked.to.LinkedToAccountContract;
import au.com.norrafen.connect.payments.create.linked.to.impl.LinkedToAccountFragment;

public interface LinkedToAccountComponent {
    LinkedToAccountContract.LinkedToAccountPresenter getPresenter();

    void inject(LinkedToAccountFragment fragment);
}
