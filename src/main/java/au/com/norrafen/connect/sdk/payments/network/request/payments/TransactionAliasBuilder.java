/*
 * Builds a Transaction.Alias from optional identifiers and details. build() picks one identifier
 * kind in a fixed priority: email, then phone, then business number, then business name. It uses
 * the first one whose text passes TextUtils.isNotEmpty. For that kind, it creates the sub-object,
 * sets verified to the kind's constant and copies the identifier into id. The shortname, legal
 * account name and token are copied whichever kind wins. The dates are formatted as ISO UTC
 * strings only when set.
 */
package au.com.norrafen.connect.sdk.payments.network.request.payments;

import au.com.norrafen.connect.sdk.payments.network.util.DateUtil;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.util.Date;

@SuppressWarnings({"unused", "WeakerAccess"})
public class TransactionAliasBuilder {
    private String mEmail;
    private String mPhone;
    // Each number and its type are set together by a single setter. The same holds for the
    // business name and registeredWith.
    private String mBusinessNumber, mBusinessNumberType;
    private String mBusinessName, mRegisteredWith;
    private String mAliasShortname;
    private String mPayeeLegalAccountName;
    private String mContactAccountToken;
    private Date mRegisteredDate;
    private Date mLastUpdatedDate;

    public TransactionAliasBuilder setEmail(String email) {
        mEmail = email;
        return this;
    }

    public TransactionAliasBuilder setPhone(String phone) {
        mPhone = phone;
        return this;
    }

    // Both values are replaced together. A null type leaves numberType null even when the number
    // is used.
    public TransactionAliasBuilder setBusinessNumber(String businessNumber, String businessNumberType) {
        mBusinessNumber = businessNumber;
        mBusinessNumberType = businessNumberType;
        return this;
    }

    public TransactionAliasBuilder setBusinessName(String businessName, String registeredWith) {
        mBusinessName = businessName;
        mRegisteredWith = registeredWith;
        return this;
    }

    public TransactionAliasBuilder setAliasShortname(String aliasShortname) {
        mAliasShortname = aliasShortname;
        return this;
    }

    public TransactionAliasBuilder setPayeeLegalAccountName(String payeeLegalAccountName) {
        mPayeeLegalAccountName = payeeLegalAccountName;
        return this;
    }

    public TransactionAliasBuilder setContactAccountToken(String contactAccountToken) {
        mContactAccountToken = contactAccountToken;
        return this;
    }

    public TransactionAliasBuilder setRegisteredDate(Date registeredDate) {
        mRegisteredDate = registeredDate;
        return this;
    }

    public TransactionAliasBuilder setLastUpdatedDate(Date lastUpdatedDate) {
        mLastUpdatedDate = lastUpdatedDate;
        return this;
    }

    public Transaction.Alias build() {
        Transaction.Alias alias = new Transaction.Alias();
        // The first non-empty of email, phone, business number and business name is used
        if (TextUtils.isNotEmpty(mEmail)) {
            alias.email = new Transaction.Email();
            alias.email.id = mEmail;
            alias.email.idType = Transaction.Email.ID_TYPE;
            alias.verified = Transaction.Email.VERIFIED;
            alias.id = mEmail;
        } else if (TextUtils.isNotEmpty(mPhone)) {
            alias.phone = new Transaction.Phone();
            alias.phone.id = mPhone;
            alias.phone.idType = Transaction.Phone.ID_TYPE;
            alias.verified = Transaction.Phone.VERIFIED;
            alias.id = mPhone;
        } else if (TextUtils.isNotEmpty(mBusinessNumber)) {
            alias.businessNumber = new Transaction.BusinessNumber();
            alias.businessNumber.number = mBusinessNumber;
            // The business number type reaches the alias only when this branch wins.
            alias.businessNumber.numberType = mBusinessNumberType;
            alias.verified = Transaction.BusinessNumber.VERIFIED;
            alias.id = mBusinessNumber;
        } else if (TextUtils.isNotEmpty(mBusinessName)) {
            alias.businessName = new Transaction.BusinessName();
            alias.businessName.name = mBusinessName;
            alias.businessName.registeredWith = mRegisteredWith;
            alias.verified = Transaction.BusinessName.VERIFIED;
            // If none of the four identifiers passes the check, no sub-object is created and
            // verified and id stay null. The fields below are still filled.
            alias.id = mBusinessName;
        }
        // These are copied regardless of which identifier was chosen, including when none was.
        alias.aliasShortname = mAliasShortname;
        alias.payeeLegalAccountName = mPayeeLegalAccountName;
        alias.contactAccountToken = mContactAccountToken;
        // Unlike the beneficiary builder, no current-time default applies here. An unset date
        // stays null.
        if (mRegisteredDate != null) {
            alias.registeredDate = DateUtil.formatIsoUtcDate(mRegisteredDate);
        }
        if (mLastUpdatedDate != null) {
            alias.lastUpdatedDate = DateUtil.formatIsoUtcDate(mLastUpdatedDate);
        }
        return alias;
    }
}
