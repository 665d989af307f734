/*
 * Reply listing itineraries, where retrieveTravelNotificationsResponse is read directly as the
 * itinerary array.
 */
package au.com.norrafen.otnsdk.network.models;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItinerariesListResponse extends NabResponse{

    @SerializedName("retrieveTravelNotificationsResponse")
    public List<Itinerary> itineraries;
}
