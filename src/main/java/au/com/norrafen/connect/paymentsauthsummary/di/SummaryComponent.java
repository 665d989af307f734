/*
 * Offers the two operations the summary screen needs from its injection graph: getting a presenter
 * and filling an activity's injected members.
 */
package au.com.norrafen.connect.paymentsauthsummary.di;

import au.com.norrafen.connect.paymentsauthsummary.PaymentsAuthSummaryContract.SummaryPresenter;
import au.com.norrafen.connect.paymentsauthsummary.impl.PaymentsAuthorisationSummaryActivity;

/**
 * Component of PaymentsAuthorisationSummary
 */
public interface SummaryComponent {
    SummaryPresenter getPresenter();

    void injectMembers(PaymentsAuthorisationSummaryActivity activity);
}
