/*
 * Turns the countries list response into cached countries. Only entries that have both a name and
 * an ISO alpha-3 code are kept. The mapper also reports which response class it maps.
 */
package au.com.norrafen.otnsdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.otnsdk.cache.CachedCountry;
import au.com.norrafen.otnsdk.network.models.CountriesListResponse;
import au.com.norrafen.otnsdk.network.models.Country;

import java.util.ArrayList;
import java.util.List;

public class CountriesListResponseMapper implements DomainMapper<CountriesListResponse, List<CachedCountry>> {
    @Override
    public List<CachedCountry> map(CountriesListResponse apiResponse) {
        final List<CachedCountry> mappedCacheList = new ArrayList<>();
        for (Country response : apiResponse.countriesResponse.countries) {
            // Entries missing either value are skipped rather than failing the whole list, so the
            // result may be shorter than the response, or empty.
            if (TextUtils.isNotEmpty(response.name) && TextUtils.isNotEmpty(response.isoAlpha3Code)) {
                CachedCountry cache = new CachedCountry();
                cache.setName(response.name);
                // The alpha-3 code becomes the cache id. The alpha-2 code is copied as it is and
                // may be empty or null.
                cache.setCode(response.isoAlpha3Code);
                cache.setAlpha2Code(response.isoAlpha2Code);
                mappedCacheList.add(cache);
            }
        }
        return mappedCacheList;
    }

    @Override
    public Class<CountriesListResponse> getApiResponseType() {
        return CountriesListResponse.class;
    }
}
