/*
 * Assembles a customer-details change request through a fluent Builder. Each with* call validates
 * its input, then either appends one phone, email or address operation or sets the person,
 * attestation or tax section. build() turns the collected lists into arrays on the request. Each
 * operation wrapper records its kind in apiStructType (create, update or delete) and assigns its
 * payload from the constructor argument, setting the other payload slots to null. Sections that
 * were never supplied come out as null rather than as empty arrays. Validation failures surface as
 * IllegalArgumentException, thrown either by the Builder or by the nested request constructors.
 */
package au.com.norrafen.identitysdk.network.requests;

import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.identitysdk.model.userInfo.AddressPurpose;
import au.com.norrafen.identitysdk.model.userInfo.EmailPurpose;
import au.com.norrafen.identitysdk.model.userInfo.PhonePurpose;
import au.com.norrafen.identitysdk.model.userInfo.TaxObligationsInfo;
import au.com.norrafen.identitysdk.model.userInfo.UserInfoAddress;
import au.com.norrafen.identitysdk.model.userInfo.UserInfoEmail;
import au.com.norrafen.identitysdk.model.userInfo.UserInfoPhone;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the request to update/create customer details.
 */
public class CustomerUpdateRequest {

   /**
    * The API struct type representing a person.
    */
   public static final String API_STRUCT_PERSON = "person";

   /**
    * The API struct type used for updating an existing record.
    */
   public static final String API_STRUCT_UPDATE = "update";

   /**
    * The API struct type used for creating a new record.
    */
   public static final String API_STRUCT_CREATE = "create";

   /**
    * The API struct type used for deleting an existing record.
    */
   public static final String API_STRUCT_DELETE = "delete";

   /**
    * Always "person" for the top-level request: it is final and initialised inline, so neither the
    * constructor nor the Builder can change it.
    */
   private final String apiStructType = API_STRUCT_PERSON;
   private final UpdatePersonRequest person;
   /**
    * The phone, email and address operations are arrays. Each array is null, not empty, when no
    * operation of that kind was added to the Builder.
    */
   private final UpdatePhoneRequest[] phone;
   private final UpdateEmailRequest[] email;
   private final UpdateAddressRequest[] address;
   private final UpdateAttestationsRequest attestations;
   private final TaxObligationsRequest taxObligations;

   /**
    * Reads the Builder's state at the moment build() is called. person and attestations are taken
    * exactly as last set, and may be null if the matching with* method was never called.
    */
   private CustomerUpdateRequest(final Builder builder) {
      person = builder.person;

      // The isNotEmpty guard means a Builder with no phone calls yields null here. For example,
      // two withCreatePhone calls and one withDeletePhone call give a three-element array.
      phone = CollectionUtils.isNotEmpty(builder.phones) ? CollectionUtils.toArray(builder.phones,
            UpdatePhoneRequest.class) : null;
      email = CollectionUtils.isNotEmpty(builder.emails) ? CollectionUtils.toArray(builder.emails,
            UpdateEmailRequest.class) : null;
      address = CollectionUtils.isNotEmpty(builder.addresses) ? CollectionUtils.toArray(builder.addresses,
            UpdateAddressRequest.class) : null;

      attestations = builder.attestations;

      // The tax section is built if either part was supplied. With only
      // withAustralianTaxObligations called, au is set and the still-empty other list is passed to
      // toArray. With only other-country entries, au stays null. With neither, the whole section
      // is null.
      if (builder.auTaxObligations != null || CollectionUtils.isNotEmpty(builder.otherTaxObligations)) {
         final TaxObligationsRequest.Other[] other = CollectionUtils.toArray(builder.otherTaxObligations,
               TaxObligationsRequest.Other.class);
         taxObligations = new TaxObligationsRequest(builder.auTaxObligations, other);
      } else {
         taxObligations = null;
      }
   }

   public String getApiStructType() {
      return apiStructType;
   }

   public UpdatePersonRequest getPerson() {
      return person;
   }

   public UpdatePhoneRequest[] getPhone() {
      return phone;
   }

   public UpdateEmailRequest[] getEmail() {
      return email;
   }

