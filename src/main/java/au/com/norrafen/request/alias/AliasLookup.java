/*
 * Holds the PayeeDetails for a single alias lookup. The private constructor means instances come
 * only from AliasLookupBuilder.build.
 */
package au.com.norrafen.request.alias;

import au.com.norrafen.model.payee.details.PayeeDetails;
import au.com.norrafen.request.alias.builder.AliasBuilder;

public class AliasLookup {
    public PayeeDetails payeeDetails;

    private AliasLookup() {
    }

    public static class AliasLookupBuilder extends AliasBuilder {
        /**
         * Each with* override forwards to its *Alias method, which calls the base setter and casts
         * the result back. The cast holds because the base setters return this. The overrides also
         * make the protected base setters public.
         */
        @Override
        public AliasBuilder withBusinessNumber(String value) {
            return businessNumberAlias(value);
        }

        @Override
        public AliasBuilder withBusinessName(String value) {
            return businessNameAlias(value);
        }

        @Override
        public AliasBuilder withPhone(String value) {
            return phoneAlias(value);
        }

        @Override
        public AliasBuilder withEmail(String value) {
            return emailAlias(value);
        }

        public AliasLookupBuilder emailAlias(String value) {
            return (AliasLookupBuilder) super.withEmail(value);
        }

        public AliasLookupBuilder phoneAlias(String value) {
            return (AliasLookupBuilder) super.withPhone(value);
        }

        public AliasLookupBuilder businessNameAlias(String value) {
            return (AliasLookupBuilder) super.withBusinessName(value);
        }

        public AliasLookupBuilder businessNumberAlias(String value) {
            return (AliasLookupBuilder) super.withBusinessNumber(value);
        }

        public AliasLookup build() {
            // aliasType is set only by the alias setters, so build fails until one is called. If
            // several are called, the last one decides the alias.
            if (aliasType == null) throw new IllegalStateException("Cannot build a PaymentAliasLookupRequest without an alias type and alias");
            AliasLookup aliasLookup = new AliasLookup();
            // Converts the collected fields once, so later builder calls do not change this
            // lookup.
            aliasLookup.payeeDetails = toPayeeDetails();

            return aliasLookup;
        }
    }
}
