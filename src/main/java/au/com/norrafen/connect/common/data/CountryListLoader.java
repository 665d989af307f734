/*
 * Reads the country list from a bundled raw JSON resource with Gson, giving country names, dialing
 * codes and country codes.
 */
package au.com.norrafen.connect.common.data;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class CountryListLoader {

    Context context;

    public CountryListLoader(Context context) {
        this.context = context;
    }

    public static class Country {
        /**
         * Fallback value. It is a mutable static field, so an assignment anywhere changes it for
         * every caller.
         */
        public static Country DEFAULT = new Country("Australia", "61", "AU");
        final String name;
        final String dialingCode;
        final String countryCode;

        public Country(String name, String dialingCode, String countryCode) {
            this.name = name;
            this.dialingCode = dialingCode;
            this.countryCode = countryCode;
        }

        public String getName() {
            return name;
        }

        public String getDialingCode() {
            return dialingCode;
        }

        public String getCountryCode() {
            return countryCode;
        }

        /**
         * Matches only when all three fields are equal; each field must be non-null, since
         * getName() and the others are dereferenced.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof Country) {
                Country r = (Country) o;
                return r.getName().equals(getName()) && r.getDialingCode().equals(getDialingCode())
                        && r.getCountryCode().equals(getCountryCode());
            }
            return false;
        }
    }

    /**
     * An inner class, so each instance belongs to a loader. Gson fills countries from the JSON
     * field of the same name; it stays null if that field is absent.
     */
    public class CountryList {
        List<Country> countries;

        @Nullable
        public List<Country> getCountries() {
            return countries;
        }
    }

    @WorkerThread
    public CountryList loadCountries() {
        // Reads the resource on the calling thread, hence the worker-thread annotation.
        InputStream is = context.getResources().openRawResource(R.raw.country_list);

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        Gson gson = new Gson();

        // Gson returns null when the resource is empty.
        return gson.fromJson(reader, CountryList.class);
    }
}
