/*
 * Cacheable config holding the default payment method for a domestic payment, with an enum that
 * turns server strings into a method. Every instance has the same model id and compares equal to
 * any other.
 */
package au.com.norrafen.connect.sdk.identity.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

public class CreateDomesticPaymentConfig implements Cacheable<CreateDomesticPaymentConfig> {

    private PaymentMethod defaultPaymentMethod;

    public CreateDomesticPaymentConfig() {}

    public CreateDomesticPaymentConfig(PaymentMethod defaultPaymentMethod) {
        this.defaultPaymentMethod = defaultPaymentMethod;
    }

    public PaymentMethod getDefaultPaymentMethod() {
        return defaultPaymentMethod;
    }

    @NonNull
    @Override
    public String getModelId() {
       return CreateDomesticPaymentConfig.class.getName();
    }

    @Override
    public int compareTo(@NonNull CreateDomesticPaymentConfig another) {
        return 0;
    }

    public enum PaymentMethod {
        FASTER_PAY("FASTER_PAY"), OVERNIGHT("OVERNIGHT"), UNKNOWN("UNKNOWN");

        private String code;

        PaymentMethod(String code) {
            this.code = code;
        }

        /**
         * Matching ignores case, so "overnight" gives OVERNIGHT. Null or any unmatched text, such
         * as "NPP", falls back to UNKNOWN instead of throwing.
         */
        public static PaymentMethod fromString(String pm) {
            for (PaymentMethod v : PaymentMethod.values()) {
                if (v.code.equalsIgnoreCase(pm)) return v;
            }
            return PaymentMethod.UNKNOWN;
        }
    }
}
