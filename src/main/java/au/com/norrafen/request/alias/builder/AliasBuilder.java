/*
 * Collects one alias, a type plus a value, with optional details, then toPayeeDetails converts
 * them into a PayeeDetails. Each with* method overwrites both aliasType and value, so the last
 * call wins. The other protected fields are only read here. toPayeeDetails branches on aliasType
 * to fill exactly one of phone, email, businessName or businessNumber.
 */
package au.com.norrafen.request.alias.builder;

import au.com.norrafen.account.model.PartyType;
import au.com.norrafen.account.model.RegistrationStatus;
import au.com.norrafen.model.payee.details.PayeeDetails;

public abstract class AliasBuilder {
    protected String aliasType;
    protected String value;
    protected String secondaryValue;
    protected String reference;
    /**
     * Defaults to false, which sends secondaryValue to legalName.
     */
    protected boolean isPrimary;
    protected String ownerId;
    protected String extensionNumber;
    protected String extensionType;

    protected RegistrationStatus locality;
    protected PartyType effectiveDate;

    protected String countryCode;
    protected String areaCode;
    protected String businessNumberType;
    protected String tradingName;
    protected Boolean verified;

    protected AliasBuilder withEmail(String emailAddress) {
        this.aliasType = "email";
        this.value = emailAddress;
        return this;
    }

    protected AliasBuilder withPhone(String phoneNumber) {
        this.aliasType = "phone";
        this.value = phoneNumber;
        return this;
    }

    protected AliasBuilder withBusinessName(String businessName) {
        this.aliasType = "businessName";
        this.value = businessName;
        return this;
    }

    /**
     * Unlike the other three setters, this one is public.
     */
    public AliasBuilder withBusinessNumber(String businessNumber) {
        this.aliasType = "businessNumber";
        this.value = businessNumber;
        return this;
    }

    protected PayeeDetails toPayeeDetails() {
        PayeeDetails payeeDetails = new PayeeDetails();
        payeeDetails.type = aliasType;
        payeeDetails.reference = reference;

        // For example, isPrimary=true with secondaryValue "Acme" sets tradingName to "Acme" and
        // leaves legalName null. false does the reverse.
        if (isPrimary) payeeDetails.tradingName = secondaryValue;
        else payeeDetails.legalName = secondaryValue;

        // locality's label is stored as postcode and effectiveDate's toString as country. Either
        // is skipped when null.
        if (locality != null) payeeDetails.postcode = locality.getLabel();
        if (effectiveDate != null) payeeDetails.country = effectiveDate.toString();

        // ownerId is stored in unitNumber, and verified is copied as is, including null.
        payeeDetails.unitNumber = ownerId;
        payeeDetails.verified = verified;

        // Each comparison puts the literal first, so a null aliasType reaches the final branch
        // without throwing.
        if ("phone".equals(aliasType)) {
            PayeeDetails.Phone phone = new PayeeDetails.Phone();
            phone.type = aliasType;
            phone.number = value;
            phone.countryCode = countryCode;
            phone.areaCode = areaCode;

            // An extension is attached only when both parts are present. A lone number or type is
            // dropped.
            if (extensionNumber != null && extensionType != null) {
                PayeeDetails.Phone.PhoneExtension phoneExtension = new PayeeDetails.Phone.PhoneExtension();
                phoneExtension.number = extensionNumber;
                phoneExtension.type = extensionType;
                phone.extensionInfo = phoneExtension;
            }

            payeeDetails.phone = phone;
        } else if ("email".equals(aliasType)) {
            PayeeDetails.Email email = new PayeeDetails.Email();
            // The email type is always "email", matching aliasType in this branch.
            email.type = "email";
            email.address = value;
            payeeDetails.email = email;
        } else if ("businessName".equals(aliasType)) {
            PayeeDetails.BusinessName businessName = new PayeeDetails.BusinessName();
            businessName.name = value;

            // The guard only skips an assignment that would store null anyway.
            if (tradingName != null) businessName.tradingName = tradingName;

            payeeDetails.businessName = businessName;
        } else {
            // Reached for "businessNumber" and also for any unmatched or null aliasType, so such
            // input still produces a business number.
            PayeeDetails.BusinessNumber businessNumber = new PayeeDetails.BusinessNumber();
            businessNumber.number = value;
            if (businessNumberType != null) {
                businessNumber.type = businessNumberType;
            }

            payeeDetails.businessNumber = businessNumber;
        }

        return payeeDetails;
    }
}