   public UpdateAddressRequest[] getAddress() {
      return address;
   }

   public UpdateAttestationsRequest getAttestations() {
      return attestations;
   }

   public TaxObligationsRequest getTaxObligations() {
      return taxObligations;
   }

   /**
    * Shared null guard for the Builder and the nested request constructors. It throws
    * IllegalArgumentException carrying the caller's message, so the failing with* call reports
    * which field was missing.
    */
   private static void validateNotNull(final Object value, final String errorMessage) {
      if (value == null) {
         throw new IllegalArgumentException(errorMessage);
      }
   }

   /**
    * Rejects any string that TextUtils.isBlank reports as blank. It guards ids, purposes, phone
    * numbers, email addresses and countries.
    */
   private static void validateNotBlank(final String value, final String errorMessage) {
      if (TextUtils.isBlank(value)) {
         throw new IllegalArgumentException(errorMessage);
      }
   }

   /**
    * Builds instances of {@link CustomerUpdateRequest}
    */
   public static class Builder {

      /**
       * person, attestations and auTaxObligations keep only the last value set. The three lists,
       * by contrast, gain one entry per call.
       */
      private UpdatePersonRequest person;
      private final List<UpdatePhoneRequest> phones = new ArrayList<>();
      private final List<UpdateEmailRequest> emails = new ArrayList<>();
      private final List<UpdateAddressRequest> addresses = new ArrayList<>();
      private UpdateAttestationsRequest attestations;
      private TaxObligationsRequest.Au auTaxObligations;
      private final List<TaxObligationsRequest.Other> otherTaxObligations = new ArrayList<>();

      /**
       * Replaces any person section set earlier, and occupationCode is not validated.
       */
      public Builder withPerson(String occupationCode) {
         person = new UpdatePersonRequest(occupationCode);
         return this;
      }

      /**
       * purpose is null-checked first because purpose.name() would otherwise throw
       * NullPointerException before CreateRequest's blank checks run. The enum constant's name()
       * string becomes the purpose that is sent. CreateRequest is constructed before the add, so a
       * failing check leaves the phones list unchanged.
       */
      public Builder withCreatePhone(PhonePurpose purpose, String countryCode, String areaCode, String phoneNumber,
            Boolean isPrimary) {
         CustomerUpdateRequest.validateNotNull(purpose, "Phone purpose cannot be null");

         UpdatePhoneRequest.CreateRequest create = new UpdatePhoneRequest.CreateRequest(purpose.name(), countryCode,
               areaCode, phoneNumber, isPrimary);

         UpdatePhoneRequest phone = new UpdatePhoneRequest(create);
         phones.add(phone);
         return this;
      }

      /**
       * Copies each UserInfoPhone field into the explicit overload, so the same purpose and
       * phone-number checks apply.
       */
      public Builder withCreatePhone(UserInfoPhone phone) {
         return withCreatePhone(phone.getPurpose(), phone.getCountryCode(), phone.getAreaCode(),
               phone.getPhoneNumber(), phone.getIsPrimary());
      }

      /**
       * Same as the create overload, but it also carries the id of the existing phone, which
       * UpdateRequest requires to be non-blank.
       */
      public Builder withUpdatePhone(String id, PhonePurpose purpose, String countryCode, String areaCode,
            String phoneNumber, Boolean isPrimary) {
         CustomerUpdateRequest.validateNotNull(purpose, "Phone purpose cannot be null");

         UpdatePhoneRequest.UpdateRequest update = new UpdatePhoneRequest.UpdateRequest(id, purpose.name(), countryCode,
               areaCode, phoneNumber, isPrimary);
         UpdatePhoneRequest phone = new UpdatePhoneRequest(update);
         phones.add(phone);
         return this;
      }

      /**
       * The null check must run before any getter is called on phone.
       */
      public Builder withUpdatePhone(UserInfoPhone phone) {
         CustomerUpdateRequest.validateNotNull(phone, "UserInfoPhone cannot be null");

         return withUpdatePhone(phone.getId(), phone.getPurpose(), phone.getCountryCode(), phone.getAreaCode(),
               phone.getPhoneNumber(), phone.getIsPrimary());
      }

