/*
 * Copies the team name and contact from a servicing-team API output into a ServicingTeamInfo.
 * Unlike the banker mappers beside it, a null input yields null rather than an empty object.
 */
package au.com.norrafen.identitysdk.features.mybanker.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.features.mybanker.domain.ServicingTeamInfo;
import au.com.norrafen.identitysdk.features.mybanker.network.responses.ServicingTeamInfoApiOutput;

public class ServicingTeamInfoDomainMapper
        implements DomainMapper<ServicingTeamInfoApiOutput, ServicingTeamInfo> {

    @Override
    public ServicingTeamInfo map(final ServicingTeamInfoApiOutput servicingTeamInfoApiOutput) {
        ServicingTeamInfo servicingTeamInfo = new ServicingTeamInfo();
        if (servicingTeamInfoApiOutput != null) {
            servicingTeamInfo.teamName = servicingTeamInfoApiOutput.teamName;
            // Contact is assigned only when present, so a null contact keeps whatever value
            // ServicingTeamInfo starts with.
            if (servicingTeamInfoApiOutput.contact != null) {
                servicingTeamInfo.contact = servicingTeamInfoApiOutput.contact;
            }
        } else {
            return null;
        }
        return servicingTeamInfo;
    }

    @Override
    public Class<ServicingTeamInfoApiOutput> getApiResponseType() {
        return null;
    }
}
