/*
 * Builds the outgoing itinerary request body from a cached itinerary. Countries are flattened to
 * their codes, and dates are formatted as yyyy-MM-dd strings.
 */
package au.com.norrafen.otnsdk.network.mappers;

import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.otnsdk.cache.CachedCountry;
import au.com.norrafen.otnsdk.cache.CachedItinerary;
import au.com.norrafen.otnsdk.network.DateParseUtil;
import au.com.norrafen.otnsdk.network.models.ItineraryRequest;

import java.util.ArrayList;

public class ItineraryRequestMapper {

    public ItineraryRequest map(CachedItinerary requestObject) {
        ItineraryRequest request = new ItineraryRequest();
        request.contactNumber = requestObject.getContactNumber();
        // An empty or missing email leaves the request field null instead of sending an empty
        // string.
        if (!TextUtils.isEmpty(requestObject.getEmailAddress())) {
            request.emailAddress = requestObject.getEmailAddress();
        }
        request.largeExpenses = requestObject.isLargeExpenses();
        request.useAtmFrequently = requestObject.isUseAtmFrequently();
        // Comments are always sent as an empty string, since the cached model has no comments
        // field.
        request.comments = "";
        request.countries = new ArrayList<>();
        for (CachedCountry country : requestObject.getCountries()) {
            ItineraryRequest.CountryRequest countryRequest = new ItineraryRequest.CountryRequest();
            countryRequest.countryCode = country.getCode();
            request.countries.add(countryRequest);
        }
        // A null date formats as an empty string rather than failing.
        request.fromDate = DateParseUtil.parse(requestObject.getFromDate());
        request.toDate = DateParseUtil.parse(requestObject.getToDate());
        return request;
    }
}