      /**
       * Only the id is sent. A blank id fails inside DeleteRequest before anything is added to the
       * list.
       */
      public Builder withDeletePhone(String id) {
         UpdatePhoneRequest.DeleteRequest delete = new UpdatePhoneRequest.DeleteRequest(id);
         UpdatePhoneRequest phone = new UpdatePhoneRequest(delete);
         phones.add(phone);
         return this;
      }

      /**
       * Besides a non-null purpose, CreateRequest also requires a non-null isEcommConsent and a
       * non-blank address.
       */
      public Builder withCreateEmail(EmailPurpose purpose, Boolean isEcommConsent, String address) {
         CustomerUpdateRequest.validateNotNull(purpose, "Email purpose cannot be null");

         UpdateEmailRequest.CreateRequest create = new UpdateEmailRequest.CreateRequest(purpose.name(), isEcommConsent,
               address);
         UpdateEmailRequest email = new UpdateEmailRequest(create);
         emails.add(email);
         return this;
      }

      /**
       * Unpacks the UserInfoEmail into the explicit overload. The id is not used, because a create
       * has none.
       */
      public Builder withCreateEmail(UserInfoEmail email) {
         CustomerUpdateRequest.validateNotNull(email, "UserInfoEmail cannot be null");

         return withCreateEmail(email.getPurpose(), email.isEcommConsent(), email.getAddress());
      }

      /**
       * Adds an email update keyed by id. The same checks apply as for a create, plus a non-blank
       * id.
       */
      public Builder withUpdateEmail(String id, EmailPurpose purpose, Boolean isEcommConsent, String address) {
         CustomerUpdateRequest.validateNotNull(purpose, "Email purpose cannot be null");

         UpdateEmailRequest.UpdateRequest update = new UpdateEmailRequest.UpdateRequest(id, purpose.name(),
               isEcommConsent, address);
         UpdateEmailRequest email = new UpdateEmailRequest(update);
         emails.add(email);
         return this;
      }

      /**
       * The null check runs before the getters are read.
       */
      public Builder withUpdateEmail(UserInfoEmail email) {
         CustomerUpdateRequest.validateNotNull(email, "UserInfoEmail cannot be null");

         return withUpdateEmail(email.getId(), email.getPurpose(), email.isEcommConsent(), email.getAddress());
      }

      /**
       * Addresses can only be updated through this Builder, since there is no create or delete
       * path. id, purpose and country are required, and every other address part may be null.
       */
      public Builder withUpdateAddress(String id, AddressPurpose purpose, String propertyName, String unitType,
            String unitNumber, String levelNumber, String postalDeliveryType, String allotment, String poBoxNumber,
            String propertyNumber, String postCode, String streetNumber, String streetName, String streetType,
            String streetTypeSuffix, String townSuburb, String state, String country) {
         CustomerUpdateRequest.validateNotNull(purpose, "Address purpose cannot be null");

         UpdateAddressRequest.UpdateRequest update = new UpdateAddressRequest.UpdateRequest(id, purpose.name(),
               propertyName, unitType, unitNumber, levelNumber, postalDeliveryType, allotment, poBoxNumber,
               propertyNumber, postCode, streetNumber, streetName, streetType, streetTypeSuffix, townSuburb, state,
               country);
         UpdateAddressRequest address = new UpdateAddressRequest(update);
         addresses.add(address);
         return this;
      }

      /**
       * Forwards all eighteen UserInfoAddress values in the order the explicit overload declares
       * them, so swapping two adjacent String arguments would compile silently.
       */
      public Builder withUpdateAddress(UserInfoAddress address) {
         CustomerUpdateRequest.validateNotNull(address, "UserInfoAddress cannot be null");

         return withUpdateAddress(address.getId(), address.getPurpose(), address.getPropertyName(),
               address.getUnitType(), address.getUnitNumber(), address.getLevelNumber(),
               address.getPostalDeliveryType(), address.getAllotment(), address.getPoBoxNumber(),
               address.getPropertyNumber(), address.getPostCode(), address.getStreetNumber(), address.getStreetName(),
               address.getStreetType(), address.getStreetTypeSuffix(), address.getTownSuburb(), address.getState(),
               address.getCountry());
      }

