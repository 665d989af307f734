/*
 * Reply to itinerary creation; the new id sits inside the createTravelNotificationResponse object.
 */
package au.com.norrafen.otnsdk.network.models;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

public class CreateItineraryResponse extends NabResponse {

    @SerializedName("createTravelNotificationResponse")
    public itineraryResponse mItineraryResponse;

}
