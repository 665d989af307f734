/*
 * Converts the enrolments API response into a PartnerRegistrationList. The map method unwraps the
 * enrolments body, mapPartners builds one PartnerRegistration per enrolment entry, and mapFeatures
 * flattens each entry's feature array into a map of names to enabled flags. A null response yields
 * null, while a missing body or an empty enrolment array yields an empty list. Status text goes
 * through PartnerRegistrationStatus.parse, so an unrecognised status makes the whole mapping
 * throw.
 */
package au.com.norrafen.identitysdk.features.partners.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.ArrayUtils;
import au.com.norrafen.identitysdk.features.partners.domain.PartnerRegistration;
import au.com.norrafen.identitysdk.features.partners.domain.PartnerRegistrationList;
import au.com.norrafen.identitysdk.features.partners.domain.PartnerRegistrationStatus;
import au.com.norrafen.identitysdk.features.partners.network.responses.PartnerRegistrationApiOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetPartnerRegistrationMapper implements
        DomainMapper<PartnerRegistrationApiOutput, PartnerRegistrationList> {

    @Override
    public PartnerRegistrationList map(PartnerRegistrationApiOutput response) {
        if (response == null) {
            return null;
        }

        List<PartnerRegistration> partners = extractPartners(response.enrolmentsResponse);

        return new PartnerRegistrationList(partners);
    }

    @Override
    public Class<PartnerRegistrationApiOutput> getApiResponseType() {
        return PartnerRegistrationApiOutput.class;
    }

    /**
     * A missing enrolments body is treated the same as an empty one.
     */
    private List<PartnerRegistration> extractPartners(PartnerRegistrationApiOutput.EnrolmentsResponse enrolmentsResponse) {
        if (enrolmentsResponse == null) {
            return Collections.emptyList();
        }

        return mapPartners(enrolmentsResponse.enrolments);
    }

    private List<PartnerRegistration> mapPartners(PartnerRegistrationApiOutput.EnrolmentPartner[] enrolments) {
        if (ArrayUtils.isEmpty(enrolments)) {
            return Collections.emptyList();
        }
        List<PartnerRegistration> partners = new ArrayList();

        // Entries keep the server's order, and nothing here sorts them or removes duplicates by
        // id, so repeated ids all reach the list.
        for (PartnerRegistrationApiOutput.EnrolmentPartner enrolment : enrolments) {
            Map<String, Boolean> features = mapFeatures(enrolment.features);
            // The id is unboxed with intValue, so each entry needs a non-null id; the app id stays
            // boxed and may be null.
            PartnerRegistration partnerRegistration = new PartnerRegistration
                    .Builder()
                    .setId(enrolment.id.intValue())
                    .setName(enrolment.name)
                    .setNabAppId(enrolment.nabAppId)
                    .setStatus(PartnerRegistrationStatus.parse(enrolment.status))
                    .setLogoUri(enrolment.logoUri)
                    .setTcUri(enrolment.tcUri)
                    .setOrgName(enrolment.orgName)
                    .setOrgId(enrolment.orgId)
                    .setFeatures(features)
                    .build();
            partners.add(partnerRegistration);
        }

        return partners;
    }

    /**
     * Returns null rather than an empty map when there are no features, which leaves the
     * registration's own features empty. A repeated feature name keeps the last isEnabled value,
     * so [x:true, x:false] gives x=false.
     */
    private Map<String, Boolean> mapFeatures(PartnerRegistrationApiOutput.EnrolmentPartnerFeatures[] features) {
        if (ArrayUtils.isEmpty(features)) {
            return null;
        }

        Map<String, Boolean> map = new HashMap();

        for (PartnerRegistrationApiOutput.EnrolmentPartnerFeatures feature : features) {
            map.put(feature.name, feature.isEnabled);
        }

        return map;
    }
}
