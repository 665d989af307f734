/*
 * Builds a TermDepositRates domain object from a rates API response, carrying over the quote limit
 * and approval code together with a filtered list of rates. A rate is kept only when the entry is
 * non-null, has a term string, that string resolves through Term.findByName, and the resolved term
 * is one of the twelve named in the switch, from thirty days to twelve months yearly. Entries
 * failing any of these tests are dropped without error.
 */
package au.com.norrafen.accountssdk.network.mappers.termdeposits;

import au.com.norrafen.accountssdk.domain.TermDepositRates;
import au.com.norrafen.accountssdk.network.responses.termdeposits.TermDepositRatesApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;

/**
 * Maps API Response to domain object.
 */
public class TermDepositRatesMapper implements DomainMapper<TermDepositRatesApiOutput, TermDepositRates> {

    @Override
    public TermDepositRates map(TermDepositRatesApiOutput output) {

        ArrayList<TermDepositRates.Rate> rateList = new ArrayList<>();

        // A null output or null response gives null, whereas a present response with a null or
        // empty rates array still gives a TermDepositRates with an empty list.
        if (output != null && output.termDepositRatesResponse != null) {

            TermDepositRatesApiOutput.TermDepositRatesResponse termDepositRatesResponse = output.termDepositRatesResponse;

            if (termDepositRatesResponse.rates != null && termDepositRatesResponse.rates.length > 0) {

                for (TermDepositRatesApiOutput.Rate rate : termDepositRatesResponse.rates) {

                    // The null result of findByName is tested here because a null reaching the
                    // switch below would throw a NullPointerException.
                    if (rate != null && rate.term != null && TermDepositRates.Term.findByName(rate.term) != null) {

                        TermDepositRates.Term term = TermDepositRates.Term.findByName(rate.term);
                        switch (term) {
                            case THIRTY_DAYS:
                            case SIXTY_DAYS:
                            case NINETY_DAYS:
                            case FOUR_MONTHS:
                            case FIVE_MONTHS:
                            case SIX_MONTHS:
                            case SEVEN_MONTHS:
                            case EIGHT_MONTHS:
                            case NINE_MONTHS:
                            case TEN_MONTHS:
                            case ELEVEN_MONTHS:
                            case TWELVE_MONTHS_YEARLY:
                                // Every listed case falls through to this one add; any other Term
                                // value leaves the rate out of the list.
                                rateList.add(new TermDepositRates.Rate(term, rate.rate));
                        }
                    }
                }
            }

            return new TermDepositRates(termDepositRatesResponse.quoteLimit, termDepositRatesResponse.approvalCode, rateList);
        } else {
            return null;
        }
    }

    @Override
    public Class<TermDepositRatesApiOutput> getApiResponseType() {
        return TermDepositRatesApiOutput.class;
    }
}
