/*
 * Creates a Gson that reads and writes java.util.Date in the shared date pattern and uses
 * dedicated type adapters for the API's string-wrapped amount, rate and date types. getGson merges
 * the default adapter map with the custom one, where the custom map wins on any shared type, and
 * registers each entry. Each call builds a fresh GsonBuilder and Gson, so nothing is cached
 * between calls.
 */
package au.com.norrafen.coreSdk;

import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiCurrencyAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiPositiveAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiRateString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateIsoString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateTimeUtcString;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.ApiAmountStringTypeAdapter;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.ApiCurrencyAmountStringTypeAdapter;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.ApiDateIsoStringTypeAdapter;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.ApiDateStringTypeAdapter;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.ApiDateTimeUtcStringTypeAdapter;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.ApiPositiveAmountStringTypeAdapter;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.ApiRateStringTypeAdapter;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.UtcDateTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class GsonProvider {
    public final Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Dates use CoreServiceConfigurationProvider.DATE_FORMAT, in UTC.
        gsonBuilder.registerTypeAdapter(Date.class, new UtcDateTypeAdapter(CoreServiceConfigurationProvider.DATE_FORMAT));

        // Custom adapters override default ones registered for the same type
        Map<Type, Object> typeAdapters = new HashMap<>(getDefaultTypeAdapters());
        typeAdapters.putAll(getCustomTypeAdapters());

        // Keys are unique after the merge, so the HashMap's unordered iteration does not change
        // which adapter each type gets.
        for (Map.Entry<Type, Object> entries : typeAdapters.entrySet()) {
            gsonBuilder.registerTypeAdapter(entries.getKey(), entries.getValue());
        }

        Gson gson = gsonBuilder.create();
        return gson;
    }

    /**
     * Returns a new mutable map of seven entries on each call, so the caller may change it freely.
     */
    public final Map<Type, Object> getDefaultTypeAdapters() {
        Map<Type, Object> typeAdapters = new HashMap<Type, Object>();
        typeAdapters.put(ApiDateIsoString.class, new ApiDateIsoStringTypeAdapter());
        typeAdapters.put(ApiDateString.class, new ApiDateStringTypeAdapter());
        typeAdapters.put(ApiDateTimeUtcString.class, new ApiDateTimeUtcStringTypeAdapter());
        typeAdapters.put(ApiAmountString.class, new ApiAmountStringTypeAdapter());
        typeAdapters.put(ApiCurrencyAmountString.class, new ApiCurrencyAmountStringTypeAdapter());
        typeAdapters.put(ApiPositiveAmountString.class, new ApiPositiveAmountStringTypeAdapter());
        typeAdapters.put(ApiRateString.class, new ApiRateStringTypeAdapter());

        return typeAdapters;
    }

    public final Map<Type, Object> getCustomTypeAdapters() {
        // Empty and immutable, so the defaults stand unchanged in getGson.
        return Collections.emptyMap();
    }

}
