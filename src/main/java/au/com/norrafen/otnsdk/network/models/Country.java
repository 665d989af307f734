/*
 * One country entry in the countries list reply, filled by Gson from JSON fields of the same
 * names.
 */
package au.com.norrafen.otnsdk.network.models;

    public class Country {
            public String name;
            public String isoAlpha2Code;
            public String isoAlpha3Code;
            public String isoNumericCode;
            public String defaultCurrency;
            public boolean isIbanRequired;
            public boolean isInternationalTransferSupported;
    }