      /**
       * Replaces any earlier attestation section. Each of the four flags may be null.
       */
      public Builder withAttestations(Boolean isPersonalAttestationCompleted, Boolean isAuTaxObligationCompleted,
            Boolean isUsTaxObligationCompleted, Boolean isOtherTaxObligationCompleted) {
         attestations = new UpdateAttestationsRequest(isPersonalAttestationCompleted, isAuTaxObligationCompleted,
               isUsTaxObligationCompleted, isOtherTaxObligationCompleted);
         return this;
      }

      /**
       * Replaces any earlier Australian entry. Neither value is checked here.
       */
      public Builder withAustralianTaxObligations(Boolean isTaxResident, String taxFileNumber) {
         auTaxObligations = new TaxObligationsRequest.Au(isTaxResident, taxFileNumber);
         return this;
      }

      /**
       * Appends one country entry per call, so calling it twice gives two Other elements. The only
       * check is the non-blank taxCountry, enforced in Other's constructor.
       */
      public Builder withOtherTaxObligations(String taxCountry, String taxIdentificationNumber,
            String absentTinReasonCode, String absentTinReasonExplanation) {
         otherTaxObligations.add(new TaxObligationsRequest.Other(taxCountry, taxIdentificationNumber,
               absentTinReasonCode, absentTinReasonExplanation));
         return this;
      }

      /**
       * The null check runs before other's getters are read.
       */
      public Builder withOtherTaxObligations(TaxObligationsInfo.OtherInfo other) {
         CustomerUpdateRequest.validateNotNull(other, "TaxObligationsInfo.OtherInfo cannot be null");

         return withOtherTaxObligations(other.getTaxCountry(), other.getTaxIdentificationNumber(),
               other.getAbsentTinReasonCode(), other.getAbsentTinReasonExplanation());
      }

      /**
       * Does not reset the Builder, so each call creates a new request from whatever state has
       * accumulated so far.
       */
      public CustomerUpdateRequest build() {
         return new CustomerUpdateRequest(this);
      }
   }

   /**
    * Tax obligations request element.
    */
   public static class TaxObligationsRequest {

      /**
       * Either part may be null. The outer constructor, however, only creates this object when at
       * least one part was supplied.
       */
      private final Au auTaxObligations;
      private final Other[] other;

      /**
       * Stores both values without checking them.
       */
      public TaxObligationsRequest(Au auTaxObligations, Other[] other) {
         this.auTaxObligations = auTaxObligations;
         this.other = other;
      }

      public Au getAu() {
         return auTaxObligations;
      }

      public Other[] getOther() {
         return other;
      }

      /**
       * Holds Australian tax residency and a file number, both unchecked and possibly null.
       */
      public static class Au {

         private final Boolean isTaxResident;
         private final String taxFileNumber;

         public Au(Boolean isTaxResident, String taxFileNumber) {
            this.isTaxResident = isTaxResident;
            this.taxFileNumber = taxFileNumber;
         }

         public Boolean getTaxResident() {
            return isTaxResident;
         }

         public String getTaxFileNumber() {
            return taxFileNumber;
         }
      }

      public static class Other {

         private final String taxCountry;
         private final String taxIdentificationNumber;
         private final String absentTinReasonCode;
         private final String absentTinReasonExplanation;

         /**
          * Only taxCountry is required. The identification number and both absent-TIN reason
          * fields are optional here.
          */
         public Other(String taxCountry, String taxIdentificationNumber, String absentTinReasonCode,
               String absentTinReasonExplanation) {
            CustomerUpdateRequest.validateNotBlank(taxCountry, "Tax obligations country must have a value");

            this.taxCountry = taxCountry;
            this.taxIdentificationNumber = taxIdentificationNumber;
            this.absentTinReasonCode = absentTinReasonCode;
            this.absentTinReasonExplanation = absentTinReasonExplanation;
         }

         public String getTaxCountry() {
            return taxCountry;
         }

