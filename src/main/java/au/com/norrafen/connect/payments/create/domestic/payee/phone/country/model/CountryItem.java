package au.com.norrafen.connect.payments.create.domestic.payee.phone.country.model;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.data.CountryListLoader.Country;

/**
 * Wraps a Country for display. A null name or dialing code becomes "", so label, name and search
 * matching never see null.
 */
public class CountryItem {
    @NonNull
    private final Country country;
    @NonNull
    private final String label;
    @NonNull
    private final String name;
    @NonNull
    private final String dialCode;

    public CountryItem(@NonNull Country country) {
        this.country = country;
        this.name = country.getName() != null ? country.getName() : "";
        this.dialCode = country.getDialingCode() != null
                ? "+" + country.getDialingCode() : "";
        // Displayed as "Name (+code)"
        this.label = String.format("%s (%s)", name, dialCode);
    }

    @NonNull
    public Country getCountry() {
        return country;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String[] getLabels() {
        return new String[]{getLabel()};
    }

}
