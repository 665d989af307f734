/*
 * Inner object of the create reply that carries the new itinerary id.
 */
package au.com.norrafen.otnsdk.network.models;

public class itineraryResponse{

    public String itineraryId;

}
