/*
 * Request body for creating an itinerary, with the itinerary fields nested under
 * createTravelNotificationRequest.
 */
package au.com.norrafen.otnsdk.network.models;

import au.com.norrafen.coreSdk.api.NabRequest;

import com.google.gson.annotations.SerializedName;

public class CreateItineraryRequest extends NabRequest {

    @SerializedName("createTravelNotificationRequest")
    public ItineraryRequest itineraryRequest;
}
