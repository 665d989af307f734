/*
 * Extends NabResponse with a three-level shape: enrolmentsResponse holds an array of
 * EnrolmentPartner entries, and each entry holds its own array of named features.
 */
package au.com.norrafen.identitysdk.features.partners.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;

public class PartnerRegistrationApiOutput extends NabResponse {

    public EnrolmentsResponse enrolmentsResponse;

    public static class EnrolmentsResponse {
        public EnrolmentPartner[] enrolments;
    }

    public static class EnrolmentPartner {
        public Integer id;
        public String orgId;
        public String orgName;
        public Integer nabAppId;
        public String name;
        public String status;
        public String tcUri;
        public String logoUri;
        public EnrolmentPartnerFeatures[] features;
    }

    public static class EnrolmentPartnerFeatures {
        public String name;
        /**
         * Boxed Boolean, so it can be null, and unboxing it straight into a boolean would throw.
         */
        public Boolean isEnabled;
    }

}
