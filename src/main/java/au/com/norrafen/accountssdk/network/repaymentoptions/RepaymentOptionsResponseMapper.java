/*
 * Converts a parsed repayment options body into a RepaymentInformation domain object, following
 * the same nesting: the contract repayment becomes a ContractRepayment, the flag is passed
 * through, and each option becomes a RepaymentOption. getApiResponseType tells the DomainMapper
 * caller which class to parse the reply into before map is called.
 */
package au.com.norrafen.accountssdk.network.repaymentoptions;

import au.com.norrafen.accountssdk.domain.repaymentoptions.ContractRepayment;
import au.com.norrafen.accountssdk.domain.repaymentoptions.Frequency;
import au.com.norrafen.accountssdk.domain.repaymentoptions.RepaymentInformation;
import au.com.norrafen.accountssdk.domain.repaymentoptions.RepaymentOption;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RepaymentOptionsResponseMapper implements DomainMapper<RepaymentOptionsResponseBody, RepaymentInformation> {
    @Override
    public Class<RepaymentOptionsResponseBody> getApiResponseType() {
        return RepaymentOptionsResponseBody.class;
    }

    /**
     * Reads contractRepayment and each amount and date wrapper directly, so it expects the reply
     * to contain them; only the options list is tested for emptiness.
     */
    @Override
    public RepaymentInformation map(RepaymentOptionsResponseBody rawObject) {
        RepaymentOptionsResponseBody.RepaymentOptionsResponseDto response = rawObject.getLoanRepaymentOptionsResponse();
        return new RepaymentInformation(mapContractRepayment(response.getContractRepayment()),
                response.isChangeFrequencyAllowed(),
                mapRepaymentOptions(response.getRepaymentOptions()));
    }

    /**
     * Unwraps the amount and date fields of the wrapper types, so the domain object holds their
     * inner values.
     */
    private ContractRepayment mapContractRepayment(RepaymentOptionsResponseBody.ContractRepaymentDto repayments) {
        return new ContractRepayment(Frequency.fromString(repayments.getFrequency()),
                repayments.getMinimumAmount().amount,
                repayments.getNextInstalmentDate().date,
                repayments.getLoanEndDate().date);
    }


    /**
     * Builds a fresh list in reply order, e.g. two options give two RepaymentOption entries; when
     * CollectionUtils.isEmpty reports the input empty the loop is skipped and the new empty list
     * is returned, so the result is not null.
     */
    private List<RepaymentOption> mapRepaymentOptions(List<RepaymentOptionsResponseBody.RepaymentOptionsDto> repayments) {
        List<RepaymentOption> repaymentOptions = new ArrayList<>();
        if (!CollectionUtils.isEmpty(repayments)) {
            for (RepaymentOptionsResponseBody.RepaymentOptionsDto repaymentOption : repayments) {
                repaymentOptions.add(new RepaymentOption(Frequency.fromString(repaymentOption.getFrequency()),
                        repaymentOption.getMinimumAmount().amount,
                        repaymentOption.getNextPaymentDate().date));
            }
        }
        return repaymentOptions;
    }

}
