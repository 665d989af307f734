/*
 * Keeps three address lines in public final fields set once by the constructor. Being Serializable
 * with only String fields, it can be written by Java serialization without extra code.
 */
package au.com.norrafen.connect.sdk.payments.domain;

import java.io.Serializable;

/**
 * Up to three address lines of an account owner or a bank, as a payment's details give them.
 */
public class Address implements Serializable {
    public final String addressLine1;
    public final String addressLine2;
    public final String addressLine3;

    public Address(String addressLine1, String addressLine2, String addressLine3) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressLine3 = addressLine3;
    }
}
