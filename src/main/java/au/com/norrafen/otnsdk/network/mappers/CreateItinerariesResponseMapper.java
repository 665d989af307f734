/*
 * Extracts the new itinerary id from a create-itinerary response by reading the
 * createTravelNotificationResponse wrapper.
 */
package au.com.norrafen.otnsdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.otnsdk.network.models.CreateItineraryResponse;

public class CreateItinerariesResponseMapper implements DomainMapper<CreateItineraryResponse, String> {
    @Override
    public String map(CreateItineraryResponse apiResponse) {
        // The id string is returned as sent, or null if the inner object lacks it.
        return apiResponse.mItineraryResponse.itineraryId;
    }

    @Override
    public Class<CreateItineraryResponse> getApiResponseType() {
        return CreateItineraryResponse.class;
    }
}
