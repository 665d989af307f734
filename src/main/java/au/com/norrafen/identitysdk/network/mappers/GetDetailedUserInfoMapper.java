/*
 * Converts the detailed-customer API response into the DetailedUserInfo domain model. map unwraps
 * the customer-details section and passes each part to a private helper, which builds a domain
 * object or list field by field. Single objects come back null when their data is missing, while
 * array sections come back as an empty list, so callers can iterate emails, phones, addresses and
 * other-country tax entries without null checks. Text codes for purpose, gender and TFN status
 * become enums through each enum's own parse method.
 */
package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.model.userInfo.AddressPurpose;
import au.com.norrafen.identitysdk.model.userInfo.AttestationInfo;
import au.com.norrafen.identitysdk.model.userInfo.DetailedPersonInfo;
import au.com.norrafen.identitysdk.model.userInfo.DetailedUserInfo;
import au.com.norrafen.identitysdk.model.userInfo.EmailPurpose;
import au.com.norrafen.identitysdk.model.userInfo.PersonGender;
import au.com.norrafen.identitysdk.model.userInfo.PhonePurpose;
import au.com.norrafen.identitysdk.model.userInfo.TaxObligationsInfo;
import au.com.norrafen.identitysdk.model.userInfo.TfnStatus;
import au.com.norrafen.identitysdk.model.userInfo.UserInfoAddress;
import au.com.norrafen.identitysdk.model.userInfo.UserInfoEmail;
import au.com.norrafen.identitysdk.model.userInfo.UserInfoPhone;
import au.com.norrafen.identitysdk.network.responses.AttestationData;
import au.com.norrafen.identitysdk.network.responses.DetailedPersonData;
import au.com.norrafen.identitysdk.network.responses.GetDetailedUserInfoResponse;
import au.com.norrafen.identitysdk.network.responses.TaxObligationsData;
import au.com.norrafen.identitysdk.network.responses.UserInfoAddressData;
import au.com.norrafen.identitysdk.network.responses.UserInfoEmailData;
import au.com.norrafen.identitysdk.network.responses.UserInfoPhoneData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetDetailedUserInfoMapper implements DomainMapper<GetDetailedUserInfoResponse, DetailedUserInfo> {
    @Override
    public DetailedUserInfo map(GetDetailedUserInfoResponse apiResponse) {
        // A null response yields null rather than an empty DetailedUserInfo.
        if (apiResponse == null)
        {
            return null;
        }

        // All seven constructor arguments come from this one section, and the struct type string
        // is passed through unchanged.
        GetDetailedUserInfoResponse.DetailResponseData response = apiResponse.getCustomerDetailsResponse();
        // The argument order must match the DetailedUserInfo constructor. The helpers share no
        // state, so the order in which they run does not change the result.
        return new DetailedUserInfo(
                response.getApiStructType(),
                mapPersonDataToDomain(response.getPerson()),
                mapEmailDataToDomain(response.getEmail()),
                mapPhoneDataToDomain(response.getPhone()),
                mapAddressDataToDomain(response.getAddress()),
                mapAttestationDataToDomain(response.getAttestations()),
                mapTaxObligationsDataToDomain(response.getTaxObligations())
        );
    }

    /**
     * Returns null for a missing person block. Otherwise it copies the text fields as they are and
     * converts only gender, through PersonGender.parse.
     */
    private DetailedPersonInfo mapPersonDataToDomain(DetailedPersonData personData) {
        if (personData == null)
        {
            return null;
        }

        return new DetailedPersonInfo(
                personData.getCustomerStatus(), personData.getLastName(),
                personData.getFirstName(), personData.getMiddleName(),
                personData.getTitle(), personData.getSuffixName(),
                personData.getOccupationCode(),
                PersonGender.parse(personData.getGender())
        );
    }

    /**
     * A null array becomes the shared immutable empty list, while a present array, even one of
     * length zero, yields a new ArrayList. Code that adds to the returned list cannot assume it is
     * mutable.
     */
    private List<UserInfoEmail> mapEmailDataToDomain(UserInfoEmailData[] emailDataArray) {
        if (emailDataArray == null) {
            return Collections.emptyList();
        }

        List<UserInfoEmail> emails = new ArrayList<>();
        // Output entries keep the order of the response array.
        for (UserInfoEmailData data : emailDataArray) {
            UserInfoEmail userInfoEmail = new UserInfoEmail();
            userInfoEmail.setAddress(data.getAddress());
            userInfoEmail.setId(data.getId());
            // Only Boolean.TRUE gives true. A consent value of null and a consent value of false
            // both become false, so the domain object never sees null here.
            userInfoEmail.setEcommConsent(Boolean.TRUE.equals(data.getECommConsent()));
            userInfoEmail.setPurpose(EmailPurpose.parse(data.getPurpose()));

            emails.add(userInfoEmail);
        }
        return emails;
    }

    /**
     * Same null rule as emails: a missing array gives the immutable empty list, and a present one
     * gives a new list in array order.
     */
    private List<UserInfoPhone> mapPhoneDataToDomain(UserInfoPhoneData[] phoneDataArray) {
        if (phoneDataArray == null) {
            return Collections.emptyList();
        }

        List<UserInfoPhone> phones = new ArrayList<>();
        for (UserInfoPhoneData data : phoneDataArray) {
            UserInfoPhone userInfoPhone = new UserInfoPhone();
            userInfoPhone.setId(data.getId());
            // Only the purpose is converted, through PhonePurpose.parse. The remaining phone parts
            // are copied unchanged.
            userInfoPhone.setPurpose(PhonePurpose.parse(data.getPurpose()));
            userInfoPhone.setCountryCode(data.getCountryCode());
            userInfoPhone.setAreaCode(data.getAreaCode());
            userInfoPhone.setPhoneNumber(data.getPhoneNumber());
            // The concatenated number is taken from the response, not built here from the country,
            // area and number parts.
            userInfoPhone.setConcatenatedPhoneNumber(data.getConcatenatedPhoneNumber());
            // isPrimary is passed through without the Boolean.TRUE check used for email consent,
            // so any null it carries reaches the domain object.
            userInfoPhone.setIsPrimary(data.getIsPrimary());
            phones.add(userInfoPhone);
        }

        return phones;
    }

    /**
     * Builds one UserInfoAddress per entry and converts only the purpose through
     * AddressPurpose.parse. Every other field, including the linked-account count, is copied as
     * received.
     */
    private List<UserInfoAddress> mapAddressDataToDomain(UserInfoAddressData[] addressDataArray) {
        if (addressDataArray == null) {
            return Collections.emptyList();
        }

        List<UserInfoAddress> addresses = new ArrayList<>();
        for (UserInfoAddressData data : addressDataArray) {
            UserInfoAddress userInfoAddress = new UserInfoAddress();
            userInfoAddress.setId(data.getId());
            userInfoAddress.setPurpose(AddressPurpose.parse(data.getPurpose()));
            userInfoAddress.setAddressLine1(data.getAddressLine1());
            userInfoAddress.setAddressLine2(data.getAddressLine2());
            userInfoAddress.setCountLinkedAccounts(data.getCountLinkedAccounts());
            userInfoAddress.setPropertyName(data.getPropertyName());
            userInfoAddress.setUnitType(data.getUnitType());
            userInfoAddress.setUnitNumber(data.getUnitNumber());
            userInfoAddress.setLevelNumber(data.getLevelNumber());
            userInfoAddress.setPostalDeliveryType(data.getPostalDeliveryType());
            userInfoAddress.setAllotment(data.getAllotment());
            userInfoAddress.setPoBoxNumber(data.getPoBoxNumber());
            userInfoAddress.setPropertyNumber(data.getPropertyNumber());
            userInfoAddress.setStreetNumber(data.getStreetNumber());
            userInfoAddress.setStreetName(data.getStreetName());
            userInfoAddress.setStreetType(data.getStreetType());
            userInfoAddress.setStreetTypeSuffix(data.getStreetTypeSuffix());
            userInfoAddress.setTownSuburb(data.getTownSuburb());
            userInfoAddress.setPostCode(data.getPostCode());
            userInfoAddress.setState(data.getState());
            userInfoAddress.setCountry(data.getCountry());
            addresses.add(userInfoAddress);
        }
        return addresses;
    }

    /**
     * Returns null when the attestation block is absent. Otherwise it passes the three required
     * flags positionally in the order AU, US, other.
     */
    private AttestationInfo mapAttestationDataToDomain(AttestationData attestationData) {
        if (attestationData == null) {
            return null;
        }

        return new AttestationInfo(
                attestationData.getAuTaxObligationRequired(),
                attestationData.getUsTaxObligationRequired(),
                attestationData.getOtherTaxObligationRequired()
        );
    }

    /**
     * Combines the Australian block with the list of other-country entries. Each part follows its
     * own null rule, so a present TaxObligationsData can still produce a null AustraliaInfo
     * alongside an empty other list.
     */
    private TaxObligationsInfo mapTaxObligationsDataToDomain(
            TaxObligationsData taxObligationsData) {
        if (taxObligationsData == null) {
            return null;
        }

        TaxObligationsInfo.AustraliaInfo auInfo =
                mapAustraliaTaxObligationDataToDomain(taxObligationsData.getAu());
        List<TaxObligationsInfo.OtherInfo> otherInfo =
                mapOtherTaxObligationDataToDomain(taxObligationsData.getOther());
        return new TaxObligationsInfo(auInfo, otherInfo);
    }

    /**
     * Copies the resident flag as it is and converts the TFN status text with TfnStatus.parse. A
     * missing Australian block gives null.
     */
    private TaxObligationsInfo.AustraliaInfo mapAustraliaTaxObligationDataToDomain(
            TaxObligationsData.AustraliaData data) {
        if (data == null) {
            return null;
        }

        return new TaxObligationsInfo.AustraliaInfo(
                data.getAuTaxResident(),
                TfnStatus.parse(data.getTfnStatus())
        );
    }

    /**
     * As with the contact lists, a null array maps to an immutable empty list. Each entry's four
     * fields go into OtherInfo in the order: country, TIN, absent-reason code, explanation.
     */
    private List<TaxObligationsInfo.OtherInfo> mapOtherTaxObligationDataToDomain(
            TaxObligationsData.OtherData[] dataArray) {
        if (dataArray == null) {
            return Collections.emptyList();
        }

        List<TaxObligationsInfo.OtherInfo> otherInfos = new ArrayList<>();
        for (TaxObligationsData.OtherData data : dataArray) {
            otherInfos.add(new TaxObligationsInfo.OtherInfo(
                    data.getTaxCountry(),
                    data.getTaxIdentificationNumber(),
                    data.getAbsentTinReasonCode(),
                    data.getAbsentTinReasonExplanation())
            );
        }
        return otherInfos;
    }

    @Override
    public Class<GetDetailedUserInfoResponse> getApiResponseType() {
        // Reports the response class this mapper accepts, which is the first generic parameter of
        // the DomainMapper it implements.
        return GetDetailedUserInfoResponse.class;
    }
}
