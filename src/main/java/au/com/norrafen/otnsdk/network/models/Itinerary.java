/*
 * One itinerary as received, with its dates as yyyy-MM-dd strings.
 */
package au.com.norrafen.otnsdk.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Itinerary {

    /**
     * The JSON itineraryId is read into this field and later becomes the cached token.
     */
    @SerializedName("itineraryId")
    public String itineraryToken;

    public String contactNumber;

    public String emailAddress;

    public String fromDate;

    public String toDate;

    public boolean largeExpenses;

    public boolean useAtmFrequently;

    public String comments;

    public List<TravelCountry> countries;

}
