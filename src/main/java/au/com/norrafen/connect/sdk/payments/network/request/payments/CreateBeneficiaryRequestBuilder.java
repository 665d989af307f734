/*
 * Collects beneficiary details through chained setters, each of which returns the builder. build()
 * then converts the typed values (payment type, alias type, registration Date) into the string
 * fields of a new CreateBeneficiaryRequest. Setters may be called in any order. A repeated call
 * replaces the earlier value. build() leaves the builder's state untouched, so calling it again
 * yields another request with the same values. The alias type decides which group of fields is
 * sent.
 */
package au.com.norrafen.connect.sdk.payments.network.request.payments;

import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.connect.sdk.payments.network.util.DateUtil;

import java.util.Date;

/**
 * Builder to construct {@link CreateBeneficiaryRequest}.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class CreateBeneficiaryRequestBuilder {
    private PaymentInformation.PaymentType mPaymentType;
    private String mAccountName;
    private String mAccountNumber;
    private String mBsb;
    private String mAliasIdentifier;
    private AliasType mAliasType;
    private Date mAliasRegisteredDate;
    private String mAliasShortname;
    private String mBeneficiaryName;

    public CreateBeneficiaryRequestBuilder setPaymentType(PaymentInformation.PaymentType paymentType) {
        mPaymentType = paymentType;
        return this;
    }

    public CreateBeneficiaryRequestBuilder setAccountName(String accountName) {
        mAccountName = accountName;
        return this;
    }

    public CreateBeneficiaryRequestBuilder setAccountNumber(String accountNumber) {
        mAccountNumber = accountNumber;
        return this;
    }

    public CreateBeneficiaryRequestBuilder setAliasIdentifier(String aliasIdentifier) {
        mAliasIdentifier = aliasIdentifier;
        return this;
    }

    public CreateBeneficiaryRequestBuilder setAliasRegisteredDate(Date aliasRegisteredDate) {
        mAliasRegisteredDate = aliasRegisteredDate;
        return this;
    }

    public CreateBeneficiaryRequestBuilder setAliasShortname(String aliasShortname) {
        mAliasShortname = aliasShortname;
        return this;
    }

    public CreateBeneficiaryRequestBuilder setAliasType(AliasType aliasType) {
        mAliasType = aliasType;
        return this;
    }

    public CreateBeneficiaryRequestBuilder setBeneficiaryName(String beneficiaryName) {
        mBeneficiaryName = beneficiaryName;
        return this;
    }

    public CreateBeneficiaryRequestBuilder setBsb(String bsb) {
        mBsb = bsb;
        return this;
    }

    public CreateBeneficiaryRequest build() {

        CreateBeneficiaryRequest request = new CreateBeneficiaryRequest();
        if (mPaymentType != null) {
            // The payment type is sent as its value string. If it was never set, paymentType stays
            // null.
            request.paymentType = mPaymentType.value;
        }

        // The alias identifier is copied before the branch. This means it is present even when
        // account details are sent instead of alias details.
        request.aliasIdentifier = mAliasIdentifier;

        // Non-BSB aliases send alias details; otherwise the BSB/account fields are sent
        if (mAliasType != null && !mAliasType.equals(AliasType.BSB_ACCOUNT)) {
            request.aliasIdentifier = mAliasIdentifier;
            // Without a registered date, the current time at build() is used. Either way, it is
            // formatted with DateUtil.formatIsoUtcDate.
            request.aliasRegisteredDate = DateUtil.formatIsoUtcDate(mAliasRegisteredDate != null ? mAliasRegisteredDate : new Date());
            request.aliasShortname = mAliasShortname;
            request.aliasType = mAliasType.type;
        } else {
            request.accountName = mAccountName;
            request.accountNumber = mAccountNumber;
            request.bsb = mBsb;
        }
        // The beneficiary name is sent in both branches.
        request.beneficiaryName = mBeneficiaryName;
        return request;
    }
}
