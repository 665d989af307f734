/*
 * Converts a retrieve-term-deposits API response into a list of domain TermDeposit objects, one
 * per entry and in response order, and reports the response class it accepts through
 * getApiResponseType. For each entry the maturity date is parsed as an RFC 3339 date-time string,
 * the maturity amount and rate are turned from strings into BigDecimal, and the category goes
 * through the TermDepositCategory lookup.
 */
package au.com.norrafen.accountssdk.network.mappers.termdeposits;

import au.com.norrafen.accountssdk.domain.TermDeposit;
import au.com.norrafen.accountssdk.network.responses.termdeposits.RetrieveTermDepositsApiOutput;
import au.com.norrafen.accountssdk.util.DataConversionUtil;
import au.com.norrafen.accountssdk.util.DateUtil;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps API Output to SDK Output.
 */
public class TermDepositListMapper implements DomainMapper<RetrieveTermDepositsApiOutput, List<TermDeposit>> {

    @Override
    public List<TermDeposit> map(RetrieveTermDepositsApiOutput output) {

        // The list is created before the null checks, so a null output, response or deposits array
        // yields an empty list rather than null.
        List<TermDeposit> termDepositList = new ArrayList<>();

        if (output != null && output.termDepositsResponse != null && output.termDepositsResponse.termDeposits != null) {

            for (RetrieveTermDepositsApiOutput.TermDeposit termDeposit : output.termDepositsResponse.termDeposits) {

                termDepositList.add(new TermDeposit(termDeposit.accountIdDisplay
                        , DateUtil.parseRfc3339DateTimeString(termDeposit.maturityDate)
                        , termDeposit.depositTerm
                        , DataConversionUtil.convertStringToBigDecimal(termDeposit.maturityAmount)
                        , DataConversionUtil.convertStringToBigDecimal(termDeposit.rate)
                        , TermDeposit.TermDepositCategory.getTermDepositCategory(termDeposit.category)
                        , termDeposit.pricingMessage));
            }
        }

        return termDepositList;
    }

    @Override
    public Class<RetrieveTermDepositsApiOutput> getApiResponseType() {
        return RetrieveTermDepositsApiOutput.class;
    }
}
