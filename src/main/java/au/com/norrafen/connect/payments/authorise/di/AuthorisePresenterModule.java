/*
 * Supplies the presenter binding: each call wraps the given interactor and session manager in a
 * new AuthorisePresenterImpl, and nothing is cached here.
 */
package au.com.norrafen.connect.payments.authorise.di;

import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.payments.authorise.AuthoriseContract;
import au.com.norrafen.connect.payments.authorise.impl.AuthorisePaymentsPresenter;
import au.com.norrafen.connect.payments.authorise.impl.AuthorisePresenterImpl;

public class AuthorisePresenterModule {
	AuthoriseContract.AuthorisePresenter providePresenter(AuthorisePaymentsPresenter interactor, SessionManager sessionManager) {
		return new AuthorisePresenterImpl(interactor, sessionManager);
	}
}
