/*
 * Itinerary fields sent when creating or updating an itinerary, wrapped by CreateItineraryRequest
 * or UpdateItineraryRequest.
 */
package au.com.norrafen.otnsdk.network.models;

import java.util.List;

public class ItineraryRequest {


    public String contactNumber;

    public String emailAddress;

    public String fromDate;

    public String toDate;

    public boolean largeExpenses;

    public boolean useAtmFrequently;

    public String comments;

    public List<CountryRequest> countries;

    /**
     * Each country is sent by its code alone.
     */
    public static class CountryRequest {

        public String countryCode;
    }
}
