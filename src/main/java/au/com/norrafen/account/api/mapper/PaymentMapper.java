/*
 * Turns a bank info response into a single CachedBankInfo. mapPayment picks the bank entry and
 * buildBankInfo copies its fields, converting amounts to BigDecimal and date strings to dates via
 * DateUtils. map delegates to mapPayment.
 */
package au.com.norrafen.account.api.mapper;

import au.com.norrafen.banking.bankinfo.BankInfoResponse;
import au.com.norrafen.account.api.entity.bankinfo.BankInfoDetails;
import au.com.norrafen.banking.model.CachedBankInfo;
import au.com.norrafen.util.date.DateUtils;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.math.BigDecimal;

public class PaymentMapper implements DomainMapper<BankInfoResponse, CachedBankInfo> {

    @Override
    public CachedBankInfo map(BankInfoResponse response) {
        return mapPayment(response);
    }

    /**
     * Returns a CachedBankInfo only when the response holds exactly one bank. A null response, no banks,
     * or several banks all give null.
     */
    public CachedBankInfo mapPayment(BankInfoResponse response) {
        if (null != response && null != response.data && null != response.data.banks) {
            if (response.data.banks.length == 1) {
                return buildBankInfo(response.data.banks[0]);
            }
        }
        return null;
    }

    @Override
    public Class<BankInfoResponse> getApiResponseType() {
        return BankInfoResponse.class;
    }

    /**
     * Package-private and static, so it uses no mapper state. details must be non-null, because
     * its fields are read directly.
     */
    static CachedBankInfo buildBankInfo(BankInfoDetails details) {
        CachedBankInfo bank = new CachedBankInfo();
        // basic
        bank.setBankName(details.bankName);
        bank.setBsb(details.bsb);
        bank.setBranchName(details.branchName);

        // amounts
        if (null != details.minimumAmount) {
            bank.setMinimumAmount(new BigDecimal(details.minimumAmount));
        }
        if (null != details.maximumAmount) {
            bank.setMaximumAmount(new BigDecimal(details.maximumAmount));
        }
        // branch details
        bank.setAddress(details.address);
        bank.setTelephone(details.telephone);
        bank.setSwiftCode(details.swiftCode);
        bank.setCountry(details.country);

        // dates
        if (null != details.effectiveDate) {
            bank.setEffectiveDate(DateUtils.parseIsoDate(details.effectiveDate));
        }
        if (null != details.expiryDate) {
            bank.setExpiryDate(DateUtils.parseIsoDate(details.expiryDate));
        }

        // currency
        bank.setCurrencyCode(details.currencyCode);
        return bank;
    }
}
