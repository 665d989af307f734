package au.com.norrafen.identitysdk.features.mybanker.network.responses;

import au.com.norrafen.identitysdk.features.mybanker.domain.ServicingTeamInfo;

/**
 * This is a container class for the 'teamName' field, and the 'contact' entry within a response
 */
public class ServicingTeamInfoApiOutput {
    public String teamName;
    /**
     * Reuses the domain contact type, so the mapper copies it across as is.
     */
    public ServicingTeamInfo.Contact contact;
}
