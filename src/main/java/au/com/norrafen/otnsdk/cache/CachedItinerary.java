/*
 * Holds a travel itinerary in the form the SDK caches: contact details, two spending flags, a date
 * range and the countries visited. ItinerariesListResponseMapper fills it from a response, and
 * ItineraryRequestMapper turns it back into an outgoing request body. Both sorting and the cache
 * id use the token.
 */
package au.com.norrafen.otnsdk.cache;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.List;

public class CachedItinerary implements Cacheable {

    private String token;
    private String contactNumber;
    private String emailAddress;
    private boolean largeExpenses;
    private boolean useAtmFrequently;
    /**
     * Both dates hold a zero-based month, as DateParseUtil stores it; one is added back when they
     * are formatted for a request.
     */
    private CalendarDate fromDate;
    private CalendarDate toDate;
    private List<CachedCountry> countries;


    @Override
    public int compareTo(Object o) {
        // The argument is cast, so anything that is not a CachedItinerary throws
        // ClassCastException; the ordering is plain String order of the tokens.
        return compareToken((CachedItinerary) o);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(final String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public boolean isLargeExpenses() {
        return largeExpenses;
    }

    public void setLargeExpenses(final boolean largeExpenses) {
        this.largeExpenses = largeExpenses;
    }

    public boolean isUseAtmFrequently() {
        return useAtmFrequently;
    }

    public void setUseAtmFrequently(final boolean useAtmFrequently) {
        this.useAtmFrequently = useAtmFrequently;
    }

    public List<CachedCountry> getCountries() {
        return countries;
    }

    public void setCountries(final List<CachedCountry> countries) { this.countries = countries; }

    public CalendarDate getFromDate() {
        return fromDate;
    }

    public void setFromDate(final CalendarDate fromDate) {
        this.fromDate = fromDate;
    }

    public CalendarDate getToDate() {
        return toDate;
    }

    public void setToDate(final CalendarDate toDate) {
        this.toDate = toDate;
    }

    //Cacheable implementation
    @NonNull
    @Override
    public String getModelId() {
        return token;
    }

    public int compareToken(final CachedItinerary other) {
        if (other != null) {
            return this.token.compareTo(other.getToken());
        }
        // A null other ranks this itinerary after it by returning 1.
        return 1;
    }
}
