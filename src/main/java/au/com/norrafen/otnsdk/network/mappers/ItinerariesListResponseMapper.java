/*
 * Maps an itineraries list response into cached itineraries on an all-or-nothing basis. Each
 * itinerary is converted together with its countries and parsed dates. If any one cannot be
 * converted, the whole result is null instead of a partial list. Each travel country becomes a
 * CachedCountry carrying name, code and states. Callers therefore have to handle a null list as
 * well as an empty one.
 */
package au.com.norrafen.otnsdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.otnsdk.cache.CachedCountry;
import au.com.norrafen.otnsdk.cache.CachedItinerary;
import au.com.norrafen.otnsdk.network.DateParseUtil;
import au.com.norrafen.otnsdk.network.models.ItinerariesListResponse;
import au.com.norrafen.otnsdk.network.models.Itinerary;
import au.com.norrafen.otnsdk.network.models.TravelCountry;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ItinerariesListResponseMapper implements DomainMapper<ItinerariesListResponse, List<CachedItinerary>> {
    @Override
    public List<CachedItinerary> map(ItinerariesListResponse apiResponse) {
        final List<CachedItinerary> mappedCacheList = new ArrayList<>();
        for (Itinerary response : apiResponse.itineraries) {
            CachedItinerary cache = convertFromResponseItinerary(response);
            if (cache != null) {
                mappedCacheList.add(cache);
            } else {
                // One bad itinerary discards all the earlier ones. An empty response list yields
                // an empty list, not null.
                return null;
            }
        }
        return mappedCacheList;
    }

    private CachedItinerary convertFromResponseItinerary(Itinerary responseItinerary) {
        CachedItinerary cachedItinerary = new CachedItinerary();
        List<CachedCountry> cacheCountries = convertFromResponseCountiesList(responseItinerary.countries);

        // An itinerary is rejected unless it has a token and at least one country; the token
        // becomes its cache id.
        if (cacheCountries != null && !cacheCountries.isEmpty() && responseItinerary.itineraryToken != null) {
            cachedItinerary.setCountries(cacheCountries);
        } else{
            return null;
        }

        cachedItinerary.setContactNumber(responseItinerary.contactNumber);
        cachedItinerary.setEmailAddress(responseItinerary.emailAddress);
        try {
            cachedItinerary.setFromDate(DateParseUtil.parse(responseItinerary.fromDate));
            cachedItinerary.setToDate(DateParseUtil.parse(responseItinerary.toDate));
        } catch (ParseException e) {
            // A date that is not in yyyy-MM-dd form rejects the itinerary rather than leaving a
            // null date.
            return null;
        }
        cachedItinerary.setToken(responseItinerary.itineraryToken);
        cachedItinerary.setLargeExpenses(responseItinerary.largeExpenses);
        cachedItinerary.setUseAtmFrequently(responseItinerary.useAtmFrequently);
        return cachedItinerary;
    }

    private List<CachedCountry> convertFromResponseCountiesList(List<TravelCountry> responseCountries) {
        final List<CachedCountry> countryCached = new ArrayList<>();
        for (TravelCountry item : responseCountries) {
            CachedCountry country = convertFromResponseCountry(item);
            if (country != null){
                countryCached.add(country);
            } else{
               return null;
            }
        }
        return countryCached;
    }

    private CachedCountry convertFromResponseCountry(TravelCountry travelCountry) {
        CachedCountry cachedCountry = new CachedCountry();
        cachedCountry.setName(travelCountry.countryName);
        // The code here is whatever countryCode the itinerary carries, and no alpha-2 code is set.
        cachedCountry.setCode(travelCountry.countryCode);
        cachedCountry.setStates(travelCountry.states);
        return cachedCountry;
    }

    @Override
    public Class<ItinerariesListResponse> getApiResponseType() {
        return null;
    }
}
