package au.com.norrafen.identitysdk.model.userInfo;

/**
 * A more detailed {@link UserBriefInfo}, with the addition of organisation information.
 */
public class OrganisationBriefInfo extends UserBriefInfo {
    /**
     * Inherits getModelId, so it reports CURRENT_USER_BRIEF_INFO, the same id as a plain
     * UserBriefInfo.
     */
    protected Organisation organisation;

    public Organisation getOrganisation() {
        return organisation;
    }

    public void setOrganisation(Organisation organisation) {
        this.organisation = organisation;
    }

}
