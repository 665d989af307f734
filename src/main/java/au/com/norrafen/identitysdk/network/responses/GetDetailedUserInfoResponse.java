/*
 * Response carrying a customer's detailed profile in one customerDetailsResponse object. That
 * object holds person data, arrays of phones, emails and addresses, and attestation and
 * tax-obligation records. The outer class only wraps that object through a getter and setter.
 * DetailResponseData groups the parts and exposes each through a plain accessor pair with no
 * checks or copying.
 */
package au.com.norrafen.identitysdk.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;

public class GetDetailedUserInfoResponse extends NabResponse {

    private DetailResponseData customerDetailsResponse;

    public DetailResponseData getCustomerDetailsResponse() {
        return customerDetailsResponse;
    }

    public void setCustomerDetailsResponse(DetailResponseData customerDetailsResponse) {
        this.customerDetailsResponse = customerDetailsResponse;
    }

    public static class DetailResponseData {
        private String apiStructType;
        private DetailedPersonData person;
        /**
         * Phone, email and address use C-style array declarations; each may hold several entries,
         * or stay null when never set, so check before iterating.
         */
        private UserInfoPhoneData phone[];
        private UserInfoEmailData email[];
        private UserInfoAddressData address[];
        private AttestationData attestations;
        private TaxObligationsData taxObligations;

        public String getApiStructType() {
            return apiStructType;
        }

        public void setApiStructType(String apiStructType) {
            this.apiStructType = apiStructType;
        }

        public DetailedPersonData getPerson() {
            return person;
        }

        public void setPerson(DetailedPersonData person) {
            this.person = person;
        }

        public UserInfoPhoneData[] getPhone() {
            return phone;
        }

        /**
         * Stores the caller's array reference itself, so later changes to that array show through
         * getPhone.
         */
        public void setPhone(UserInfoPhoneData[] phone) {
            this.phone = phone;
        }

        public UserInfoEmailData[] getEmail() {
            return email;
        }

        public void setEmail(UserInfoEmailData[] email) {
            this.email = email;
        }

        public UserInfoAddressData[] getAddress() {
            return address;
        }

        public void setAddress(UserInfoAddressData[] address) {
            this.address = address;
        }

        public AttestationData getAttestations() {
            return attestations;
        }

        public void setAttestations(AttestationData attestations) {
            this.attestations = attestations;
        }

        public TaxObligationsData getTaxObligations() {
            return taxObligations;
        }

        public void setTaxObligations(TaxObligationsData taxObligations) {
            this.taxObligations = taxObligations;
        }

    }
}