         public String getTaxIdentificationNumber() {
            return taxIdentificationNumber;
         }

         public String getAbsentTinReasonCode() {
            return absentTinReasonCode;
         }

         public String getAbsentTinReasonExplanation() {
            return absentTinReasonExplanation;
         }
      }
   }

   /**
    * Attestations request element.
    */
   public static class UpdateAttestationsRequest {

      /**
       * Each flag is a Boolean, so it can be null as well as true or false, and none of them is
       * checked.
       */
      private final Boolean isPersonalAttestationCompleted;
      private final Boolean isAuTaxObligationCompleted;
      private final Boolean isUsTaxObligationCompleted;
      private final Boolean isOtherTaxObligationCompleted;

      public UpdateAttestationsRequest(Boolean isPersonalAttestationCompleted, Boolean isAuTaxObligationCompleted,
            Boolean isUsTaxObligationCompleted, Boolean isOtherTaxObligationCompleted) {
         this.isPersonalAttestationCompleted = isPersonalAttestationCompleted;
         this.isAuTaxObligationCompleted = isAuTaxObligationCompleted;
         this.isUsTaxObligationCompleted = isUsTaxObligationCompleted;
         this.isOtherTaxObligationCompleted = isOtherTaxObligationCompleted;
      }

      public Boolean getPersonalAttestationCompleted() {
         return isPersonalAttestationCompleted;
      }

      public Boolean getAuTaxObligationCompleted() {
         return isAuTaxObligationCompleted;
      }

      public Boolean getUsTaxObligationCompleted() {
         return isUsTaxObligationCompleted;
      }

      public Boolean getOtherTaxObligationCompleted() {
         return isOtherTaxObligationCompleted;
      }
   }

   /**
    * Person request element.
    */
   public static class UpdatePersonRequest {
      /**
       * Not validated, so withPerson(null) still produces a person section.
       */
      private final String occupationCode;

      public UpdatePersonRequest(final String occupationCode) {
         this.occupationCode = occupationCode;
      }

      public String getOccupationCode() {
         return occupationCode;
      }
   }

   /**
    * Phone request element.
    */
   public static class UpdatePhoneRequest {
      /**
       * Set by whichever constructor ran: create, update or delete. Only the payload field
       * assigned from that constructor's argument is set, and the other two are null.
       */
      private final String apiStructType;
      private final CreateRequest create;
      private final UpdateRequest update;
      private final DeleteRequest delete;

      /**
       * Marks the entry as a create. update and delete are left null.
       */
      public UpdatePhoneRequest(CreateRequest create) {
         this.apiStructType = API_STRUCT_CREATE;
         this.create = create;
         this.update = null;
         this.delete = null;
      }

      /**
       * Marks the entry as an update. create and delete are left null.
       */
      public UpdatePhoneRequest(UpdateRequest update) {
         this.apiStructType = API_STRUCT_UPDATE;
         this.create = null;
         this.update = update;
         this.delete = null;
      }

      /**
       * Marks the entry as a delete. create and update are left null.
       */
      public UpdatePhoneRequest(DeleteRequest delete) {
         this.apiStructType = API_STRUCT_DELETE;
         this.create = null;
         this.update = null;
         this.delete = delete;
      }

      public String getApiStructType() {
         return apiStructType;
      }

      public CreateRequest getCreate() {
         return create;
      }

      public UpdateRequest getUpdate() {
         return update;
      }

      public DeleteRequest getDelete() {
         return delete;
      }

      public static class CreateRequest {
         private final String purpose;
         private final String countryCode;
         private final String areaCode;
         private final String phoneNumber;
         private final Boolean isPrimary;

         /**
          * purpose and phoneNumber must be non-blank. countryCode, areaCode and isPrimary are
          * accepted as given, including null.
          */
         public CreateRequest(String purpose, String countryCode, String areaCode, String phoneNumber,
               Boolean isPrimary) {
            CustomerUpdateRequest.validateNotBlank(purpose, "Phone purpose must have a value");
            CustomerUpdateRequest.validateNotBlank(phoneNumber, "Phone number must have a value");

            this.purpose = purpose;
            this.countryCode = countryCode;
            this.areaCode = areaCode;
            this.phoneNumber = phoneNumber;
            this.isPrimary = isPrimary;
         }

