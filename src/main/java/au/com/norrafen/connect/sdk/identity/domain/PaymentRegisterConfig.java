/*
 * Cacheable config with two nullable flags, a search value and an authorise value. There are no
 * setters, so an instance made with the empty constructor keeps both null. Every instance has the
 * same model id and compares equal to any other.
 */
package au.com.norrafen.connect.sdk.identity.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

public class PaymentRegisterConfig implements Cacheable<PaymentRegisterConfig> {

    private Boolean searchValue;
    private Boolean authoriseValue;

    public PaymentRegisterConfig() {}

    public PaymentRegisterConfig(Boolean searchValue, Boolean authoriseValue) {
        this.searchValue = searchValue;
        this.authoriseValue = authoriseValue;
    }

    public Boolean getSearchValue() {
        return searchValue;
    }

    public Boolean getAuthoriseValue() {
        return authoriseValue;
    }

    @NonNull
    @Override
    public String getModelId() {
        return PaymentRegisterConfig.class.getName();
    }

    @Override
    public int compareTo(@NonNull PaymentRegisterConfig another) {
        return 0;
    }
}
