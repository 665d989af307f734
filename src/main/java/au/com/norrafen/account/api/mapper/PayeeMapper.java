/*
 * Converts a payment alias search response into one CachedPayee describing the alias found. The
 * alias kind is chosen by which details field is present, checked in the fixed order phone, email,
 * business name, business number, and that choice sets the title and reference. The remaining
 * fields are copied from details for every kind, with two strings parsed into dates by DateUtils.
 */
package au.com.norrafen.account.api.mapper;

import au.com.norrafen.banking.paymentalias.PaymentAliasSearchResponse;
import au.com.norrafen.model.payee.details.PayeeDetails;
import au.com.norrafen.account.model.CachedPayee;
import au.com.norrafen.util.date.DateUtils;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class PayeeMapper implements DomainMapper<PaymentAliasSearchResponse, CachedPayee> {

    @Override
    public CachedPayee map(PaymentAliasSearchResponse response) {
        return mapPayee(response);
    }

    @Override
    public Class<PaymentAliasSearchResponse> getApiResponseType() {
        return PaymentAliasSearchResponse.class;
    }

    public CachedPayee mapPayee(PaymentAliasSearchResponse response) {
        // A missing response, result or alias gives null instead of a payee.
        if (null != response && null != response.result && null != response.result.alias) {
            CachedPayee payee = new CachedPayee();

            PayeeDetails details = response.result.alias;
            // The branches are exclusive, so if both phone and email are set only phone is used;
            // e.g. a phone alias gives title "phone" and reference phone.number. If no branch
            // matches, title and reference stay null, but the shared fields below are still set.
            if (null != details.phone) {
                payee.setTitle("phone");
                payee.setReference(details.phone.number);
                // The extension is optional, so label and description stay null for a phone alias
                // without one.
                if (null != details.phone.extension) {
                    payee.setLabel(details.phone.extension.label);
                    payee.setDescription(details.phone.extension.description);
                }
            } else if (null != details.email) {
                payee.setTitle("email");
                payee.setReference(details.email.address);
            } else if (null != details.businessName) {
                payee.setTitle("businessName");
                payee.setReference(details.businessName.name);
                payee.setCategory(details.businessName.type);
            } else if (null != details.businessNumber) {
                payee.setTitle("businessNumber");
                payee.setReference(details.businessNumber.number);
                payee.setRegion(details.businessNumber.region);
            }

            payee.setKey(details.suburb);
            payee.setCreatedDate(DateUtils.parseIsoDateTime(details.streetNumber));
            payee.setUpdatedDate(DateUtils.parseIsoDateTime(details.streetType));
            payee.setStatus(details.state);
            payee.setCode(details.tradingName);

            return payee;
        }
        return null;
    }
}