         public String getPurpose() {
            return purpose;
         }

         public String getCountryCode() {
            return countryCode;
         }

         public String getAreaCode() {
            return areaCode;
         }

         public String getPhoneNumber() {
            return phoneNumber;
         }

         public Boolean getPrimary() {
            return isPrimary;
         }
      }

      public static class UpdateRequest {
         private final String id;
         private final String purpose;
         private final String countryCode;
         private final String areaCode;
         private final String phoneNumber;
         private final Boolean isPrimary;

         /**
          * Requires a non-blank id in addition to the create-time rules. The id is checked first,
          * so it is reported before any other missing field.
          */
         public UpdateRequest(String id, String purpose, String countryCode, String areaCode, String phoneNumber,
               Boolean isPrimary) {
            CustomerUpdateRequest.validateNotBlank(id, "Phone ID must have a value");
            CustomerUpdateRequest.validateNotBlank(purpose, "Phone purpose must have a value");
            CustomerUpdateRequest.validateNotBlank(phoneNumber, "Phone number must have a value");

            this.id = id;
            this.purpose = purpose;
            this.countryCode = countryCode;
            this.areaCode = areaCode;
            this.phoneNumber = phoneNumber;
            this.isPrimary = isPrimary;
         }

         public String getId() {
            return id;
         }

         public String getPurpose() {
            return purpose;
         }

         public String getCountryCode() {
            return countryCode;
         }

         public String getAreaCode() {
            return areaCode;
         }

         public String getPhoneNumber() {
            return phoneNumber;
         }

         public Boolean getPrimary() {
            return isPrimary;
         }
      }

      public static class DeleteRequest {
         private final String id;

         /**
          * Rejects a blank id.
          */
         public DeleteRequest(String id) {
            CustomerUpdateRequest.validateNotBlank(id, "Phone ID must have a value");

            this.id = id;
         }

         public String getId() {
            return id;
         }
      }
   }

   /**
    * Email request element.
    */
   public static class UpdateEmailRequest {
      /**
       * Only create and update are possible for emails, so there is no delete slot.
       */
      private final String apiStructType;
      private final CreateRequest create;
      private final UpdateRequest update;

      public UpdateEmailRequest(CreateRequest create) {
         this.apiStructType = API_STRUCT_CREATE;
         this.create = create;
         this.update = null;
      }

      public UpdateEmailRequest(UpdateRequest update) {
         this.apiStructType = API_STRUCT_UPDATE;
         this.create = null;
         this.update = update;
      }

      public String getApiStructType() {
         return apiStructType;
      }

      public CreateRequest getCreate() {
         return create;
      }

      public UpdateRequest getUpdate() {
         return update;
      }

      public static class CreateRequest {
         private final String purpose;
         private final Boolean isEcommConsent;
         private final String address;

         /**
          * isEcommConsent must be non-null here, unlike the phone's optional isPrimary. The checks
          * run in declaration order, so a blank purpose is reported before a missing consent.
          */
         public CreateRequest(String purpose, Boolean isEcommConsent, String address) {
            CustomerUpdateRequest.validateNotBlank(purpose, "Email purpose must have a value");
            CustomerUpdateRequest.validateNotNull(isEcommConsent, "Email isEcommConsent cannot be null");
            CustomerUpdateRequest.validateNotBlank(address, "Email address must have a value");

            this.purpose = purpose;
            this.isEcommConsent = isEcommConsent;
            this.address = address;
         }

         public String getPurpose() {
            return purpose;
         }

         public Boolean getEcommConsent() {
            return isEcommConsent;
         }

         public String getAddress() {
            return address;
         }
      }

      public static class UpdateRequest {
         private final String id;
         private final String purpose;
         private final Boolean isEcommConsent;
         private final String address;

