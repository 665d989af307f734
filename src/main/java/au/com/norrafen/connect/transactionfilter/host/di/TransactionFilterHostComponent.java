/*
 * Contract of the host screen's component: inject fills a host activity's members, and
 * getPresenter hands out a presenter.
 */
package au.com.norrafen.connect.transactionfilter.host.di;

import au.com.norrafen.connect.transactionfilter.host.TransactionFilterHostContract;
import au.com.norrafen.connect.transactionfilter.host.impl.TransactionFilterHostActivity;

public interface TransactionFilterHostComponent {
  void inject(TransactionFilterHostActivity target);

  TransactionFilterHostContract.Presenter getPresenter();
}
