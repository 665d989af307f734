/*
 * Request body for updating an itinerary, with the same fields nested under
 * updateTravelNotificationRequest.
 */
package au.com.norrafen.otnsdk.network.models;

import au.com.norrafen.coreSdk.api.NabRequest;

import com.google.gson.annotations.SerializedName;

public class UpdateItineraryRequest extends NabRequest {

    @SerializedName("updateTravelNotificationRequest")
    public ItineraryRequest itineraryRequest;
}
