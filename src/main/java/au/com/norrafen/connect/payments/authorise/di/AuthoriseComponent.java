/*
 * Entry points for the authorise screen's dependency graph: obtain a presenter, or inject an
 * activity's fields.
 */
package au.com.norrafen.connect.payments.authorise.di;

import au.com.norrafen.connect.payments.authorise.AuthoriseContract;
import au.com.norrafen.connect.payments.authorise.impl.AuthorisePaymentsActivity;

public interface AuthoriseComponent {

    AuthoriseContract.AuthorisePresenter getPresenter();
    
    void inject(AuthorisePaymentsActivity activity);

}