         /**
          * Applies the same rules as CreateRequest, preceded by a non-blank id check.
          */
         public UpdateRequest(String id, String purpose, Boolean isEcommConsent, String address) {
            CustomerUpdateRequest.validateNotBlank(id, "Email ID must have a value");
            CustomerUpdateRequest.validateNotBlank(purpose, "Email purpose must have a value");
            CustomerUpdateRequest.validateNotNull(isEcommConsent, "Email isEcommConsent cannot be null");
            CustomerUpdateRequest.validateNotBlank(address, "Email address must have a value");

            this.id = id;
            this.purpose = purpose;
            this.isEcommConsent = isEcommConsent;
            this.address = address;
         }

         public String getId() {
            return id;
         }

         public String getPurpose() {
            return purpose;
         }

         public Boolean getEcommConsent() {
            return isEcommConsent;
         }

         public String getAddress() {
            return address;
         }
      }
   }

   /**
    * Address request element.
    */
   public static class UpdateAddressRequest {
      /**
       * Always "update", because this is the only constructor.
       */
      private final String apiStructType;
      private final UpdateRequest update;

      public UpdateAddressRequest(UpdateRequest update) {
         this.apiStructType = API_STRUCT_UPDATE;
         this.update = update;
      }

      public String getApiStructType() {
         return apiStructType;
      }

      public UpdateRequest getUpdate() {
         return update;
      }

      public static class UpdateRequest {
         private final String id;
         private final String purpose;
         private final String propertyName;
         private final String unitType;
         private final String unitNumber;
         private final String levelNumber;
         private final String postalDeliveryType;
         private final String allotment;
         private final String poBoxNumber;
         private final String propertyNumber;
         private final String postCode;
         private final String streetNumber;
         private final String streetName;
         private final String streetType;
         private final String streetTypeSuffix;
         private final String townSuburb;
         private final String state;
         private final String country;

         /**
          * Only id, purpose and country are checked, in that order. All the other address parts
          * may be null or blank.
          */
         public UpdateRequest(String id, String purpose, String propertyName, String unitType, String unitNumber,
               String levelNumber, String postalDeliveryType, String allotment, String poBoxNumber,
               String propertyNumber, String postCode, String streetNumber, String streetName, String streetType,
               String streetTypeSuffix, String townSuburb, String state, String country) {
            CustomerUpdateRequest.validateNotBlank(id, "Address ID must have a value");
            CustomerUpdateRequest.validateNotBlank(purpose, "Address purpose must have a value");
            CustomerUpdateRequest.validateNotBlank(country, "Address country must have a value");

            this.id = id;
            this.purpose = purpose;
            this.propertyName = propertyName;
            this.unitType = unitType;
            this.unitNumber = unitNumber;
            this.levelNumber = levelNumber;
            this.postalDeliveryType = postalDeliveryType;
            this.allotment = allotment;
            this.poBoxNumber = poBoxNumber;
            this.propertyNumber = propertyNumber;
            this.postCode = postCode;
            this.streetNumber = streetNumber;
            this.streetName = streetName;
            this.streetType = streetType;
            this.streetTypeSuffix = streetTypeSuffix;
            this.townSuburb = townSuburb;
            this.state = state;
            this.country = country;
         }

         public String getId() {
            return id;
         }

         public String getPurpose() {
            return purpose;
         }

         public String getPropertyName() {
            return propertyName;
         }

         public String getUnitType() {
            return unitType;
         }

         public String getUnitNumber() {
            return unitNumber;
         }

         public String getLevelNumber() {
            return levelNumber;
         }

         public String getPostalDeliveryType() {
            return postalDeliveryType;
         }

         public String getAllotment() {
            return allotment;
         }

         public String getPoBoxNumber() {
            return poBoxNumber;
         }

         public String getPropertyNumber() {
            return propertyNumber;
         }

         public String getPostCode() {
            return postCode;
         }

         public String getStreetNumber() {
            return streetNumber;
         }

         public String getStreetName() {
            return streetName;
         }

         public String getStreetType() {
            return streetType;
         }

         public String getStreetTypeSuffix() {
            return streetTypeSuffix;
         }

         public String getTownSuburb() {
            return townSuburb;
         }

         public String getState() {
            return state;
         }

         public String getCountry() {
            return country;
         }
      }
   }
}
