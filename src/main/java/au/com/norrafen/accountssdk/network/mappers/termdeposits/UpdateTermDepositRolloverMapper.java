/*
 * Maps an update-term-deposit-rollover API response onto an UpdateTermDepositRollover domain
 * object holding the request's struct type, its transaction id and a simple rollover. The
 * rollover's maturity date, rate, interest frequency, approval branch, approval code and renewal
 * option are passed to its constructor exactly as the response holds them, with no parsing or
 * conversion.
 */
package au.com.norrafen.accountssdk.network.mappers.termdeposits;

import au.com.norrafen.accountssdk.domain.UpdateTermDepositRollover;
import au.com.norrafen.accountssdk.network.responses.termdeposits.UpdateTermDepositRolloverApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class UpdateTermDepositRolloverMapper
        implements DomainMapper<UpdateTermDepositRolloverApiOutput, UpdateTermDepositRollover> {

    @Override
    public UpdateTermDepositRollover map(UpdateTermDepositRolloverApiOutput apiOutput) {
        // Null comes back when the output, its request, the simple rollover or the struct type is
        // missing; the transaction id is not tested, so a null one passes through into the result.
        if (apiOutput == null
                || apiOutput.termDepositRequest == null
                || apiOutput.termDepositRequest.simpleRollover == null
                || apiOutput.termDepositRequest.apiStructType == null) {
            return null;
        }

        String requestType = apiOutput.termDepositRequest.apiStructType;

        UpdateTermDepositRollover.SimpleRollover simpleRollover = new UpdateTermDepositRollover.SimpleRollover(
                apiOutput.termDepositRequest.simpleRollover.maturityDate,
                apiOutput.termDepositRequest.simpleRollover.rate,
                apiOutput.termDepositRequest.simpleRollover.interestFrequency,
                apiOutput.termDepositRequest.simpleRollover.approvalBranch,
                apiOutput.termDepositRequest.simpleRollover.approvalCode,
                apiOutput.termDepositRequest.simpleRollover.renewalOption
        );

        String transactionId = apiOutput.termDepositRequest.transactionId;

        return new UpdateTermDepositRollover(requestType, transactionId, simpleRollover);
    }

    @Override
    public Class<UpdateTermDepositRolloverApiOutput> getApiResponseType() {
        return UpdateTermDepositRolloverApiOutput.class;
    }
}
