/*
 * Enum singleton factory whose get builds a new, empty TransactionFilterHostModel on every call,
 * so instances are never shared.
 */
package au.com.norrafen.connect.transactionfilter.host.impl;

import dagger.internal.Factory;

public enum TransactionFilterHostModelFactory implements Factory {

    INSTANCE;

    @Override
    public Object get() {
        return this.createModel();
    }

    public TransactionFilterHostModel createModel() {
        return new TransactionFilterHostModel();
    }

    public static Factory<TransactionFilterHostModel> provideFactory() {
        return INSTANCE;
    }
}
