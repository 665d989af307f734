/*
 * Mutable wrapper around a list of PaymentMethod. The list starts null and is stored and returned
 * exactly as given.
 */
package au.com.norrafen.account.model;

import java.util.List;

/**
 * The payment methods available between two accounts.
 */
public class PaymentMethods {
    private List<PaymentMethod> methods;

    public List<PaymentMethod> getMethods() {
        return methods;
    }

    public void setMethods(List<PaymentMethod> methods) {
        this.methods = methods;
    }

}
