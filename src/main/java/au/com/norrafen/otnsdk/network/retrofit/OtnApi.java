/*
 * Declares the HTTP endpoints for countries and travel itineraries as a Retrofit interface.
 * Retrofit builds the implementation, and each method returns an unexecuted Call that the caller
 * enqueues or executes. Every path carries the query v=1, and every itinerary path has a {lob}
 * segment filled from the lob argument.
 */
package au.com.norrafen.otnsdk.network.retrofit;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.otnsdk.network.models.CountriesListResponse;
import au.com.norrafen.otnsdk.network.models.CreateItineraryRequest;
import au.com.norrafen.otnsdk.network.models.CreateItineraryResponse;
import au.com.norrafen.otnsdk.network.models.ItinerariesListResponse;
import au.com.norrafen.otnsdk.network.models.UpdateItineraryRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface OtnApi {
    @GET("info/countries?v=1")
    Call<CountriesListResponse> getCountries();

    @GET("customer/{lob}/travel/itineraries?v=1")
    Call<ItinerariesListResponse> getItineraries(@Path(value = "lob") String lob);

    @PUT("customer/{lob}/travel/itinerary?v=1")
    Call<CreateItineraryResponse> createItinerary(@Path(value = "lob") String lob, @Body CreateItineraryRequest itinerary);

    /**
     * Update goes out as POST to the id-qualified path, while create uses PUT without an id. The
     * id segment is filled from the id argument, and the reply is decoded as a plain NabResponse.
     */
    @POST("customer/{lob}/travel/itinerary/{id}?v=1")
    Call<NabResponse> updateItinerary(@Path(value = "lob") String lob, @Path(value = "id") String id, @Body UpdateItineraryRequest itinerary);

    @DELETE("customer/{lob}/travel/itinerary/{id}?v=1")
    Call<NabResponse> deleteItinerary(@Path(value = "lob") String lob, @Path(value = "id") String id);
}
