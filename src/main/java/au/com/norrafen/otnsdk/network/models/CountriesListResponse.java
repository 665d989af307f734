/*
 * Gson model of the countries list reply: a countriesResponse object holding a record count and
 * the country array that CountriesListResponseMapper reads.
 */
package au.com.norrafen.otnsdk.network.models;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountriesListResponse extends NabResponse {

    @SerializedName("countriesResponse")
    public countriesResponse countriesResponse;

    public static class countriesResponse{

        @SerializedName("totalRecords")
        public int totalRecords;

        @SerializedName("countries")
        public List<Country> countries;
    }

}
