/*
 * A country within a received itinerary, with an optional list of states.
 */
package au.com.norrafen.otnsdk.network.models;

import java.util.List;

public class TravelCountry {

    public String countryCode;

    public String countryName;

    public List<String> states;
}
