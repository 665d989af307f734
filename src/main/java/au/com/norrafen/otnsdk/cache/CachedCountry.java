/*
 * Holds a country as the SDK caches it: a display name, a code used as its cache id, a two-letter
 * code and optional states. Instances sort by name.
 */
package au.com.norrafen.otnsdk.cache;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.List;

public class CachedCountry implements Cacheable {

    private String name;
    private String code;
    private String alpha2Code;
    private List<String> states;


    @Override
    public int compareTo(Object o) {
        // The argument is cast, so comparing against anything other than a CachedCountry throws
        // ClassCastException.
        return compareName((CachedCountry) o);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAlpha2Code() {
        return alpha2Code;
    }

    public void setAlpha2Code(final String alpha2Code) {
        this.alpha2Code = alpha2Code;
    }

    public void setStates(List<String> states) {
        this.states = states;
    }

    //Cacheable implementation
    @NonNull
    @Override
    public String getModelId() {
        // Countries mapped from the countries list carry their ISO alpha-3 code here.
        return code;
    }

    public int compareName(final CachedCountry other) {
        if (other != null) {
            return this.name.compareTo(other.getName());
        }
        // A null other ranks this country after it by returning 1.
        return 1;
    }
}
