/*
 * Converts the open-account application API response into an OpenAccountResult, copying only the
 * submission id across. A null response or a missing applicationResponse still yields a result
 * object, just without a submission id set.
 */
package au.com.norrafen.accountssdk.network.mappers.openaccount.application.v1;

import au.com.norrafen.accountssdk.domain.openaccount.OpenAccountResult;
import au.com.norrafen.accountssdk.network.responses.openaccount.application.v1.OpenAccountApplicationApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class OpenAccountApplicationMapper
        implements DomainMapper<OpenAccountApplicationApiOutput, OpenAccountResult> {

    @Override
    public OpenAccountResult map(OpenAccountApplicationApiOutput from) {
        // The result is created before the checks, so this mapper never returns null.
        OpenAccountResult openAccountResult = new OpenAccountResult();
        if (from != null && from.applicationResponse != null) {
            openAccountResult.setSubmissionId(from.applicationResponse.submissionId);
        }
        return openAccountResult;
    }

    @Override
    public Class<OpenAccountApplicationApiOutput> getApiResponseType() {
        return OpenAccountApplicationApiOutput.class;
    }

}
