/*
 * Exposes the linked-from screen's presenter and injects LinkedFromFragment;
 * DaggerLinkedFromComponent implements it.
 */
package au.com.norrafen.connect.payments.create.linked.from.di;

import au.com.norrafen.connect.payments.create.linked.from.LinkedFromContract;
import au.com.norrafen.connect.payments.create.linked.from.impl.LinkedFromFragment;

public interface LinkedFromComponent {
    LinkedFromContract.LinkedFromPresenter getPresenter();

    void inject(LinkedFromFragment target);
}
