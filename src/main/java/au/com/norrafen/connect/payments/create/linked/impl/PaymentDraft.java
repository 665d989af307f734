/*
 * Holds the in-progress linked transfer in plain mutable fields behind the LinkedPaymentView
 * getters and setters: source and destination accounts, amount, reference, a Clock recurrence and
 * a scheduled flag. reset() nulls the first five but leaves the scheduled flag and the state
 * reference as they are. The fields are not synchronized; only state is an AtomicReference, which
 * starts at IDLE, and none of these methods reads or writes it.
 */
package au.com.norrafen.connect.payments.create.linked.impl;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.linked.LinkedPaymentContract;
import au.com.norrafen.connect.payments.create.linked.from.model.LinkedFromAccountPresenter;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;

import java.math.BigDecimal;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class PaymentDraft extends BaseModel implements LinkedPaymentContract.LinkedPaymentView {
    private LinkedFromAccountPresenter fromAccount;
    private LinkedPaymentAccountItem toAccount;
    private BigDecimal amount;
    private String reference;
    private Clock recurrence;
    private boolean flag;
    private AtomicReference<LinkedPaymentContract.LinkedPaymentState> state = new AtomicReference<>(LinkedPaymentContract.LinkedPaymentState.IDLE);

    public PaymentDraft(ExecutorService executor, ErrorEventPublisher errorPublisher) {
        super(executor, errorPublisher);
    }

    /**
     * Goes through the setters rather than the fields, so an override of any setter also runs on
     * reset; the scheduled flag keeps its value.
     */
    @Override
    public void reset() {
        setSourceAccount(null);
        setDestinationAccount(null);
        setAmount(null);
        setReference(null);
        setPaymentAccount(null);

    }

    @Override
    public LinkedFromAccountPresenter getSourceAccount() {
        return fromAccount;
    }

    @Override
    public void setSourceAccount(LinkedFromAccountPresenter fromAccount) {
        this.fromAccount = fromAccount;
    }

    @Override
    public LinkedPaymentAccountItem getDestinationAccount() {
        return toAccount;
    }

    @Override
    public void setDestinationAccount(LinkedPaymentAccountItem toAccount) {
        this.toAccount = toAccount;
    }

    @Nullable
    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Nullable
    @Override
    public String getReference() {
        return reference;
    }

    @Override
    public void setReference(String description) {
        this.reference = description;
    }

    /**
     * Returns the recurrence stored by setPaymentAccount. It is null until set and after reset().
     */
    @Nullable
    @Override
    public Clock getPaymentAccount() {
        return recurrence;
    }

    /**
     * Stores a Clock recurrence despite the name; null is accepted and is what reset() writes.
     */
    @Override
    public void setPaymentAccount(Clock paymentType) {
        this.recurrence = paymentType;
    }

    @Override
    public void setScheduled(boolean scheduled) {
        this.flag = scheduled;
    }

    @Override
    public boolean isScheduled() {
        return flag;
    }
}
