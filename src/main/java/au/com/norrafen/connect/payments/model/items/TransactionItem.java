/*
 * List item of type 14 pairing payment information with a single transaction.
 */
package au.com.norrafen.connect.payments.model.items;

import au.com.norrafen.connect.sdk.payments.domain.Transaction;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;

public class TransactionItem extends PaymentInformationItem {

  private final Transaction transaction;

  public TransactionItem(PaymentInformation information, Transaction transaction) {
    super(14, information);
    this.transaction = transaction;
  }

  public Transaction getTransaction() {
    return transaction;
  }

  @Override
  public boolean isPendingNewBeneficiary() {
    // Narrows the parent check to this transaction: the payment must be pending a new beneficiary
    // and this transaction flagged newBeneficiary; a null transaction gives false.
    return super.isPendingNewBeneficiary()
        && transaction != null
        && transaction.newBeneficiary;
  }
}
